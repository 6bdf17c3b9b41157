/*
 * Holds the game's shared state as public static fields that any class can read or replace: the
 * framework, input devices, every menu and game screen, audio players, menu images and game
 * statistics. It also defines fixed constants for scoring, well placement, direction codes, level
 * and gravity tuning, game-state codes and piece motion. The non-final references start null until
 * some code assigns them.
 */
import java.awt.Image;

/**
 * 
 * Static data class, all variables in the game are accessed through here.
 */
public class Globals {
	public static GameFramework framework;
	public static Keyboard keyboard;
	public static Mouse mouse;
	/**
	 * Both slots share the screen type, so any screen can be stored as current or previous.
	 */
	public static TemplateScreen currentScreen;
	public static TemplateScreen previousScreen;
	public static TetrisGameScreen tetrisGameScreen;
	public static TitleScreen titleScreen;
	public static MainMenuScreen mainMenuScreen;
	public static OptionsMenuScreen optionsMenuScreen;
	public static HelpMenuScreen helpMenuScreen;
	public static CreditsMenuScreen creditsMenuScreen;
	public static GameTypeMenuScreen gameTypeMenuScreen;
	public static PauseMenuScreen pauseMenuScreen;
	public static HighScoreScreen highScoreScreen;
	/**
	 * Width, height and title are not final, so code can change them at run time, unlike the
	 * constants below.
	 */
	public static int DISPLAY_WIDTH = 1024;
	public static int DISPLAY_HEIGHT = 768;
	public static String WINDOW_TITLE = "JETRIS";
	public static SoundManager soundManager;
	public static MidiPlayer inGameMusic;
	public static MidiPlayer menuMusic;
	public static Image menuBackground;
	public static Image menuPanel;
	public static final int MENU_PANEL_WIDTH = 450;
	public static final int MENU_PANEL_HEIGHT = 445;
	/**
	 * Points for lines cleared at once; four lines score 1200, thirty times the 40 for one.
	 */
	public static final int ONE_LINE_POINTS = 40;
	public static final int TWO_LINES_POINTS = 100;
	public static final int THREE_LINES_POINTS = 300;
	public static final int FOUR_LINES_POINTS = 1200;
	public static final int WELL_X_OFFSET = 232;
	public static final int WELL_Y_OFFSET = 82;
	public static final int DOWN = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int NUMBER_OF_LEVELS = 13;
	public static final int LINES_PER_LEVEL = 10;
	public static final int LINE_STEP = 3;
	public static final int DEFAULT_GRAVITY = 100;
	public static final int GRAVITY_STEP = 9;
	public static TetrisGameStats stats;
	public static HighScoreManager highScoreManager;
	/**
	 * An unassigned int is 0, so gameState starts equal to MAIN_MENU.
	 */
	public static int gameState;
	public static final int MAIN_MENU = 0;
	public static final int OPTIONS_MENU = 1;
	public static final int BEGIN_GAME = 2;
	public static final int IN_GAME = 3;
	public static final int GAME_OVER = 4;
	public static final int PAUSED = 5;
	public static final int WELL_FULL = 6;
	public static final int HIGH_SCORE = 7;
	public static final int WAITING_FOR_PLAYER = 8;
	/**
	 * MOVING and STOPPED reuse 0 and 1, the same values as DOWN/LEFT and MAIN_MENU/OPTIONS_MENU,
	 * so each code means something only within its own group.
	 */
	public static final int MOVING = 0;
	public static final int STOPPED = 1;
	/**
	 * These IDs stay 0 until assigned.
	 */
	public static int buttonClickSoundID;
	public static int landingSoundID;
	public static int completeSoundID;
	public static int rotateSoundID;
	public static int tetrisSoundID;
	public static int levelUpSoundID;
	public static int gameOverSoundID;
}
