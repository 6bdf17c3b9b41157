/*
 * Shows a pause menu with four stacked buttons: resume, options, help and main menu. handleEvent
 * reads the shared Globals.mouse and Globals.keyboard state to set hover flags and to latch a
 * clicked flag. The next process call acts on one latched flag: it clears it, plays the click
 * sound and switches screens through Globals.framework. render draws the shared menu background,
 * the title and the panel, then each button in its up or down image depending on the hover flags.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URL;

public class PauseMenuScreen extends TemplateScreen {

	/**
	 * With buttons placed 80 pixels apart, each 64-pixel-high button leaves a 16-pixel gap above
	 * the next, so the four areas never overlap.
	 */
	private final static int BUTTON_WIDTH = 315;
	private final static int BUTTON_HEIGHT = 64;

	private Image title;
	private Image resumeGameButton_up;
	private Image resumeGameButton_down;
	private Image optionsButton_up;
	private Image optionsButton_down;
	private Image helpButton_up;
	private Image helpButton_down;
	private Image mainMenuButton_up;
	private Image mainMenuButton_down;

	private Rectangle resumeGameArea;
	private Rectangle optionsArea;
	private Rectangle helpArea;
	private Rectangle mainArea;

	private boolean isOverResumeGameButton;
	private boolean isOverOptionsButton;
	private boolean isOverHelpButton;
	private boolean isOverMainButton;

	/**
	 * These flags are set by handleEvent and cleared by process, so a click takes effect on the
	 * next process call and not during event handling.
	 */
	private boolean resumeGameButtonClicked;
	private boolean optionsButtonClicked;
	private boolean helpButtonClicked;
	private boolean mainButtonClicked;

	public PauseMenuScreen() {
		URL url = null;

		// Image for the title at the top
		url = PauseMenuScreen.class.getResource("graphics/pauseTitle.png");
		title = Toolkit.getDefaultToolkit().getImage(url);

		// Images for the resumegame button
		url = PauseMenuScreen.class.getResource("graphics/resumeGameButton_up.gif");
		resumeGameButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = PauseMenuScreen.class.getResource("graphics/resumeGameButton_down.gif");
		resumeGameButton_down = Toolkit.getDefaultToolkit().getImage(url);

		// Images for the options button
		url = PauseMenuScreen.class.getResource("graphics/optionsButton_up.gif");
		optionsButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = PauseMenuScreen.class.getResource("graphics/optionsButton_down.gif");
		optionsButton_down = Toolkit.getDefaultToolkit().getImage(url);

		// Images for the help button
		url = PauseMenuScreen.class.getResource("graphics/helpButton_up.gif");
		helpButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = PauseMenuScreen.class.getResource("graphics/helpButton_down.gif");
		helpButton_down = Toolkit.getDefaultToolkit().getImage(url);

		// Images for the main menu button
		url = PauseMenuScreen.class.getResource("graphics/mainMenuButton_up.gif");
		mainMenuButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = PauseMenuScreen.class.getResource("graphics/mainMenuButton_down.gif");
		mainMenuButton_down = Toolkit.getDefaultToolkit().getImage(url);

		// Setup button rectangles
		resumeGameArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 32, BUTTON_WIDTH, BUTTON_HEIGHT);
		// Every button sits 68 pixels in from the centered panel's left edge, and its top is 32 +
		// 80·k below the panel's top. The fourth button (k = 3) therefore spans 272 to 336 pixels
		// below the panel's top.
		optionsArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 32 + 80, BUTTON_WIDTH, BUTTON_HEIGHT);
		helpArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80, BUTTON_WIDTH, BUTTON_HEIGHT);
		mainArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80 + 80, BUTTON_WIDTH, BUTTON_HEIGHT);

		isOverResumeGameButton = false;
		isOverOptionsButton = false;
		isOverHelpButton = false;
		isOverMainButton = false;

		resumeGameButtonClicked = false;
		optionsButtonClicked = false;
		helpButtonClicked = false;
		mainButtonClicked = false;
	}

	public void process() {
		// The else-if chain acts on at most one flag per call, with resume checked first. The flag
		// is cleared before the screen changes, so coming back to this screen does not trigger the
		// same action again.
		if (resumeGameButtonClicked) {
			resumeGameButtonClicked = !resumeGameButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			Globals.framework.setCurrentScreen(Globals.tetrisGameScreen);

		} else if (optionsButtonClicked) {
			optionsButtonClicked = !optionsButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			Globals.framework.setCurrentScreen(Globals.optionsMenuScreen);

		} else if (helpButtonClicked) {
			helpButtonClicked = !helpButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			Globals.framework.setCurrentScreen(Globals.helpMenuScreen);

		} else if (mainButtonClicked) {
			mainButtonClicked = !mainButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			// Only the main-menu path calls reset on the game screen; resume, options and help
			// switch screens without this screen touching the game screen's state.
			Globals.tetrisGameScreen.reset();
			Globals.framework.setCurrentScreen(Globals.mainMenuScreen);
		}
	}

	public void render(Graphics g) {
		// Draw backgrounds
		g.drawImage(Globals.menuBackground, 0, 0, null);
		// The title is centered by its width of 201 and drawn 40 pixels above the panel's top.
		g.drawImage(title, (Globals.DISPLAY_WIDTH - 201) / 2, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) - 40, null);
		g.drawImage(Globals.menuPanel, (Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2, (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2, null);
		// The buttons are drawn after the panel so that they appear on top of it.
		drawButtons(g); // Draw buttons depending on mouse location
	}

	/**
	 * The event argument is never read. Hover and click are worked out from the shared mouse and
	 * keyboard state at the time of the call.
	 */
	public void handleEvent(AWTEvent e) {
		// If Mouse is over a button
		isOverResumeGameButton = resumeGameArea.contains(Globals.mouse.x, Globals.mouse.y);
		isOverOptionsButton = optionsArea.contains(Globals.mouse.x, Globals.mouse.y);
		isOverHelpButton = helpArea.contains(Globals.mouse.x, Globals.mouse.y);
		isOverMainButton = mainArea.contains(Globals.mouse.x, Globals.mouse.y);

		// check for escape being pressed
		if (Globals.keyboard.keyState[KeyEvent.VK_ESCAPE]) {
			isOverResumeGameButton = true;
			resumeGameButtonClicked = true;
		}

		// If mouse is down, see what button it is over
		if (Globals.mouse.button[Mouse.LEFT_BUTTON] || Globals.mouse.button[Mouse.RIGHT_BUTTON]) {
			if (isOverResumeGameButton) {
				resumeGameButtonClicked = true;
			} else if (isOverOptionsButton) {
				optionsButtonClicked = true;
			} else if (isOverHelpButton) {
				helpButtonClicked = true;
			} else if (isOverMainButton) {
				mainButtonClicked = true;
			}
		}
	}

	/**
	 * All images are loaded in the constructor, so load and unload have nothing to do.
	 */
	public void load() {
	}

	public void unload() {
	}

	/**
	 * A button shows its down image whenever the pointer is over it, whether or not a mouse button
	 * is pressed.
	 */
	private void drawButtons(Graphics g) {

		if (isOverResumeGameButton)
			g.drawImage(resumeGameButton_down, (int) resumeGameArea.getX(), (int) resumeGameArea.getY(), null);
		else
			g.drawImage(resumeGameButton_up, (int) resumeGameArea.getX(), (int) resumeGameArea.getY(), null);

		if (isOverOptionsButton)
			g.drawImage(optionsButton_down, (int) optionsArea.getX(), (int) optionsArea.getY(), null);
		else
			g.drawImage(optionsButton_up, (int) optionsArea.getX(), (int) optionsArea.getY(), null);

		if (isOverHelpButton)
			g.drawImage(helpButton_down, (int) helpArea.getX(), (int) helpArea.getY(), null);
		else
			g.drawImage(helpButton_up, (int) helpArea.getX(), (int) helpArea.getY(), null);

		if (isOverMainButton)
			g.drawImage(mainMenuButton_down, (int) mainArea.getX(), (int) mainArea.getY(), null);
		else
			g.drawImage(mainMenuButton_up, (int) mainArea.getX(), (int) mainArea.getY(), null);
	}

}
