/*
 * Runs the game's main menu. It loads a title image and an up and a down image for each of five
 * buttons, places their hit rectangles in one column over the centered menu panel, and reacts to
 * the mouse. handleEvent works out which button the cursor is over and, on a left or right press,
 * latches one clicked flag. process later consumes that flag, plays the click sound, and either
 * switches the framework to another screen or exits. render draws the background, title, panel and
 * then the buttons, and load resumes or starts the menu music and stops in-game music.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

public class MainMenuScreen extends TemplateScreen
{
	// Konstruktori, metodi, metode koje overrideaaju 
	// metode iz template klase, i privatne metode
	
	public MainMenuScreen()
	{
		super();
		
		// Each image path is resolved relative to this class through getResource. Toolkit.getImage
		// loads images lazily, so an image may still be loading during the first frames that draw
		// it.
		URL url;
		
		// OSTALO 

		url = MainMenuScreen.class.getResource("graphics/gameTitle.png");
		title = Toolkit.getDefaultToolkit().getImage(url);

		// DUGMICI

		url = MainMenuScreen.class.getResource("graphics/newGameButton_up.gif");
		newGameButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/newGameButton_down.gif");
		newGameButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/optionsButton_up.gif");
		optionsButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/optionsButton_down.gif");
		optionsButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/helpButton_up.gif");
		helpButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/helpButton_down.gif");
		helpButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/creditsButton_up.gif");
		creditsButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/creditsButton_down.gif");
		creditsButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/exitButton_up.gif");
		exitButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = MainMenuScreen.class.getResource("graphics/exitButton_down.gif");
		exitButton_down = Toolkit.getDefaultToolkit().getImage(url);

		// pravougaonici za detekciju
		
		newGameArea 	= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		// All buttons share x = panel left + 68. The first button starts 32 pixels below the panel
		// top and each next one is 80 pixels lower. With BUTTON_HEIGHT 64 that leaves a 16-pixel
		// gap, so no two rectangles overlap. Example: exitArea top = panel top + 32 + 4*80 = panel
		// top + 352, and its bottom edge is at panel top + 416.
		optionsArea 	= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32 + 80,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		helpArea 		= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		creditsArea 	= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80 + 80,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		exitArea 		= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68,
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80 + 80 + 80,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		// detekcija klika

		isOverNewGameButton = false;
		isOverOptionsButton = false;
		isOverHelpButton 	= false;
		isOverCreditsButton = false;
		isOverExitButton 	= false;

		// sta se desilo na dugmiceima?
		
		newGameButtonClicked = false;
		// All clicked flags start false, so process does nothing until handleEvent latches a
		// press.
		optionsButtonClicked = false;
		helpButtonClicked = false;
		creditsButtonClicked = false;
		exitButtonClicked = false;
	}

	/**
	 * Handles at most one latched click per call, checked in the order new game, options, help,
	 * credits, exit. Any other flag that is set waits for a later call. Each branch clears its
	 * flag before acting, so one press triggers its action once instead of on every frame.
	 */
	public void process()
	{
		// desio se klik na dugme NEW GAME
		
		if(newGameButtonClicked == true)
		{
			// The flag is known to be true here, so negating it sets it to false.
			newGameButtonClicked = !newGameButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);

			// gameTypeMenuScreen and the other target screens are inherited fields; the framework
			// is switched to whatever object they hold.
			framework.setCurrentScreen(gameTypeMenuScreen);
		}

		// desio se klik na dugme OPTIONS

		else if(optionsButtonClicked == true)
		{
			optionsButtonClicked = !optionsButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
	
			framework.setCurrentScreen(optionsMenuScreen);
		}

		// desio se klik na dugme HELP

		else if(helpButtonClicked == true)
		{
			helpButtonClicked = !helpButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			
			framework.setCurrentScreen(helpMenuScreen);
		}

		// desio se klik na dugme CREDITS

		else if(creditsButtonClicked == true)
		{
			creditsButtonClicked = !creditsButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);

			framework.setCurrentScreen(creditsMenuScreen);
		}

		// desio se klik na dugme EXIT

		else if(exitButtonClicked == true)
		{
			exitButtonClicked = !exitButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			
			framework.exitProgram();
		}
	}

	/**
	 * Painting order matters: background at the origin first, then the title 50 pixels above the
	 * panel top, then the centered panel, and the buttons last so they sit on top of the panel.
	 */
	public void render(Graphics dbg)
	{
		// crtanje pozadine

		dbg.drawImage(menuBackground, 0, 0, null);

		// crtanje naslova

		dbg.drawImage(title, 
			((DISPLAY_WIDTH - 201) / 2),
			((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) - 50, null);

		// crtanje panela
		
		dbg.drawImage(menuPanel, 
			((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2),
	 		((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2), null);

	 	// crtanje dugmica

		drawButtons(dbg);
	}

	/**
	 * Ignores the event object and reads the shared mouse state instead. Hover flags are
	 * recomputed on every call, so they clear as soon as the cursor leaves a button.
	 * Rectangle.contains includes the left and top edges but excludes the right and bottom, so a
	 * button hits for x from its left edge up to left + 314.
	 */
	public void handleEvent(AWTEvent e)
    {
		isOverNewGameButton = newGameArea.contains(mouse.x, mouse.y);
		isOverOptionsButton = optionsArea.contains(mouse.x, mouse.y);
		isOverHelpButton 	= helpArea.contains(mouse.x, mouse.y);
		isOverCreditsButton = creditsArea.contains(mouse.x, mouse.y);
		isOverExitButton 	= exitArea.contains(mouse.x, mouse.y);

		// kliknuto na dugme:

		if(mouse.button[mouse.LEFT_BUTTON] || mouse.button[mouse.RIGHT_BUTTON]) 
		{
			// The else-if chain latches only one button per press. A latched flag stays true until
			// process clears it, even if the cursor moves away first.
			if(isOverNewGameButton == true)
			{
				newGameButtonClicked = true;
			}
			else if(isOverOptionsButton == true)
			{
				optionsButtonClicked = true;
			}
			else if(isOverHelpButton == true)
			{
				helpButtonClicked = true;
			}
			else if(isOverCreditsButton == true)
			{
				creditsButtonClicked = true;
			}
			else if(isOverExitButton == true)
			{
				exitButtonClicked = true;
			}
		}
    }

    /**
     * A paused menu track is resumed where it stopped. Only when the track is neither paused nor
     * playing is the MIDI sequence started afresh, with true as the second argument. In-game music
     * is stopped whenever it is playing, regardless of which menu-music branch ran.
     */
    public void load()
	{
		if(menuMusic.isPaused())
		{
			menuMusic.setPaused(false);
		}
		else if(!menuMusic.isPlaying())
		{
			menuMusic.play(menuMusic.getSequence("music/zachem.mid"), true);
		}
		if(inGameMusic.isPlaying())
			inGameMusic.stop();
	}

	public void unload()
	{
	}
	
	/**
	 * Draws each button at the top-left corner of its hit rectangle. It uses the down image while
	 * the cursor is over the button and the up image otherwise, so the highlight follows the hover
	 * flags from handleEvent rather than the mouse button state.
	 */
	private void drawButtons(Graphics dbg)
	{
		// dugme NEW GAME
		
		if(isOverNewGameButton == true)
		{
			dbg.drawImage(newGameButton_down, 
				(int)newGameArea.getX(), 
				(int)newGameArea.getY(), null);
		}
		else // nije preko dugmeta
		{
			dbg.drawImage(newGameButton_up, 
				(int)newGameArea.getX(), 
				(int)newGameArea.getY(), null);
		}

		// dugme OPTIONS
		
		if(isOverOptionsButton == true)
		{
			dbg.drawImage(optionsButton_down, 
				(int)optionsArea.getX(), 
				(int)optionsArea.getY(), null);
		}
		else // nije preko dugmeta
		{
			dbg.drawImage(optionsButton_up, 
				(int)optionsArea.getX(), 
				(int)optionsArea.getY(), null);
		}

		// dugme HELP
		
		if(isOverHelpButton == true)
		{
			dbg.drawImage(helpButton_down, 
				(int)helpArea.getX(),
				(int)helpArea.getY(), null);
		}
		else // nije preko dugmeta
		{
			dbg.drawImage(helpButton_up, 
				(int)helpArea.getX(),
				(int)helpArea.getY(), null);
		}

		// dugme CREDITS
		
		if(isOverCreditsButton == true)
		{
			dbg.drawImage(creditsButton_down, 
				(int)creditsArea.getX(),
				(int)creditsArea.getY(), null);
		}
		else // nije preko dugmeta
		{
			dbg.drawImage(creditsButton_up, 
				(int)creditsArea.getX(),
				(int)creditsArea.getY(), null);
		}

		// dugme EXIT
		
		if(isOverExitButton == true)
		{
			dbg.drawImage(exitButton_down, 
				(int)exitArea.getX(),
				(int)exitArea.getY(), null);
		}
		else // nije preko dugmeta
		{
			dbg.drawImage(exitButton_up, 
				(int)exitArea.getX(),
				(int)exitArea.getY(), null);
		}
	}

    // Promjenljive

    private Image title;
	/**
	 * For each button, the up image is its idle look and the down image is shown while hovered.
	 */
	private Image newGameButton_up,
		newGameButton_down;
	private Image optionsButton_up,
		optionsButton_down;
	private Image helpButton_up, 
		helpButton_down;
	private Image creditsButton_up,
		creditsButton_down;
	private Image exitButton_up,
		exitButton_down;

	/**
	 * Hit rectangles, built once in the constructor; drawButtons also uses their corners as draw
	 * positions.
	 */
	private Rectangle newGameArea,
		optionsArea,
		helpArea, 
		creditsArea,
		exitArea;

	/**
	 * Hover flags: written by handleEvent, read by drawButtons.
	 */
	private boolean isOverNewGameButton,
		isOverOptionsButton,
		isOverHelpButton, 
		isOverCreditsButton,
		isOverExitButton;

	/**
	 * Latched click flags: set by handleEvent, read and cleared by process.
	 */
	private boolean newGameButtonClicked,
		optionsButtonClicked,
		helpButtonClicked,
		creditsButtonClicked,
		exitButtonClicked;

	// Konstante

	private static final int BUTTON_WIDTH = 315,
		BUTTON_HEIGHT = 64;
}
