/**
 * Tracks cleared lines and level on top of StatsManager, raising the level once linesPerLevel
 * lines have been counted since the last level up. Each level up then adds lineStep to the
 * threshold: with 10 and 5, the first level takes 10 lines and the next 15. The no-argument
 * constructor uses a threshold of 1 and step 0, so every line raises the level.
 */
public class TetrisGameStats extends StatsManager {
  private int lines;
  /**
   * Lines counted since the last level up; reset to 0 at each level up.
   */
  private int counter;
  private int linesPerLevel;
  private int lineStep;

  public TetrisGameStats() {
    lines = 0;
    counter = 0;
    linesPerLevel = 1;
    lineStep = 0;
  }

  public TetrisGameStats(int linesPerLevel, int lineStep) {
    super(0,0,0,0);
    this.lines = 0;
    this.linesPerLevel = linesPerLevel;
    this.lineStep = lineStep;
    this.counter = 0;
  }

  public int getLines() { return lines; }

  public boolean addLine() {
    lines++;
    counter++;
    if (counter >= linesPerLevel) {
      nextLevel();
      increaseLinesPerLevel();
      counter = 0;
      return true;
    }
    else return false;
  }
  
  /**
   * Counts the lines one at a time so a single multi-line clear can raise the level more than
   * once; it returns true if any level up happened.
   */
  public boolean addLines(int amount) {
    boolean levelUp = false;
    lines += amount;
    for(int i = 0; i < amount; i++) {
      counter++;
      if (counter >= linesPerLevel) {
        nextLevel();
        increaseLinesPerLevel();
        counter = 0;
        levelUp = true;
      }
    }
    return levelUp;
  }

  public void setLines(int lines) { this.lines = lines; }

  public int getLinesPerLevel() { return linesPerLevel; }

  public void increaseLinesPerLevel() {
    linesPerLevel += lineStep;
  }

  public void increaseLinesPerLevel(int amount) {
    linesPerLevel += amount;
  }

  /**
   * Restores the starting threshold; lineStep is kept as it is.
   */
  public void reset(int linesPerLevel) {
    super.reset();
    lines = 0;
    this.linesPerLevel = linesPerLevel;
    this.counter = 0;
  }

}
