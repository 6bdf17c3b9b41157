/**
 * Holds four int counters for a game session: points, bonus points, lives and level. The
 * no-argument constructor and reset set all four to zero, and the four-argument constructor
 * restores a given state. Adders, setters and nextLevel change the values with no bounds checks,
 * so repeated takeLife calls drive lives below zero. getScore and setScore read and write the
 * points field.
 */
public class StatsManager {
  private int points;
  private int bonusPoints;
  private int lives;
  private int level;
  
  public StatsManager() {
    points = 0;
    bonusPoints = 0;
    lives = 0;
    level = 0;
  }
  
  public StatsManager(int score, int bonusPoints, int lives, int level) {
    this.points = score;
    this.bonusPoints = bonusPoints;
    this.lives = lives;
    this.level = level;
  }
  
  public void addPoints(int amount) {
    points += amount;
  }
  
  public void addBonusPoints(int amount) {
    bonusPoints += amount;
  }
  
  public void addLife() {
    lives++;
  }
  
  public void takeLife() {
    lives--;
  }
  
  public void setLives(int amount) {
    this.lives = amount;
  }
  
  public void setScore(int amount) {
    this.points = amount;
  }
  
  public void setBonusPoints(int amount) {
    this.bonusPoints = amount;
  }
  
  public void nextLevel() {
    level++;
  }
  
  public void setLevel(int level) {
    this.level = level;
  }
  
  public int getScore() {
    return points;
  }
  
  public int getBonusPoints() {
    return bonusPoints;
  }
  
  public int getLives() {
    return lives;
  }
  
  public int getLevel() {
    return level;
  }
  
  public void reset() {
    points = 0;
    bonusPoints = 0;
    lives = 0;
    level = 0;
  }
}
