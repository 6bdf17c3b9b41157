import java.awt.AWTEvent;
import java.awt.DisplayMode;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Owns the window, the render loop and input. Listener callbacks only queue events on
 * eventProcessor, so input reaches the globals and the current screen only when the loop calls
 * processEventList.
 */
public class GameFramework extends JFrame implements Runnable, KeyListener, MouseListener, MouseMotionListener, FocusListener, EventProcessable {
	/**
	 * Volatile because exitProgram clears it from the event thread while run reads it on the loop
	 * thread. The loop stops once this no longer refers to the running thread.
	 */
	private volatile Thread loop;
	private GraphicsDevice graphicsDevice;
	
	private int displayX = 0;
	private int displayY = 0;
	
	private BufferStrategy strategy;
	
	private static final int FULLSCREEN_MODE = 0;
	private static final int WINDOWED_MODE = 1;

	private int mode;
	
	private EventProcessor eventProcessor;
	
	public GameFramework(GraphicsDevice device) {
		super(device.getDefaultConfiguration());
		
		this.graphicsDevice = device;
		
		getContentPane().setLayout(null);
		
		// All drawing goes through the BufferStrategy in run, so system repaints and Swing double
		// buffering are switched off.
		setIgnoreRepaint(true);
		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
		setResizable(false);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitProgram();
			}
		});
		
		addKeyListener(this);
		// Mouse listeners sit on the content pane, so coordinates start inside the window borders,
		// matching the translate by displayX and displayY in run.
		getContentPane().addMouseListener(this);
		getContentPane().addMouseMotionListener(this);
		addFocusListener(this);
		
		eventProcessor = new EventProcessor(this);
		
		// These must exist before initGame, which registers sounds on Globals.soundManager.
		Globals.framework = this;
		Globals.soundManager = new SoundManager();
		Globals.inGameMusic = new MidiPlayer();
		Globals.menuMusic = new MidiPlayer();
		Globals.keyboard = new Keyboard();
		Globals.mouse = new Mouse();
	}
	
	/**
	 * Mode values match the option indexes in main: 0 is full screen and 1 is windowed. Full
	 * screen falls back to windowed when the device does not support it.
	 */
	public void setMode(int mode) {
		if (mode == FULLSCREEN_MODE && !this.graphicsDevice.isFullScreenSupported()) {
			mode = WINDOWED_MODE;
		}
		
		this.mode = mode;
		
		try {
			if (mode == FULLSCREEN_MODE) {
				// Must happen before the window becomes displayable, which setFullScreenWindow
				// does.
				setUndecorated(true);
				
				this.graphicsDevice.setFullScreenWindow(this);
				
				if (this.graphicsDevice.isDisplayChangeSupported()) {
					DisplayMode dm = new DisplayMode(Globals.DISPLAY_WIDTH, Globals.DISPLAY_HEIGHT, 32, DisplayMode.REFRESH_RATE_UNKNOWN);
					
					// If no 32-bit mode of the display size is listed, or modes cannot change, the
					// program exits with status 0 instead of falling back to windowed.
					if (isDisplayModeAvailable(dm)) {
						this.graphicsDevice.setDisplayMode(dm);
					} else {
						System.exit(0);
					}
				} else {
					System.exit(0);
				}
			}
			else {
				setTitle(Globals.WINDOW_TITLE);
				setVisible(true);
				
				// Insets are only known once the window is visible. In full screen both offsets
				// stay 0.
				Insets insets = getInsets();
				displayX = insets.left;
				displayY = insets.top;
				
				this.resizeToInternalSize(Globals.DISPLAY_WIDTH, Globals.DISPLAY_HEIGHT);
			}
			
			// Three buffers, created only after the window is shown, since a buffer strategy needs
			// a displayable window.
			createBufferStrategy(3);
			strategy = getBufferStrategy();
		}
		catch (Exception e) {
			this.graphicsDevice.setFullScreenWindow(null);
			e.printStackTrace();
		}
		
		// Without page flipping the buffers may not be usable yet, so wait for them.
		if (!strategy.getCapabilities().isPageFlipping()) {
			waitForReadyStrategy();
		}
	}
	
	/**
	 * Takes the wanted drawable size and adds the borders. For example, 800x600 with a 30 px top
	 * inset and 8 px elsewhere gives a frame of 816x638.
	 */
	public void resizeToInternalSize(int width, int height) {
		Insets insets = this.getInsets();
		final int newWidth = width + insets.left + insets.right;
		final int newHeight = height + insets.top + insets.bottom;
		
		Runnable r = new Runnable() {
			public void run() {
				setSize(newWidth, newHeight);
			}
		};
		
		// invokeAndWait throws if called on the event dispatch thread, so there the resize runs
		// directly.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(r);
			}
			catch (Exception e) {
				/*
				 * If an exception is generated while trying to resize
				 * the frame, it is simply ignored.
				 */
			}
		}
		else r.run();
		
		this.validate();
	}
	
	public boolean isDisplayModeAvailable(DisplayMode dm) {
		// Refresh rate is not compared, only width, height and bit depth. An empty mode list gives
		// false.
		DisplayMode[] dms = this.graphicsDevice.getDisplayModes();
		
		for (int i = 0; i < dms.length; i++) {
			if (dm.getWidth() == dms[i].getWidth() && dm.getHeight() == dms[i].getHeight() && dm.getBitDepth() == dms[i].getBitDepth()) {
				return true;
			}
		}
		
		return false;
	}
	
	public void waitForReadyStrategy() {
		// Polls every 20 ms and exits after 100 failed tries, about two seconds.
		int attempts = 0;
		
		while (true) {
			try {
				Thread.sleep(20);
			}
			catch (InterruptedException e) {
				/*
				 * If the Thread happens to be interrupted, it is
				 * simply ignored.
				 */
			}
			
			try {
				strategy.getDrawGraphics().dispose();
				break;
			}
			catch (IllegalStateException e) {
				System.out.println("BufferStrategy not ready yet");
				attempts++;
				if (attempts == 100) System.exit(0);
			}
		}
	}
	
	public void start() {
		loop = new Thread(this);
		loop.start();
	}
	
	public void run() {
		Graphics g;
		long startTime;
		long delayTime;
		int period = 10;	// 100 frames per second
		Thread currentThread = Thread.currentThread();
		
		// this loop is kept running until the window is closed or the user quits the game
		while (loop == currentThread) {
			// Each frame handles queued input, then updates, then renders, so a screen's process
			// step always sees that frame's input.
			startTime = System.currentTimeMillis();
			
			// process all input
			this.eventProcessor.processEventList();
			
			// run purely non-graphical tasks
			Globals.currentScreen.process();
			
			// get the graphics context
			g = this.strategy.getDrawGraphics();
			
			// only draw if the buffer contents were not lost
			if (!this.strategy.contentsLost()) {
				// shift the rendering to the inside of the frame/window/display area
				g.translate(displayX, displayY);
				
				// render all graphics on-screen
				Globals.currentScreen.render(g);
				
				// dispose of the graphics context
				g.dispose();
				
				// show the buffer
				this.strategy.show();
			}
			else g.dispose();
			
			// determine how much time is left before "period" expires
			delayTime = Math.max(period - (System.currentTimeMillis() - startTime), 5);
			
			try {
				// Sleeps what is left of the 10 ms period but never under 5 ms. A 3 ms frame
				// sleeps 7 ms and a 12 ms frame sleeps 5 ms, so the loop always yields.
				Thread.sleep(delayTime);
			}
			catch (InterruptedException e) {
				/*
				 * If the Thread happens to be interrupted, it is
				 * simply ignored.
				 */
			}
		}
		
		// once the program is exited, the program will try to run through this part
		this.dispose();
		System.exit(0);
	}
	
	public void exitProgram() {
		// sets the running Thread to null to prepare the program to quit
		loop = null;
	}
	
	/**
	 * Must run before setMode and start, since the loop uses Globals.currentScreen from its first
	 * frame.
	 */
	public void initGame() {
		// instance creation
		Globals.tetrisGameScreen = new TetrisGameScreen();
		Globals.titleScreen = new TitleScreen();
		Globals.mainMenuScreen = new MainMenuScreen();
		Globals.optionsMenuScreen = new OptionsMenuScreen();
		Globals.helpMenuScreen = new HelpMenuScreen();
		Globals.creditsMenuScreen = new CreditsMenuScreen();
		Globals.gameTypeMenuScreen = new GameTypeMenuScreen();
		Globals.pauseMenuScreen = new PauseMenuScreen();
		Globals.highScoreScreen = new HighScoreScreen();
		
		// load all sounds
		URL url;
		Globals.buttonClickSoundID = Globals.soundManager.addSound("sounds/buttonClick.wav");
		Globals.landingSoundID = Globals.soundManager.addSound("sounds/tetrad_landing.wav");
		Globals.completeSoundID = Globals.soundManager.addSound("sounds/line_complete.wav");
		Globals.rotateSoundID = Globals.soundManager.addSound("sounds/tetrad_rotate.wav");
		Globals.tetrisSoundID = Globals.soundManager.addSound("sounds/tetris.wav");
		Globals.levelUpSoundID = Globals.soundManager.addSound("sounds/level_up.wav");
		Globals.gameOverSoundID = Globals.soundManager.addSound("sounds/game_over.wav");
		
		Globals.highScoreManager = new HighScoreManager();
		
		// create the background and menu panel
		url = GameFramework.class.getResource("graphics/menuBackground.jpg");
		Globals.menuBackground = Toolkit.getDefaultToolkit().getImage(url);
		url = GameFramework.class.getResource("graphics/menuPanel.jpg");
		Globals.menuPanel = Toolkit.getDefaultToolkit().getImage(url);
		
		// load and set the current screen
		Globals.currentScreen = Globals.titleScreen;
		// previousScreen starts as the title screen so a back action never gets null.
		Globals.previousScreen = Globals.currentScreen;
		Globals.currentScreen.load();
	}
	
	/*
	 * Method is called to do a last global check to see if any of the inputs matches a input code that changes an aspect of the current screen.
	 */
	public boolean handleGlobalEvent(AWTEvent e) {
		// Never set to true, so every event also reaches the current screen after the global input
		// state is updated.
		boolean eventHandled = false;
		
		switch (e.getID()) {
			/*
			 * Key pressed case generated whenever the user presses down a key.  Unfortunately, the method doesn't keep track of whether
			 * or not the key is already held down, so the responsibility to leave the execution of the code up to whether or not the
			 * track of that key is currently set to true is left to the specific Screen Object - the event method only keeps a track
			 * of the states of all the keys.
			 */
			case KeyEvent.KEY_PRESSED:
				KeyEvent keyEvent = (KeyEvent)e;
				// Key codes outside keyState are ignored rather than indexing past the array.
				if (keyEvent.getKeyCode() < Globals.keyboard.keyState.length) Globals.keyboard.keyState[keyEvent.getKeyCode()] = true;
				
				break;
			/*
			 * Key released case generated whenever the user releases a key.
			 */
			case KeyEvent.KEY_RELEASED:
				keyEvent = (KeyEvent)e;
				if (keyEvent.getKeyCode() < Globals.keyboard.keyState.length) Globals.keyboard.keyState[keyEvent.getKeyCode()] = false;
				
				break;
			/*
			 * Mouse pressed case generated whenever the user presses down a button on the mouse.
			 */
			case MouseEvent.MOUSE_PRESSED:
				MouseEvent mouseEvent = (MouseEvent)e;
				
				// Other button numbers, such as NOBUTTON, change nothing.
				switch (mouseEvent.getButton()) {
					case MouseEvent.BUTTON1: Globals.mouse.button[Mouse.LEFT_BUTTON] = true; break;
					case MouseEvent.BUTTON2: Globals.mouse.button[Mouse.MIDDLE_BUTTON] = true; break;
					case MouseEvent.BUTTON3: Globals.mouse.button[Mouse.RIGHT_BUTTON] = true; break;
				}
				
				break;
			/*
			 * Mouse released case generated whenever the user releases a button of the mouse.
			 */
			case MouseEvent.MOUSE_RELEASED:
				mouseEvent = (MouseEvent)e;
				
				switch (mouseEvent.getButton()) {
					case MouseEvent.BUTTON1: Globals.mouse.button[Mouse.LEFT_BUTTON] = false; break;
					case MouseEvent.BUTTON2: Globals.mouse.button[Mouse.MIDDLE_BUTTON] = false; break;
					case MouseEvent.BUTTON3: Globals.mouse.button[Mouse.RIGHT_BUTTON] = false; break;
				}
				
				break;
			/*
			 * Mouse movement cases generated whenever the user moves the mouse in either a dragged or stationary fashion, and sets
			 * coordinates accordingly.
			 */
			case MouseEvent.MOUSE_MOVED:
			case MouseEvent.MOUSE_DRAGGED:
				mouseEvent = (MouseEvent)e;
				Globals.mouse.x = mouseEvent.getX();
				Globals.mouse.y = mouseEvent.getY();
				
				break;
			/*
			 * Focus lost case generated whenever the user switches focus off of the program onto another process.
			 */
			case FocusEvent.FOCUS_LOST:
				/*
				 * Once the user loses focus, everything is set to false as a precaution against stuck inputs - the program can adjust back to
				 * the user status once focus is gained again
				 */
				Globals.keyboard.resetAllStates();
				Globals.mouse.resetAllStates();
				
				break;
		}
		
		return eventHandled;
	}
	
	public void handleEvent(AWTEvent e) {
		if (!this.handleGlobalEvent(e)) {
			Globals.currentScreen.handleEvent(e);
		}
	}
	
	public void setCurrentScreen(TemplateScreen screen) {
		Globals.currentScreen.unload();
		// The screen being left becomes previousScreen, so repeated back actions alternate between
		// the same two screens.
		Globals.previousScreen = Globals.currentScreen;
		Globals.currentScreen = screen;
		Globals.currentScreen.load();
	}

	public void keyPressed(KeyEvent e) {
		this.eventProcessor.addEvent(e);
	}

	public void keyReleased(KeyEvent e) {
		this.eventProcessor.addEvent(e);
	}
	
	public void keyTyped(KeyEvent e) {}

	public void mousePressed(MouseEvent e) {
		this.eventProcessor.addEvent(e);
	}
	
	public void mouseReleased(MouseEvent e) {
		this.eventProcessor.addEvent(e);
	}
	
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	// used when the mouse is moving across screen without a button held
	public void mouseMoved(MouseEvent e) {
		this.eventProcessor.addEvent(e);
	}
	
	// used to indicate that the mouse is indeed being dragged
	public void mouseDragged(MouseEvent e) {
		this.eventProcessor.addEvent(e);
	}
	
	public void focusGained(FocusEvent e) {
		this.eventProcessor.addEvent(e);
	}
	
	public void focusLost(FocusEvent e) {
		this.eventProcessor.addEvent(e);
	}
	
	public static void main(String[] args) {
		GameFramework game = new GameFramework(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice());
		
		Object[] options = {"FullScreen Mode", "Windowed Mode"};
		int selection = JOptionPane.showOptionDialog(null, "Select Display Mode:", "Display Mode",
			JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		
		if (selection != JOptionPane.CLOSED_OPTION) {
			game.initGame();
			// The dialog index doubles as the mode value.
			game.setMode(selection);
			game.start();
		}
		else System.exit(0);
	}
}
