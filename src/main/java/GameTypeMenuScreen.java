/*
 * Shows the game type menu on the shared background and panel, with a classic button that starts
 * the game screen and a back button that returns to Globals.previousScreen. handleEvent turns the
 * global mouse state into hover and click flags, process consumes a click flag by playing the
 * click sound and switching screens, and render picks each button's up or down image from the
 * hover flags. Leaving through either button pauses the menu music, because setCurrentScreen calls
 * unload first.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

public class GameTypeMenuScreen extends TemplateScreen {
	private static final int BUTTON_WIDTH = 315;
	private static final int BUTTON_HEIGHT = 64;
	
	private Image title;
	private Image classicButton_up;
	private Image classicButton_down;
	private Image adventureButton_up;
	private Image adventureButton_down;
	private Image backButton_up;
	private Image backButton_down;
	
	private Rectangle classicArea;
	private Rectangle adventureArea;
	private Rectangle backArea;
	
	private boolean isOverClassicButton;
	private boolean isOverAdventureButton;
	private boolean isOverBackButton;
	
	private boolean classicButtonClicked;
	private boolean adventureButtonClicked;
	private boolean backButtonClicked;
	
	public GameTypeMenuScreen() {
		URL url = GameTypeMenuScreen.class.getResource("graphics/gameTypeTitle.png");
		this.title = Toolkit.getDefaultToolkit().getImage(url);
		url = GameTypeMenuScreen.class.getResource("graphics/classicModeButton_up.gif");
		this.classicButton_up = Toolkit.getDefaultToolkit().getImage(url);
		url = GameTypeMenuScreen.class.getResource("graphics/classicModeButton_down.gif");
		this.classicButton_down = Toolkit.getDefaultToolkit().getImage(url);
		url = GameTypeMenuScreen.class.getResource("graphics/adventureModeButton_up.gif");
		this.adventureButton_up = Toolkit.getDefaultToolkit().getImage(url);
		url = GameTypeMenuScreen.class.getResource("graphics/adventureModeButton_down.gif");
		this.adventureButton_down = Toolkit.getDefaultToolkit().getImage(url);
		url = GameTypeMenuScreen.class.getResource("graphics/backButton_up.gif");
		this.backButton_up = Toolkit.getDefaultToolkit().getImage(url);
		url = GameTypeMenuScreen.class.getResource("graphics/backButton_down.gif");
		this.backButton_down = Toolkit.getDefaultToolkit().getImage(url);
		
		// Buttons share an x of panel left plus 68, and rows step 80 pixels down from 32 below the
		// panel top, so the classic button covers y offsets 32 to 96.
		this.classicArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 32, BUTTON_WIDTH, BUTTON_HEIGHT);
		this.adventureArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 32 + 80, BUTTON_WIDTH, BUTTON_HEIGHT);
		// The back button is four rows down: 32 + 4 × 80 = 352 pixels below the panel top.
		this.backArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80 + 80 + 80, BUTTON_WIDTH, BUTTON_HEIGHT);
		
		this.isOverClassicButton = false;
		this.isOverAdventureButton = false;
		this.isOverBackButton = false;
		
		this.classicButtonClicked = false;
		this.adventureButtonClicked = false;
		this.backButtonClicked = false;
	}

	public void process() {
		// handles all events from the buttons - plays the sound first, then changes the screen
		if (this.classicButtonClicked) {
			// Only one branch runs per frame, with classic checked first; the flag is true here,
			// so negating it clears it.
			this.classicButtonClicked = !this.classicButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			// The switch runs this screen's unload before the game screen's load, so the menu
			// music is paused first.
			Globals.framework.setCurrentScreen(Globals.tetrisGameScreen);
		}
		else if (this.adventureButtonClicked) {
			this.adventureButtonClicked = !this.adventureButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
		}
		else if (this.backButtonClicked) {
			this.backButtonClicked = !this.backButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			// setCurrentScreen overwrites previousScreen with this screen after reading it here.
			Globals.framework.setCurrentScreen(Globals.previousScreen);
		}
	}

	public void render(Graphics g) {
		// puts all the graphics where they need to be to form the game type menu
		g.drawImage(Globals.menuBackground, 0, 0, null);
		g.drawImage(this.title, (Globals.DISPLAY_WIDTH - 201) / 2, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) - 40, null);
		g.drawImage(Globals.menuPanel, (Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2, (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2, null);
		
		// draw the buttons
		this.drawButtons(g);
	}

	public void handleEvent(AWTEvent e) {
		// Hover flags are refreshed on every event from the mouse position that handleGlobalEvent
		// has already updated.
		this.isOverClassicButton = this.classicArea.contains(Globals.mouse.x, Globals.mouse.y);
		this.isOverAdventureButton = this.adventureArea.contains(Globals.mouse.x, Globals.mouse.y);
		this.isOverBackButton = this.backArea.contains(Globals.mouse.x, Globals.mouse.y);
		
		// A held left or right button counts as a click, so dragging onto a button while holding
		// one also triggers it.
		if (Globals.mouse.button[Mouse.LEFT_BUTTON] || Globals.mouse.button[Mouse.RIGHT_BUTTON]) {
			// set actions to be performed if a button is clicked
			if (this.isOverClassicButton) this.classicButtonClicked = true;
			else if (this.isOverBackButton) this.backButtonClicked = true;
		}
	}

	public void load() {
	}

	/**
	 * setCurrentScreen calls this on every switch away from this screen, so both the classic and
	 * back paths pause the menu music.
	 */
	public void unload() {
		// pause the menu music when the user executes any action to change screens
		Globals.menuMusic.setPaused(true);
	}
	
	private void drawButtons(Graphics g) {
		// Each button shows its down image while hovered, whether or not a mouse button is
		// pressed.
		if (this.isOverClassicButton) g.drawImage(this.classicButton_down, (int)this.classicArea.getX(), (int)this.classicArea.getY(), null);
		else g.drawImage(this.classicButton_up, (int)this.classicArea.getX(), (int)this.classicArea.getY(), null);
		
		if (this.isOverBackButton) g.drawImage(this.backButton_down, (int)this.backArea.getX(), (int)this.backArea.getY(), null);
		else g.drawImage(this.backButton_up, (int)this.backArea.getX(), (int)this.backArea.getY(), null);
	}
}
