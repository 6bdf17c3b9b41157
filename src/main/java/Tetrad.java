/*
 * Models one falling piece as a set of block offsets, in pixels, relative to the sprite position
 * inherited from PolygonSprite. The grid methods turn each offset plus that position into a column
 * or row by dividing by the tile size. Cleared rows are handled in steps: blocks are marked, then
 * removed by clearMarkedPoints, and blocks above the cleared row are moved down by shiftTetrad.
 * Once its last block is removed the piece hides itself. The piece also carries a block image, a
 * point value and a center offset that callers use for placement.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

public class Tetrad extends PolygonSprite {
  /**
   * Score awarded for this piece; the second constructor leaves it at 0.
   */
  private int pointValue;
  private Image block;
  private boolean fullyRotatable;
  /**
   * Only used when fullyRotatable is false, to alternate between a turn and its reverse.
   */
  private boolean rotated;
  private boolean shifted;
  /**
   * Blocks queued for removal; they are compared by equals, so they must match the stored offsets
   * in value.
   */
  private Vector markedPoints;
  /**
   * Center offset in pixels, subtracted from a target point to center the piece there.
   */
  private int cx, cy;

  public Tetrad(int x, int y, Point[] bounds, Image block,
                boolean rotatable, boolean fullyRotatable,
                int pointValue, int cx, int cy) {
    super(x, y, Color.white, Color.white, false, false, bounds, rotatable);
    rotated = false;
    shifted = false;
    this.fullyRotatable = fullyRotatable;
    this.block = block;
    markedPoints = new Vector();
    this.pointValue = pointValue;
    this.cx = cx;
    this.cy = cy;
  }

  /**
   * Builds a piece with no block image and a point value of 0.
   */
  public Tetrad(int x, int y, Point[] bounds,
                boolean rotatable, boolean fullyRotatable, int cx, int cy) {
    super(x, y, Color.white, Color.white, false, false, bounds, rotatable);
    rotated = false;
    shifted = false;
    this.fullyRotatable = fullyRotatable;
    block = null;
    markedPoints = new Vector();
    this.cx = cx;
    this.cy = cy;
  }
  
  public int getPointValue() {
    return pointValue;
  }
  
  public void setPointValue(int amount) {
    pointValue = amount;
  }

  /**
   * Vector.remove drops only the first block equal to the argument; removing the last block hides
   * the piece.
   */
  public void removeBlock(Point block) {
    points.remove(block);
    if (points.isEmpty()) setVisible(false);
  }
  
  public Image getBlockImage() {
    return block;
  }
  
  public void setBlockImage(Image image) {
    this.block = image;
  }
  
  /**
   * Adds the sprite's x to the offset, then divides by the tile size; with offset -32, x 160 and
   * tile 32 the column is 4.
   */
  public int getColumnOfPoint(Point point, int tileSize) {
    return ((int)point.getX() + getX()) / tileSize;
  }
  
  public int getRowOfPoint(Point point, int tileSize) {
    return ((int)point.getY() + getY()) / tileSize;
  }
  
  public boolean isShifted() { return shifted; }
  
  public void setShifted(boolean value) { shifted = value; }
  
  /**
   * True as soon as any block sits in a row with a smaller index, which is higher on screen.
   */
  public boolean isAboveRow(int row, int tileSize) {
    Point currentBlock;
    for (int i = 0; i < points.size(); i++) {
      currentBlock = (Point)points.elementAt(i);
      if (getRowOfPoint(currentBlock, tileSize) < row) return true;
    }
    return false;
  }
  
  /**
   * Moves each block above the given row down by exactly one tile, changing the stored Point
   * objects in place; blocks on or below the row stay put.
   */
  public void shiftTetrad(int row, int tileSize) {
    Point currentBlock;
    for (int i = 0; i < points.size(); i++) {
      currentBlock = (Point)points.elementAt(i);
      if (getRowOfPoint(currentBlock, tileSize) < row) {
        currentBlock.setLocation(currentBlock.getX(), currentBlock.getY()+tileSize);
      }
    }
  }
  
  /**
   * Keeps the first block seen for each distinct y offset, so each row the piece covers appears
   * once. elementAt(0) throws if the piece has no blocks.
   */
  public Vector pointsOnDifferentRows() {
    Vector results = new Vector();
    results.add(points.elementAt(0));
    int found;
    for (int i = 1; i < points.size(); i++) {
      found = 0;
      for (int j = 0; j < results.size() && found == 0; j++) {
        if ((int)((Point)points.elementAt(i)).getY() == (int)((Point)results.elementAt(j)).getY()) {
          found = 1;
        }
      }
      if (found == 0) results.add(points.elementAt(i));
    }
    return results;
  }
  
  public void setCenterOffset(int cx, int cy) {
    this.cx = cx;
    this.cy = cy;
  }
  
  public int getCenterX() { return cx; }

  public int getCenterY() { return cy; }
  
  public void markPoint(Point point) { markedPoints.add(point); }
  
  public void unmarkPoints() { markedPoints.clear(); }
  
  /**
   * Removes every block that equals a marked point, then empties the mark list so the same marks
   * are not applied again.
   */
  public void clearMarkedPoints() {
    for (int i = 0; i < markedPoints.size(); i++) {
      for (int j = 0; j < points.size(); j++) {
        if (((Point)markedPoints.elementAt(i)).equals(points.elementAt(j))) {
          this.removeBlock((Point)points.elementAt(j));
        }
      }
    }
    unmarkPoints();
  }
  
  public boolean isFullyRotatable() { return fullyRotatable; }
  
  public void setFullyRotatable(boolean fullyRotatable) {
    this.fullyRotatable = fullyRotatable;
  }

  /**
   * Draws one copy of the block image per block, shifted by the global well offsets so piece
   * coordinates stay relative to the well.
   */
  public void paint(Graphics g) {
    if (visible) {
      Point currentPoint;
      for (int i = 0; i < points.size(); i++) {
        currentPoint = (Point)points.elementAt(i);
        g.drawImage(block, Globals.WELL_X_OFFSET + locX + (int)currentPoint.getX(), Globals.WELL_Y_OFFSET + locY + (int)currentPoint.getY(), null);
      }
    }
  }

  /**
   * Returns the smallest y offset plus the sprite's y, the top edge of the highest block in
   * pixels; with no blocks it returns the sprite's y alone.
   */
  public int worldHeight() {
    Point[] pts = pointsCopy();
    if (pts.length > 0) {
      int top = (int)pts[0].getY();
      for (int i = 1; i < pts.length; i++) {
        if (top > (int)pts[i].getY()) {
          top = (int)pts[i].getY();
        }
      }
      return top + getY();
    }
    else return getY();
  }

  /**
   * A piece that is not fully rotatable alternates: rotate(90) turns it +90, the next call turns
   * it -90 back, so it only toggles between two orientations.
   */
  public void rotate(int degrees) {
    if (fullyRotatable) {
      super.rotate(degrees);
    }
    else {
      if (rotated == false) {
        rotated = true;
        super.rotate(degrees);
      }
      else {
        rotated = false;
        super.rotate(-degrees);
      }
    }
  }
  
  /**
   * Compares the absolute pixel position of every block pair, so two pieces overlap only when some
   * block lands on exactly the same pixel.
   */
  public boolean intersects(Tetrad other) {
    Point currentBlock;
    Point otherBlock;
    for (int i = 0; i < points.size(); i++) {
      currentBlock = (Point)points.elementAt(i);
      for (int j = 0; j < other.points.size(); j++) {
        otherBlock = (Point)other.points.elementAt(j);
        if (getX() + (int)currentBlock.getX() == other.getX() + (int)otherBlock.getX() &&
          getY() + (int)currentBlock.getY() == other.getY() + (int)otherBlock.getY()) {
            return true;
        }
      }
    }
    return false;
  }

}
