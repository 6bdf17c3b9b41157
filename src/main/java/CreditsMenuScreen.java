/*
 * Shows the credits menu: the shared background and panel, a title, the credits text and a back
 * button that swaps to its down image while hovered. handleEvent records hover and click in
 * fields, process acts on a click by playing the click sound and returning to
 * Globals.previousScreen, and render reads the same hover field.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

public class CreditsMenuScreen extends TemplateScreen {
	private static final int BUTTON_WIDTH = 315;
	private static final int BUTTON_HEIGHT = 64;
	
	private Image title;
	private Image text;
	private Image backButton_up;
	private Image backButton_down;
	
	private Rectangle backArea;
	
	private boolean isOverBackButton;
	private boolean backButtonClicked;
	
	public CreditsMenuScreen() {
		URL url = CreditsMenuScreen.class.getResource("graphics/creditsTitle.png");
		this.title = Toolkit.getDefaultToolkit().getImage(url);
		url = CreditsMenuScreen.class.getResource("graphics/creditsText.gif");
		this.text = Toolkit.getDefaultToolkit().getImage(url);
		url = CreditsMenuScreen.class.getResource("graphics/backButton_up.gif");
		this.backButton_up = Toolkit.getDefaultToolkit().getImage(url);
		url = CreditsMenuScreen.class.getResource("graphics/backButton_down.gif");
		this.backButton_down = Toolkit.getDefaultToolkit().getImage(url);
		
		// The button sits 68 pixels right of and 355 pixels below the centred panel's top-left
		// corner, and this one rectangle serves both for hit testing and as the draw position.
		this.backArea = new Rectangle(((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2) + 68, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 355, BUTTON_WIDTH, BUTTON_HEIGHT);
		
		this.isOverBackButton = false;
		this.backButtonClicked = false;
	}

	public void process() {
		// handles all events from the buttons - plays the sound first, then changes the screen
		if (this.backButtonClicked) {
			// The flag is true here, so negating clears it and one click gives one sound and one
			// screen change.
			this.backButtonClicked = !this.backButtonClicked;
			Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			// setCurrentScreen stores this screen as previousScreen, so after leaving,
			// previousScreen points back here.
			Globals.framework.setCurrentScreen(Globals.previousScreen);
		}
	}

	public void render(Graphics g) {
		// puts all the graphics where they need to be to form the credits menu
		g.drawImage(Globals.menuBackground, 0, 0, null);
		g.drawImage(this.title, (Globals.DISPLAY_WIDTH - 201) / 2, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) - 40, null);
		g.drawImage(Globals.menuPanel, (Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2, (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2, null);
		g.drawImage(this.text, (Globals.DISPLAY_WIDTH - 335) / 2, ((Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2) + 30, null);
		
		// draw the buttons
		this.drawButtons(g);
	}

	public void handleEvent(AWTEvent e) {
		this.isOverBackButton = this.backArea.contains(Globals.mouse.x, Globals.mouse.y);
		
		// A held left or right button counts as a click, so dragging onto the button with a button
		// held also triggers it.
		if (Globals.mouse.button[Mouse.LEFT_BUTTON] || Globals.mouse.button[Mouse.RIGHT_BUTTON]) {
			// set actions to be performed if a button is clicked
			if (this.isOverBackButton) this.backButtonClicked = true;
		}
	}

	public void load() {
	}

	public void unload() {
	}
	
	private void drawButtons(Graphics g) {
		if (this.isOverBackButton) g.drawImage(this.backButton_down, (int)this.backArea.getX(), (int)this.backArea.getY(), null);
		else g.drawImage(this.backButton_up, (int)this.backArea.getX(), (int)this.backArea.getY(), null);
	}
}
