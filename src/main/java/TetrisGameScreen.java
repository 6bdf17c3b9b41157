import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

/**
 * Runs the play screen as a state machine driven by Globals.gameState. process moves the game
 * forward once per call: it spawns pieces from the factory, applies gravity, updates the score
 * displays and moves between the states for playing, pausing, filling the well and game over.
 * handleEvent turns key presses into well moves or state changes. render draws the background, the
 * well, the preview piece and the messages in that order. reset and the BEGIN_GAME state
 * reinitialize the shared counters and the well.
 */
public class TetrisGameScreen extends TemplateScreen {
  private ScoreBoard score, lines, level, gameOverMsg, gamePausedMsg, pressAnyKeyMsg;
  private Well well;
  private TetradFactory tetradFactory;
  private Tetrad newTetrad, previewTetrad;
  private Image background,
                o_image, s_image, l_image,
                i_image, j_image, t_image, z_image,
                levelImages[];
  /**
   * Score for each piece shape, stored in its prototype.
   */
  private static final int I_TETRAD_POINTS = 10;
  private static final int J_TETRAD_POINTS = 8;
  private static final int L_TETRAD_POINTS = 8;
  private static final int O_TETRAD_POINTS = 7;
  private static final int S_TETRAD_POINTS = 6;
  private static final int T_TETRAD_POINTS = 14;
  private static final int Z_TETRAD_POINTS = 6;
  /**
   * The preview box is 170 by 170 at (398,466), so its center is (398+85, 466+85) = (483, 551),
   * the point process centers the preview on.
   */
  private static final int PREVIEW_X_OFFSET = 398;
  private static final int PREVIEW_Y_OFFSET = 466;
  private static final int PREVIEW_WIDTH = 170;
  private static final int PREVIEW_HEIGHT = 170;
  /**
   * Frame counters: worldCounter times gravity, blinkCounter times message blinking in both the
   * paused and waiting states, gameOverCounter times the game-over message.
   */
  private int worldCounter, blinkCounter, gameOverCounter;
  /**
   * Scratch array refilled with each shape's four offsets before it is passed to addTetradDesign.
   */
  private Point[] points;

  public TetrisGameScreen() {

    levelImages = new Image[Globals.NUMBER_OF_LEVELS];
    // Toolkit.getImage returns at once and loads the image data lazily.
    background = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/background.jpg"));
    i_image = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/i_block.gif"));
    j_image = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/j_block.gif"));
    l_image = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/l_block.gif"));
    o_image = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/o_block.gif"));
    s_image = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/s_block.gif"));
    t_image = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/t_block.gif"));
    z_image = Toolkit.getDefaultToolkit().getImage(TetrisGameScreen.class.getResource("graphics/z_block.gif"));
    for (int i = 0; i < Globals.NUMBER_OF_LEVELS; i++) {
      levelImages[i] = Toolkit.getDefaultToolkit().getImage(
                       TetrisGameScreen.class.getResource("graphics/level" + i + ".jpg"));
    }
    // Design order matters: buildNewTetrad(int) picks by index, so z is 0, s 1, l 2, j 3, o 4, i 5
    // and t 6.
    well = new Well(32, 10, 20);
    tetradFactory = new TetradFactory();
    points = new Point[4];
    points[0] = new Point(-32, 0);
    points[1] = new Point(0, 0);
    points[2] = new Point(0, 32);
    points[3] = new Point(32, 32);
    tetradFactory.addTetradDesign(z_image, points, true, false, Z_TETRAD_POINTS, 16, 32);
    points[0] = new Point(0, 0);
    points[1] = new Point(32, 0);
    points[2] = new Point(0, 32);
    points[3] = new Point(-32, 32);
    tetradFactory.addTetradDesign(s_image, points, true, false, S_TETRAD_POINTS, 16, 32);
    points[0] = new Point(-32, 0);
    points[1] = new Point(0, 0);
    points[2] = new Point(32, 0);
    points[3] = new Point(-32, 32);
    tetradFactory.addTetradDesign(l_image, points, true, true, L_TETRAD_POINTS, 16, 32);
    points[0] = new Point(-32, 0);
    points[1] = new Point(0, 0);
    points[2] = new Point(32, 0);
    points[3] = new Point(32, 32);
    tetradFactory.addTetradDesign(j_image, points, true, true, J_TETRAD_POINTS, 16, 32);
    points[0] = new Point(0, 0);
    points[1] = new Point(32, 0);
    points[2] = new Point(0, 32);
    points[3] = new Point(32, 32);
    // The only shape marked not rotatable.
    tetradFactory.addTetradDesign(o_image, points, false, false, O_TETRAD_POINTS, 32, 32);
    points[0] = new Point(-32, 0);
    points[1] = new Point(0, 0);
    points[2] = new Point(32, 0);
    points[3] = new Point(64, 0);
    tetradFactory.addTetradDesign(i_image, points, true, false, I_TETRAD_POINTS, 32, 16);
    points[0] = new Point(0, 0);
    points[1] = new Point(0, -32);
    points[2] = new Point(-32, 0);
    points[3] = new Point(32, 0);
    tetradFactory.addTetradDesign(t_image, points, true, true, T_TETRAD_POINTS, 16, 16);
    // Starting in BEGIN_GAME makes the first process call reset the well and counters.
    Globals.gameState = Globals.BEGIN_GAME;
    score = new ScoreBoard(637, 154, "Verdana", Font.BOLD, 30, Color.white);
    score.setShadow(true);
    score.setShadowOffset(2,2);
    level = new ScoreBoard(637, 301, "Verdana", Font.BOLD, 36, Color.white);
    level.setShadow(true);
    level.setShadowOffset(2,2);
    lines = new ScoreBoard(637, 447, "Verdana", Font.BOLD, 36, Color.white);
    lines.setShadow(true);
    lines.setShadowOffset(2,2);
    gameOverMsg = new ScoreBoard(277, 410, "Verdana", Font.BOLD, 36, Color.white);
    gameOverMsg.setText("Game Over");
    gameOverMsg.setBackground(232, 370, 320, 64, Color.black);
    gameOverMsg.setVisible(false);
    pressAnyKeyMsg = new ScoreBoard(315, 428, "Verdana", Font.BOLD | Font.ITALIC, 20, Color.red);
    pressAnyKeyMsg.setText("Press any key");
    pressAnyKeyMsg.setVisible(false);
    gamePausedMsg = new ScoreBoard(323, 513, "Verdana", Font.BOLD | Font.ITALIC, 36, Color.white);
    gamePausedMsg.setShadow(true);
    gamePausedMsg.setShadowOffset(3, 3);
    gamePausedMsg.setText("Paused");
    gamePausedMsg.setVisible(false);
    Globals.stats = new TetrisGameStats(Globals.LINES_PER_LEVEL, Globals.LINE_STEP);
  }

