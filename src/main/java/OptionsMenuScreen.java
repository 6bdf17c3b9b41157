/*
 * Shows the options menu on the same centered panel layout as the main menu and lets the player
 * toggle sound effects and music or go back. The constructor loads the title and button images,
 * including separate on and off variants for sound and music, and places the hit rectangles.
 * handleEvent updates hover flags and latches a click. process then consumes the click, either
 * flipping the sound manager's mute, flipping both music players' mute, or switching to
 * previousScreen. drawButtons picks each toggle image from the hover state and the current mute
 * state, so the buttons show the live settings.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

public class OptionsMenuScreen extends TemplateScreen
{
	// Konstruktori, metode, metode koje overrideaaju 
	// metode iz template klase, i privatne metode
	
	public OptionsMenuScreen()
	{
		super();

		// Each toggle button has four images, on or off combined with up or down. Which pair is
		// shown is decided at draw time from the mute state, not stored here.
		URL url;

		// naslov

		url = OptionsMenuScreen.class.getResource("graphics/gameOptionsTitle.png");
		title = Toolkit.getDefaultToolkit().getImage(url);

		// dugmici

		url = OptionsMenuScreen.class.getResource("graphics/soundOnButton_up.gif");
		soundOnButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/soundOnButton_down.gif");
		soundOnButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/soundOffButton_up.gif");
		soundOffButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/soundOffButton_down.gif");
		soundOffButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/musicOnButton_up.gif");
		musicOnButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/musicOnButton_down.gif");
		musicOnButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/musicOffButton_up.gif");
		musicOffButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/musicOffButton_down.gif");
		musicOffButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/levelEditorButton_up.gif");
		editorButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/levelEditorButton_down.gif");
		editorButton_down = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/backButton_up.gif");
		backButton_up = Toolkit.getDefaultToolkit().getImage(url);

		url = OptionsMenuScreen.class.getResource("graphics/backButton_down.gif");
		backButton_down = Toolkit.getDefaultToolkit().getImage(url);

		// pravougaonici za detekciju

		soundArea 	= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		// The same column layout as the main menu is used: x = panel left + 68, first row 32 below
		// the panel top, 80 pixels between rows.
		musicArea 	= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32 + 80,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		editorArea 	= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		// backArea sits four steps down, at panel top + 32 + 4*80 = panel top + 352, so the
		// 80-pixel row after editorArea stays empty.
		backArea 	= new Rectangle(
							((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2) + 68, 
							((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) + 32 + 80 + 80 + 80 + 80,
							BUTTON_WIDTH, BUTTON_HEIGHT);

		// detekcija klika

		isOverSoundButton 	= false;
		isOverMusicButton 	= false;
		isOverEditorButton 	= false;
		isOverBackButton 	= false;

		// sta se desilo na dugmicima ?

		soundButtonClicked = false;
		musicButtonClicked = false;
		editorButtonClicked = false;
		backButtonClicked = false;
	}

	/**
	 * Handles at most one latched click per call, in the order sound, music, editor, back. Each
	 * branch clears its flag first, so a press acts only once.
	 */
	public void process()
	{
		// desio se klik na dugme SOUND

		if(soundButtonClicked == true)
		{
			soundButtonClicked = !soundButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			
			// The click sound is requested before the mute state flips, so it is requested under
			// the old state. Each click inverts the current value: muted becomes unmuted and the
			// reverse.
			soundManager.setMute(!soundManager.isMuted());
		}

		// desio se klik na dugme MUSIC

		else if(musicButtonClicked == true)
		{
			musicButtonClicked = !musicButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			
			// Each player's mute is inverted on its own rather than set to a shared value, so if
			// the two ever differ they keep differing. Example: menu muted and in-game unmuted;
			// after a click, menu is unmuted and in-game is muted.
			inGameMusic.setMute(!inGameMusic.isMuted()); // u igri
			menuMusic.setMute(!menuMusic.isMuted()); // i u meniju

			// After the toggle, the menu MIDI sequence is started only when the player is neither
			// playing nor paused; a paused player is left paused.
			if(menuMusic.isPlaying() == false && menuMusic.isPaused() == false)
				menuMusic.play(menuMusic.getSequence("music/zachem.mid"), true);
		}

		// desio se klik na dugme EDITOR

		else if(editorButtonClicked == true)
		{
			editorButtonClicked = !editorButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
		}

		// desio se klik na dugme BACK

		else if(backButtonClicked == true)
		{
			backButtonClicked = !backButtonClicked;

			soundManager.play(buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			
			// previousScreen is an inherited field; the framework returns to whatever screen it
			// holds.
			framework.setCurrentScreen(previousScreen);
		}
	}

	public void render(Graphics dbg)
	{	
		// crtanje pozadine

		dbg.drawImage(menuBackground, 0, 0, null);

		// crtanje naslova

		dbg.drawImage(title, 
			((DISPLAY_WIDTH - 201) / 2),
			((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2) - 40, null);

		// crtanje panela
		
		dbg.drawImage(menuPanel, 
			((DISPLAY_WIDTH - MENU_PANEL_WIDTH) / 2),
	 		((DISPLAY_HEIGHT - MENU_PANEL_HEIGHT) / 2), null);

	 	// crtanje dugmica

		drawButtons(dbg);
	}

	/**
	 * Like the main menu, this reads the shared mouse state and not the event, and it recomputes
	 * the hover flags on every call. A left or right press latches the first hovered button in the
	 * else-if order, and that flag stays set until process clears it.
	 */
	public void handleEvent(AWTEvent e)
    {
		isOverSoundButton = soundArea.contains(mouse.x, mouse.y);
		isOverMusicButton = musicArea.contains(mouse.x, mouse.y);
		isOverEditorButton 	= editorArea.contains(mouse.x, mouse.y);
		isOverBackButton = backArea.contains(mouse.x, mouse.y);

		// kliknuto na dugme:

		if(mouse.button[mouse.LEFT_BUTTON] || mouse.button[mouse.RIGHT_BUTTON]) 
		{
			if(isOverSoundButton == true)
			{
				soundButtonClicked = true;
			}
			else if(isOverMusicButton == true)
			{
				musicButtonClicked = true;
			}
			else if(isOverBackButton == true)
			{
				backButtonClicked = true;
			}
		}
    }

    /**
     * Nothing is set up on entry, so the music keeps whatever state it had before this screen was
     * shown.
     */
    public void load()
	{
	}

	public void unload()
	{
	}

	private void drawButtons(Graphics dbg)
	{
		// dugme SOUND
		
		if(isOverSoundButton == true)
		{
			// The mute state is read on every frame, so the image reflects the sound manager's
			// current setting wherever it was changed.
			if(soundManager.isMuted() == true)
			{
				dbg.drawImage(soundOffButton_down, 
					(int)soundArea.getX(), 
					(int)soundArea.getY(), null);
			}
			else
			{
				dbg.drawImage(soundOnButton_down, 
					(int)soundArea.getX(), 
					(int)soundArea.getY(), null);
			}
		}
		else // nije preko dugmeta
		{
			if(soundManager.isMuted() == true)
			{
				dbg.drawImage(soundOffButton_up, 
					(int)soundArea.getX(), 
					(int)soundArea.getY(), null);
			}
			else
			{
				dbg.drawImage(soundOnButton_up, 
					(int)soundArea.getX(), 
					(int)soundArea.getY(), null);
			}
		}

		// dugme MUSIC
		
		if(isOverMusicButton == true)
		{
			// Shows the off image when either player is muted, so it reads "on" only when both are
			// unmuted.
			if(inGameMusic.isMuted() == true || menuMusic.isMuted() == true)
			{
				dbg.drawImage(musicOffButton_down, 
					(int)musicArea.getX(),
					(int)musicArea.getY(), null);
			}
			else
			{
				dbg.drawImage(musicOnButton_down, 
					(int)musicArea.getX(),
					(int)musicArea.getY(), null);
			}
		}
		else // nije preko dugmeta
		{
			if(inGameMusic.isMuted() == true || menuMusic.isMuted() == true)
			{
				dbg.drawImage(musicOffButton_up, 
					(int)musicArea.getX(),
					(int)musicArea.getY(), null);
			}
			else
			{
				dbg.drawImage(musicOnButton_up, 
					(int)musicArea.getX(),
					(int)musicArea.getY(), null);
			}
		}

		// dugme BACK
		
		if(isOverBackButton == true)
		{
			dbg.drawImage(backButton_down, 
				(int)backArea.getX(),
				(int)backArea.getY(), null);
		}
		else // nije preko dugmeta
		{
			dbg.drawImage(backButton_up, (int)
				backArea.getX(),
				(int)backArea.getY(), null);
		}
	}

    // Promjenljive

    private Image title;
	/**
	 * Sound and music each have on and off images in up and down variants; the mute state picks on
	 * or off, and hover picks up or down.
	 */
	private Image soundOnButton_up,
		soundOnButton_down,
		soundOffButton_up,
		soundOffButton_down;
	private Image musicOnButton_up,
		musicOnButton_down,
		musicOffButton_up,
		musicOffButton_down;
	private Image editorButton_up,
		editorButton_down;
	private Image backButton_up,
		backButton_down;

	private Rectangle soundArea,
		musicArea,
		editorArea,
		backArea;

	/**
	 * Hover flags: written by handleEvent, read by drawButtons.
	 */
	private boolean isOverSoundButton,
		isOverMusicButton,
		isOverEditorButton,
		isOverBackButton;

	/**
	 * Latched click flags: set by handleEvent, read and cleared by process.
	 */
	private boolean soundButtonClicked,
		musicButtonClicked,
		editorButtonClicked,
		backButtonClicked;

	// Konstante

	private static final int BUTTON_WIDTH = 315,
		BUTTON_HEIGHT = 64;
}
