import java.awt.GraphicsEnvironment;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Drives the game as its window and loop do: events handed to GameFramework.handleEvent, process() called once a frame.
 */
public class GameDriver {
	// the menus' buttons: x of their centre, and y of the centre of the button in slot k
	static final int MENU_X = 512;
	/**
	 * Slot 0 is centred at y 225, and each slot lies 80 below the last, so slot 4 is at 545.
	 */
	static int menuY(int slot) { return 225 + 80 * slot; }
	static final int BACK_Y = 548; // Help and Credits

	static GameFramework game;

	/** the framework as main() builds it (made once, as it opens sound lines), with initGame() run afresh */
	static GameFramework start() {
		// One framework serves every test, so state left in Globals carries over and only
		// initGame() resets it.
		if (game == null) game = new GameFramework(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice());
		game.initGame();
		return game;
	}

	static void process(int frames) {
		// The screen is looked up each frame, so a screen change takes effect from the next frame
		// on.
		for (int i = 0; i < frames; i++) Globals.currentScreen.process();
	}

	static void move(int x, int y) {
		game.handleEvent(new MouseEvent(game, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
	}

	/** moves the mouse onto (x, y), clicks there, and runs one frame */
	static void click(int x, int y) {
		move(x, y);
		// The press carries the button-down mask and the release carries none, as in a real click.
		game.handleEvent(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		game.handleEvent(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		process(1);
	}

	/** presses and releases a key, and runs one frame */
	static void key(int code) {
		game.handleEvent(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
		game.handleEvent(new KeyEvent(game, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
		process(1);
	}

	static Object field(Object owner, String name) {
		try {
			// Only fields declared in the object's own class are found; a missing one fails the
			// test with an AssertionError.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** how many blocks stand on each cell of the well, [row][column] */
	static int[][] cells(Well well) {
		// Cells are 32 pixels square, and a block outside the 20 by 10 well throws out of the
		// array. A count above 1 means blocks overlap.
		int[][] count = new int[20][10];
		for (Object o : (Vector) field(well, "tetrads")) {
			Tetrad t = (Tetrad) o;
			for (Point p : t.pointsCopy()) count[t.getRowOfPoint(p, 32)][t.getColumnOfPoint(p, 32)]++;
		}
		return count;
	}

	/** lays blocks on one row of the well, as landed pieces leave them */
	static void lay(Well well, int row, int fromColumn, int toColumn) {
		Point[] points = new Point[toColumn - fromColumn + 1];
		// Column c, row r sits at pixel (32c, 32r), so row 19, column 6 is (192, 608).
		for (int c = fromColumn; c <= toColumn; c++) points[c - fromColumn] = new Point(32 * c, 32 * row);
		Tetrad blocks = new Tetrad(0, 0, points, null, false, false, 0, 0, 0);
		well.addTetrad(blocks);
		// Made inactive after adding, so the well holds these blocks as landed ones rather than as
		// a falling piece.
		blocks.setActive(false);
	}

	/** whether the current screen, drawn, shows the picture graphics/name at (x, y) */
	static boolean shows(String name, int x, int y) throws Exception {
		URL url = GameDriver.class.getResource("graphics/" + name);
		// the toolkit hands out one image per file: wait until the screen's copy has loaded
		MediaTracker tracker = new MediaTracker(game);
		tracker.addImage(Toolkit.getDefaultToolkit().getImage(url), 0);
		tracker.waitForAll();
		// The frame is 1024 by 768, so (x, y) must lie inside it.
		BufferedImage shot = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB);
		Globals.currentScreen.render(shot.getGraphics());
		// A single pixel decides: the screen's pixel at (x, y) against the picture's top-left
		// pixel.
		return shot.getRGB(x, y) == ImageIO.read(url).getRGB(0, 0);
	}
}
