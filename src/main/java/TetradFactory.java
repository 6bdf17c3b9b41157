/*
 * Holds prototype pieces and makes new Tetrad instances from them, at random or by index. pop and
 * peek share a queue: when the queue is empty, peek builds the next piece and leaves it there, so
 * the following pop returns that same piece. This lets a preview show the piece that will actually
 * come next.
 */
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

public class TetradFactory {
  private Vector tetradDesigns;
  /**
   * Pieces already built but not yet handed out.
   */
  private Vector finishedTetrads;

  public TetradFactory() {
    tetradDesigns = new Vector();
    finishedTetrads = new Vector();
  }

  public void addTetradDesign(Image block, Point[] tetradGrid, boolean rotatable, boolean fullyRotatable, int pointValue, int cx, int cy) {
    tetradDesigns.add(new Tetrad(
                   0, 0, tetradGrid, block, rotatable, fullyRotatable, pointValue, cx, cy));
  }

  /**
   * size times a value in [0,1) truncated gives an index from 0 to size-1; with 7 designs and 0.99
   * it picks index 6. It throws if no design was added.
   */
  public Tetrad buildNewTetrad() {
    int newTetradIndex = (int)(tetradDesigns.size() * Math.random());
    Tetrad proto = ((Tetrad)tetradDesigns.elementAt(newTetradIndex));
    return new Tetrad(0, 0, proto.pointsCopy(), proto.getBlockImage(),
                      proto.isRotatable(), proto.isFullyRotatable(), proto.getPointValue(),
                      proto.getCenterX(), proto.getCenterY());
  }
  
  /**
   * Index follows the order in which addTetradDesign was called.
   */
  public Tetrad buildNewTetrad(int index) {
    Tetrad proto = ((Tetrad)tetradDesigns.elementAt(index));
    return new Tetrad(0, 0, proto.pointsCopy(), proto.getBlockImage(),
                      proto.isRotatable(), proto.isFullyRotatable(), proto.getPointValue(),
                      proto.getCenterX(), proto.getCenterY());
  }

  public Tetrad pop() {
    if (finishedTetrads.size() > 0) return (Tetrad)finishedTetrads.remove(0);
    else {
      finishedTetrads.add(buildNewTetrad());
      return (Tetrad)finishedTetrads.remove(0);
    }
  }
  
  public Tetrad peek() {
    if (finishedTetrads.size() > 0) return (Tetrad)finishedTetrads.elementAt(0);
    else {
      finishedTetrads.add(buildNewTetrad());
      return (Tetrad)finishedTetrads.elementAt(0);
    }
  }

}
