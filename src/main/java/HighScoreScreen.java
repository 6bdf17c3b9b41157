/*
 * Shows the ten best scores on the shared menu panel, with one button that starts a new game and
 * one that returns to the main menu. Each load records the current game score under a fixed name
 * in the shared high-score manager, then resets the game screen. handleEvent only sets hover and
 * click flags from the shared mouse state; process consumes a click flag, plays the click sound
 * and switches screen. render fetches the top ten on every frame and draws one text row per entry.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Vector;

/**
 *
 * Screen that displays the top 10 scores.
 *
 * @see HighScore
 * @see HighScoreManager
 * @see TemplateScreen
 * @see ScoreBoard
 */
public class HighScoreScreen extends TemplateScreen {

	private static final int BUTTON_WIDTH = 184;
	private static final int BUTTON_HEIGHT = 43;

	private Image title;
	private Image highScorePanel;
	private Image playButton_up;
	private Image playButton_down;
	private Image mainMenuButton_up;
	private Image mainMenuButton_down;
	private Rectangle playArea;
	private Rectangle mainMenuArea;
	private boolean isOverPlayButton;
	private boolean isOverMainMenuButton;
	private boolean playButtonClicked;
	private boolean mainMenuButtonClicked;

	public HighScoreScreen() {
		URL u = HighScoreScreen.class.getResource("graphics/highScoreTitle.png");
		title = Toolkit.getDefaultToolkit().getImage(u);
		u = HighScoreScreen.class.getResource("graphics/highScorePanel.gif");
		highScorePanel = Toolkit.getDefaultToolkit().getImage(u);
		u = HighScoreScreen.class.getResource("graphics/playAgainButton_up.gif");
		playButton_up = Toolkit.getDefaultToolkit().getImage(u);
		u = HighScoreScreen.class.getResource("graphics/playAgainButton_down.gif");
		playButton_down = Toolkit.getDefaultToolkit().getImage(u);
		u = HighScoreScreen.class.getResource("graphics/mainMenuButtonSmall_up.gif");
		mainMenuButton_up = Toolkit.getDefaultToolkit().getImage(u);
		u = HighScoreScreen.class.getResource("graphics/mainMenuButtonSmall_down.gif");
		mainMenuButton_down = Toolkit.getDefaultToolkit().getImage(u);

		// Both buttons sit 375 pixels below the panel top. With width 184 they span offsets 32 to
		// 216 and 233 to 417 from the panel's left edge, so they never overlap.
		playArea = new Rectangle((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 32,
								 (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 + 375,
								 BUTTON_WIDTH,
								 BUTTON_HEIGHT);
		mainMenuArea = new Rectangle((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 233,
								 (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 + 375,
								 BUTTON_WIDTH,
								 BUTTON_HEIGHT);
		isOverPlayButton = false;
		isOverMainMenuButton = false;
		playButtonClicked = false;
		mainMenuButtonClicked = false;
	}

	public String getPlayerName() {
		// Every submitted score gets this same fixed name.
		return "Player1";
	}

	public void submitScore(String name) {
		// The score comes from Globals.stats at the moment of the call, not from a parameter.
		Globals.highScoreManager.submitScore(Globals.stats.getScore(), name);
	}

	public void process() {
		// Play is checked first, so if both flags were set between two process calls, the
		// main-menu flag stays pending until a later call.
		if (playButtonClicked) {
			playButtonClicked = !playButtonClicked;
			//Play sound
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);

			Globals.framework.setCurrentScreen(Globals.tetrisGameScreen);
		} else if (mainMenuButtonClicked) {
			mainMenuButtonClicked = !mainMenuButtonClicked;
			//Play sound
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);

			Globals.framework.setCurrentScreen(Globals.mainMenuScreen);
		}
	}

	public void render(Graphics g) {
		g.drawImage(Globals.menuBackground, 0, 0, null);
		//Title
		g.drawImage(title,
					(Globals.DISPLAY_WIDTH - 298) / 2,
					(Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 - 40,
					null);
		//Panel
		g.drawImage(Globals.menuPanel,
					(Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2,
					(Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2,
					null);
		//High Score panel
		g.drawImage(highScorePanel,
					(Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 32,
					(Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 + 23,
					null);
		//Draw the buttons
		drawButtons(g);
		//Draw the scores
		drawHighScores(g);
	}

	public void handleEvent(AWTEvent evt) {
		isOverPlayButton = playArea.contains(Globals.mouse.x, Globals.mouse.y);
		// Hover flags are refreshed from the shared mouse position on every event; evt is not
		// read.
		isOverMainMenuButton = mainMenuArea.contains(Globals.mouse.x, Globals.mouse.y);

		if ((Globals.mouse.button[Mouse.LEFT_BUTTON] == true) || (Globals.mouse.button[Mouse.RIGHT_BUTTON] == true)) {
			// Either mouse button counts, and the else-if sets at most one click flag per event.
			if (isOverPlayButton) {
				playButtonClicked = true;
			} else if (isOverMainMenuButton) {
				mainMenuButtonClicked = true;
			}
		}
	}

	/**
	 * Each load adds a new entry, so loading the screen twice records the same score twice. The
	 * score is read before the game screen's reset is called.
	 */
	public void load() {
		String name = getPlayerName();
		submitScore(name);
		Globals.tetrisGameScreen.reset();
	}

	public void unload() {
	}

	private void drawButtons(Graphics g) {
		//Play button
		if (isOverPlayButton) {
			g.drawImage(playButton_down,
						(int)playArea.getX(),
						(int)playArea.getY(),
						null);
		} else {
			g.drawImage(playButton_up,
						(int)playArea.getX(),
						(int)playArea.getY(),
						null);
		}
		//Main menu button
		if (isOverMainMenuButton) {
			g.drawImage(mainMenuButton_down,
						(int)mainMenuArea.getX(),
						(int)mainMenuArea.getY(),
						null);
		} else {
			g.drawImage(mainMenuButton_up,
						(int)mainMenuArea.getX(),
						(int)mainMenuArea.getY(),
						null);
		}
	}

	private void drawHighScores(Graphics g) {
		// Headers sit at topY, the first score row 32 pixels lower, and each following row 28
		// further, so the tenth row lands at topY + 32 + 9 × 28 = topY + 284. Column x offsets of
		// 40, 150 and 290 are shared by headers and rows to keep the columns aligned.
		int topY = (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 + 60;
		//Column headers
		ScoreBoard place = new ScoreBoard((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 40,
							   			  topY,
							   			  "Verdana",
							   			  Font.BOLD | Font.ITALIC,
							   			  28,
							   			  Color.white);
		place.setShadow(true);
		place.setText("Place");
		place.paint(g);
		ScoreBoard score = new ScoreBoard((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 150,
							   			  topY,
							   			  "Verdana",
							   			  Font.BOLD | Font.ITALIC,
							   			  28,
							   			  Color.white);
		score.setShadow(true);
		score.setText("Score");
		score.paint(g);
		ScoreBoard name = new ScoreBoard((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 290,
							   			  topY,
							   			  "Verdana",
							   			  Font.BOLD | Font.ITALIC,
							   			  28,
							   			  Color.white);
		name.setShadow(true);
		name.setText("Name");
		name.paint(g);
		//One row per score
		Vector scores = Globals.highScoreManager.topTenScores();
		int y = topY + 32;
		int step = 28;
		// The list is re-sorted and rebuilt on every render and holds at most ten entries. When
		// nothing has been submitted it is empty, and only the headers appear.
		for (int i = 0; i < scores.size(); i++) {
			place = new ScoreBoard((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 40,
								   y,
								   "Verdana",
								   Font.BOLD,
								   22,
								   Color.red);
			place.setShadow(true);
			String rank;
			// Ranks 1 to 3 get their own suffix and all others get "th"; with at most ten rows, 11
			// to 13 never occur. For example, i = 1 gives "2nd" and i = 4 gives "5th".
			switch(i + 1) {
				case 1: rank = "st"; break;
				case 2: rank = "nd"; break;
				case 3: rank = "rd"; break;
				default: rank = "th";
			}
			place.setText((i + 1) + rank);
			place.paint(g);
			score = new ScoreBoard((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 150,
							   	   y,
							   	   "Verdana",
							   	   Font.BOLD,
							   	   22,
							   	   Color.red);
			score.setShadow(true);
			// Appending an empty string turns the int score into the text ScoreBoard displays.
			score.setText(((HighScore)scores.elementAt(i)).getScore() + "");
			score.paint(g);
			name = new ScoreBoard((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 290,
							   	   y,
							   	   "Verdana",
							   	   Font.BOLD,
							   	   22,
							   	   Color.red);
			name.setShadow(true);
			name.setText(((HighScore)scores.elementAt(i)).getName());
			name.paint(g);
			y += step;
		}
	}
}