  /**
   * Advances one frame of the current game state; it is called repeatedly, so each branch does one
   * frame's work.
   */
  public void process() {
    switch(Globals.gameState) {
      // Clears every counter and piece reference and resets the stats, then switches straight to
      // IN_GAME on the same call.
      case Globals.BEGIN_GAME: // initialize
        well.resetWell();
        worldCounter = 0;
        blinkCounter = 0;
        gameOverCounter = 0;
        newTetrad = null;
        previewTetrad = null;
        gamePausedMsg.setVisible(false);
        gameOverMsg.setVisible(false);
        pressAnyKeyMsg.setVisible(false);
        if (Globals.stats != null) Globals.stats.reset(Globals.LINES_PER_LEVEL);
        if (!Globals.inGameMusic.isPlaying()) Globals.inGameMusic.play(Globals.inGameMusic.getSequence("music/dorogoi dlinnoyu.mid"), true);
        Globals.gameState = Globals.IN_GAME;
        break;
      case Globals.IN_GAME: // play
        // Spawns a piece only when the well has none active. peek after pop shows the piece the
        // next pop will return.
        if (!well.isTetradActive()) {
          newTetrad = tetradFactory.pop();
          newTetrad.setPosition(well.getWidth()/2, 32);
          well.addTetrad(newTetrad);
          worldCounter = 0;
          previewTetrad = tetradFactory.peek();
          // Subtracting the center offset places the piece's center on the preview box center
          // (483, 551).
          previewTetrad.setPosition(483 - previewTetrad.getCenterX(), 551 - previewTetrad.getCenterY());
        }
        // Post-increment means a drop happens every gravity+2 calls: with gravity 30 the check
        // passes when the counter reaches 31, on the 32nd call after a reset.
        if (worldCounter++ > well.getGravity()) {
          worldCounter = 0;
          well.moveActiveTetrad(Globals.DOWN);
        }
        score.setText(Integer.toString(Globals.stats.getScore()));
        level.setText(Integer.toString(Globals.stats.getLevel()));
        lines.setText(Integer.toString(Globals.stats.getLines()));
        // A full well does not end the game at once; WELL_FULL first fills the well.
        if (well.isWellFull()) {
          Globals.gameState = Globals.WELL_FULL;
          Globals.soundManager.play(Globals.gameOverSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
        }
        break;
      case Globals.GAME_OVER: // game over
        Globals.inGameMusic.stop();
        if (!gameOverMsg.isVisible()) gameOverMsg.setVisible(true);
        // Pre-increment: the 176th call moves on to WAITING_FOR_PLAYER.
        if (++gameOverCounter > 175) Globals.gameState = Globals.WAITING_FOR_PLAYER;
        break;
      case Globals.PAUSED: // paused
        // Toggles the Paused message every 36 calls to make it blink.
        if (++blinkCounter > 35) {
          blinkCounter = 0;
          if (gamePausedMsg.isVisible()) gamePausedMsg.setVisible(false);
          else gamePausedMsg.setVisible(true);
        }
        break;
      case Globals.WELL_FULL: // fill the well before game over
        // Feeds a new O piece (index 4) each frame until fillUpWell reports true, then shows game
        // over.
        if (well.fillUpWell(tetradFactory.buildNewTetrad(4))) {
          Globals.gameState = Globals.GAME_OVER;
        }
        break;
      case Globals.HIGH_SCORE: // show high scores
        Globals.framework.setCurrentScreen(Globals.highScoreScreen);
        break;
      case Globals.WAITING_FOR_PLAYER: // game over, waiting for a key
        // Reuses blinkCounter, so the first toggle may come early depending on where pausing left
        // it.
        if (++blinkCounter > 35) {
          blinkCounter = 0;
          if (pressAnyKeyMsg.isVisible()) pressAnyKeyMsg.setVisible(false);
          else pressAnyKeyMsg.setVisible(true);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Drawing order sets layering: background, level art, pieces, preview, then text on top.
   */
  public void render(Graphics g) {
    g.drawImage(background, 0, 0, null);
    // Sets the level back to 0 once it passes the last image, so levelImages is never indexed out
    // of range; this changes the stats while drawing.
    if (Globals.stats.getLevel() >= Globals.NUMBER_OF_LEVELS) Globals.stats.setLevel(0);
    g.drawImage(levelImages[Globals.stats.getLevel()], Globals.WELL_X_OFFSET, Globals.WELL_Y_OFFSET, null);
    well.drawTetrads(g);
    if (previewTetrad != null) previewTetrad.paint(g);
    score.paint(g);
    level.paint(g);
    lines.paint(g);
    gameOverMsg.paint(g);
    gamePausedMsg.paint(g);
    pressAnyKeyMsg.paint(g);
  }

  /**
   * Checks keys in a fixed if/else order, so only the first pressed key in that order is acted on.
   * Movement keys work only in IN_GAME.
   */
  public void handleEvent(AWTEvent e) {
    if (Globals.keyboard.keyState[KeyEvent.VK_T]) {
      System.out.println("LEVEL: "+Globals.stats.getLevel());
      System.out.println("LINES PER LEVEL: " + Globals.stats.getLinesPerLevel());
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_ADD]) {
      if (Globals.gameState == Globals.IN_GAME) {
        well.increaseGravity(10);
      }
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_SUBTRACT]) {
      if (Globals.gameState == Globals.IN_GAME)
        well.decreaseGravity(10);
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_LEFT]) {
      if (Globals.gameState == Globals.IN_GAME)
        well.moveActiveTetrad(Globals.LEFT);
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_RIGHT]) {
      if (Globals.gameState == Globals.IN_GAME)
        well.moveActiveTetrad(Globals.RIGHT);
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_UP]) {
      if (Globals.gameState == Globals.IN_GAME)
        well.rotateActiveTetrad();
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_DOWN]) {
      if (Globals.gameState == Globals.IN_GAME)
        well.moveActiveTetrad(Globals.DOWN);
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_SPACE]) {
      if (Globals.gameState == Globals.IN_GAME)
        well.dropActiveTetrad();
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_P]) {
      if (Globals.gameState == Globals.IN_GAME || Globals.gameState == Globals.PAUSED) {
        if (Globals.gameState == Globals.PAUSED) {
          Globals.gameState = Globals.IN_GAME;
          gamePausedMsg.setVisible(false);
        }
        else {
          Globals.gameState = Globals.PAUSED;
          gamePausedMsg.setVisible(true);
        }
      }
    }
    else if (Globals.keyboard.keyState[KeyEvent.VK_ESCAPE]) {
      // Sets the state to IN_GAME before switching to the pause menu, so coming back to this
      // screen resumes play rather than staying paused.
      if (Globals.gameState == Globals.PAUSED || Globals.gameState == Globals.IN_GAME) {
        Globals.gameState = Globals.IN_GAME;
        gamePausedMsg.setVisible(false);
        Globals.framework.setCurrentScreen(Globals.pauseMenuScreen);
      }
      else if (Globals.gameState == Globals.GAME_OVER) {
        Globals.gameState = Globals.HIGH_SCORE;
      }
    }
    else if (Globals.gameState == Globals.WAITING_FOR_PLAYER) {
      Globals.gameState = Globals.HIGH_SCORE;
    }
  }

  /**
   * Resumes paused music, or starts the track if nothing is playing; if it is already playing it
   * is left alone.
   */
  public void load() {
    if (Globals.inGameMusic.isPaused()) Globals.inGameMusic.setPaused(false);
    else if (!Globals.inGameMusic.isPlaying()) {
      Globals.inGameMusic.play(Globals.inGameMusic.getSequence("music/dorogoi dlinnoyu.mid"), true);
    }
  }

  public void unload() { }

  /**
   * Only sets the state; the actual reinitialization happens on the next process call.
   */
  public void reset() {
    Globals.gameState = Globals.BEGIN_GAME;
  }

}
