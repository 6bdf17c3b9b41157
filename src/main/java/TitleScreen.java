import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

/**
 * Plays the title animation as a state machine stepped once per process() call: JAVA_FALLING,
 * JAVA_LANDED, WAITING, T_FALLING, DONE, then the main menu. WAITING follows JAVA_LANDED, not the
 * numeric order of the constants.
 */
public class TitleScreen extends TemplateScreen {
	
	// logic
	private int screenState;
	private static final int JAVA_FALLING = 0;
	private static final int JAVA_LANDED = 1;
	private static final int T_FALLING = 2;
	private static final int WAITING = 3;
	private static final int DONE = 4;
	
	// timer
	private int worldClock;
	
	// title letter images
	private Image jImage;
	private Image tImage;
	private Image avaImage;
	private Image etrisImage;
	
	// sprites
	private TitleSprite jSprite;
	private TitleSprite tSprite;
	private TitleSprite avaSprite;
	private TitleSprite etrisSprite;
	
	public TitleScreen()
	{
    	jImage = Toolkit.getDefaultToolkit().getImage(MainMenuScreen.class.getResource("graphics/J.png"));
    	tImage = Toolkit.getDefaultToolkit().getImage(MainMenuScreen.class.getResource("graphics/T.png"));
    	avaImage = Toolkit.getDefaultToolkit().getImage(MainMenuScreen.class.getResource("graphics/AVA.png"));
    	etrisImage = Toolkit.getDefaultToolkit().getImage(MainMenuScreen.class.getResource("graphics/ETRIS.png"));
		    	
    	screenState = JAVA_FALLING;
    	worldClock = 0;
    	
    	// J and AVA start above the screen at the same height and speed, so both pairs meet on the
    	// same step. T and ETRIS start at y 349.
    	jSprite = new TitleSprite(350, -70, jImage, 51, 69, 0, 8, 2);
    	avaSprite = new TitleSprite(402, -70, avaImage, 184, 69, 0, 8, 2);
    	tSprite = new TitleSprite(345, 770-421, tImage, 56, 69, 0, 8, 2);
    	etrisSprite = new TitleSprite(404, 770-421, etrisImage, 277, 69, 0, 8, 2);
	}
	
	//=================================================================
    // public method definitions
    //=================================================================
	public void load()
	{
	}
	
	//-----------------------------------------------------------------
    // Unload the game resources.
    //-----------------------------------------------------------------
	public void unload()
	{
		
	}
	
	//-----------------------------------------------------------------
    // This method performs title screen logic.
    //-----------------------------------------------------------------
	public void process()
	{
		switch (screenState)
		{
			case JAVA_FALLING:
				jSprite.update();
				avaSprite.update();
				
				// Stop only once both falling words overlap their partners. At 8 px per move from
				// y -70, the 69-px-high words overlap at y 282, after 44 moves.
				if ((jSprite.intersects(tSprite)) && (avaSprite.intersects(etrisSprite)))
				{
					jSprite.setState(Globals.STOPPED);
					avaSprite.setState(Globals.STOPPED);
					screenState = JAVA_LANDED;
				}
				
				break;
				
			case JAVA_LANDED:
				// This state lasts one frame, so the landing sound plays once.
				Globals.soundManager.play(Globals.landingSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
				screenState = WAITING;
				break;
				
			case T_FALLING:
				jSprite.update();
				tSprite.update();
				
				// From y 349, T passes 770 after 53 moves. The state check makes this run once.
				if ((tSprite.getY() > 770) && (tSprite.getState() == Globals.MOVING))
				{
					tSprite.setState(Globals.STOPPED);
					screenState = DONE;
					
				}
				// J falls from 282 and passes 350 after 9 moves (354). It is snapped back to 350,
				// near where T started, and AVA is hidden.
				if ((jSprite.getY() >= 350) && (jSprite.getState() == Globals.MOVING))
				{
					jSprite.setPosition(jSprite.getX(), 350);
					jSprite.setState(Globals.STOPPED);
					avaSprite.setVisible(false);
				}
				break;
				
			case WAITING:
				worldClock++;
				
				// Waits 31 frames. The clock is reset here so DONE can reuse it.
				if (worldClock > 30)
				{
					screenState = T_FALLING;
					jSprite.setState(Globals.MOVING);
					worldClock = 0;
				}
				
				break;
				
			case DONE:
				worldClock++;
				
				if (worldClock > 30)
				{
					Globals.framework.setCurrentScreen(Globals.mainMenuScreen);
				}
				break;
		}
	}
	
	//-----------------------------------------------------------------
    // Draw the title screen elements.
    //-----------------------------------------------------------------
	 public void render(Graphics g)
	 {
		 // draw background
		 g.drawImage(Globals.menuBackground, 0, 0, null);
		 
		 // draw title logo
		 jSprite.paint(g);
		 avaSprite.paint(g);
		 tSprite.paint(g);
		 etrisSprite.paint(g);
	 }
	 
	//-----------------------------------------------------------------
    // This method handles all of the title screen key events.
    //-----------------------------------------------------------------
	public void handleEvent(AWTEvent e)
	{	
		// Escape skips the animation from any state.
		if (Globals.keyboard.keyState[KeyEvent.VK_ESCAPE] == true)
			Globals.framework.setCurrentScreen(Globals.mainMenuScreen);
	}
    
}
