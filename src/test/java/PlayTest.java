/*
 * Starts a Classic game before each test and plays it with simulated keys. It reads the game
 * screen's private well, active piece (newTetrad) and next piece (previewTetrad) by reflection.
 * Piece points become well cells at 32 pixels a block, and helpers find a piece's edges and count
 * frames between falls. This lets the tests check moving, turning, hard drops, speed keys,
 * level-ups and the pause menu. The last tests lose a game by dropping pieces until the well
 * overflows, follow the state through to the high-score table, and check the table's order and
 * buttons.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * A game of Classic, played with the keys, paused, lost, and its score in the high-score table.
 */
public class PlayTest {
	private Well well;

	@Before
	public void startAGame() {
		GameDriver.start();
		Globals.framework.setCurrentScreen(Globals.tetrisGameScreen);
		GameDriver.process(2); // sets the game up, then lets the first piece in
		well = (Well) GameDriver.field(Globals.tetrisGameScreen, "well");
	}

	private static Tetrad active() {
		return (Tetrad) GameDriver.field(Globals.tetrisGameScreen, "newTetrad");
	}

	private static Tetrad preview() {
		return (Tetrad) GameDriver.field(Globals.tetrisGameScreen, "previewTetrad");
	}

	/** the piece's cells as {column, row} */
	private static int[][] cellsOf(Tetrad piece) {
		Point[] points = piece.pointsCopy();
		int[][] cells = new int[points.length][];
		// The 32 is the block size in pixels, the same scale lay uses when it places a block at 32
		// times its column and row.
		for (int i = 0; i < points.length; i++) cells[i] = new int[] {piece.getColumnOfPoint(points[i], 32), piece.getRowOfPoint(points[i], 32)};
		return cells;
	}

	/** the least (or the most) of the piece's columns (axis 0) or rows (axis 1) */
	private static int edge(Tetrad piece, int axis, boolean most) {
		// The starting values lie outside the well's columns 0-9 and rows 0-19, so any cell within
		// the well replaces them.
		int edge = most ? -1 : 99;
		for (int[] cell : cellsOf(piece)) edge = most ? Math.max(edge, cell[axis]) : Math.min(edge, cell[axis]);
		return edge;
	}

	private static void press(int key, int times) {
		for (int i = 0; i < times; i++) GameDriver.key(key);
	}

	private static int framesToFall(Tetrad piece) {
		int y = piece.getY(), frames = 0;
		// The 1000-frame cap ends the wait for a piece that never moves, returning 1000 instead of
		// hanging.
		while (piece.getY() == y && frames < 1000) {
			GameDriver.process(1);
			frames++;
		}
		return frames;
	}

	/** frames from one fall of the active piece to the next */
	private static int framesBetweenFalls() {
		Tetrad piece = active();
		// The first wait runs up to a fall, so the second counts a whole interval rather than the
		// part left of one.
		framesToFall(piece);
		return framesToFall(piece);
	}

	@Test
	public void aNewPieceEntersTheWellAndTheNextOneShownFollowsIt() {
		Tetrad piece = active(), next = preview();
		assertTrue(piece.isActive());
		assertNotSame(piece, next);
		// Rows count down from 0 at the top, so a lowest cell in row 2 or above means the piece
		// has just come in.
		assertTrue("it enters at the top", edge(piece, 1, true) <= 2);
		int blocks = 0;
		for (int[] row : GameDriver.cells(well)) for (int count : row) blocks += count;
		// Four blocks means the well holds only the active piece; the previewed one is not in the
		// well yet.
		assertEquals(4, blocks);

		// Space drops the piece hard. It lands and stops being active, the previewed piece becomes
		// the active one, and a new piece is previewed.
		GameDriver.key(KeyEvent.VK_SPACE);
		assertFalse(piece.isActive());
		assertSame(next, active());
		assertNotSame(next, preview());
	}

	@Test
	public void theKeysMoveTurnAndDropThePieceUntilAWallOrABlockStopsIt() {
		Tetrad piece = active();
		int[][] before = cellsOf(piece);
		GameDriver.key(KeyEvent.VK_UP);
		// The cells stay the same after Up only for a piece that isRotatable reports false.
		assertEquals("only the O does not turn", !piece.isRotatable(), java.util.Arrays.deepEquals(before, cellsOf(piece)));

		GameDriver.key(KeyEvent.VK_ALT_GRAPH); // a key beyond the key table is passed over

		int top = edge(piece, 1, false);
		GameDriver.key(KeyEvent.VK_DOWN);
		assertEquals(top + 1, edge(piece, 1, false));

		press(KeyEvent.VK_LEFT, 10);
		// Ten presses are more than the well is wide, so the piece ends against the left wall at
		// column 0, and then the right wall at column 9.
		assertEquals(0, edge(piece, 0, false));
		press(KeyEvent.VK_RIGHT, 10);
		assertEquals(9, edge(piece, 0, true));

		int left = edge(piece, 0, false);
		// A block on every row just left of the piece stops the next move left, whatever the
		// piece's height.
		for (int row = 0; row < 20; row++) GameDriver.lay(well, row, left - 1, left - 1);
		GameDriver.key(KeyEvent.VK_LEFT);
		assertEquals("a block stops it", left, edge(piece, 0, false));

		GameDriver.key(KeyEvent.VK_SPACE);
		assertFalse(piece.isActive());
		// With nothing beneath it, a hard drop lands the piece on the bottom row, 19.
		assertEquals(19, edge(piece, 1, true));
	}

	@Test
	public void plusAndMinusChangeHowFastThePiecesFall() {
		int normal = framesBetweenFalls();
		GameDriver.key(KeyEvent.VK_ADD);
		// One plus takes 10 frames off the interval; two minuses from there leave it 10 above
		// normal.
		assertEquals(normal - 10, framesBetweenFalls());
		press(KeyEvent.VK_SUBTRACT, 2);
		assertEquals(normal + 10, framesBetweenFalls());
	}

	@Test
	public void theTenthLineRaisesTheLevelAndThePiecesFallFaster() {
		int normal = framesBetweenFalls();
		// Nine lines leave level 0 one line short of ten.
		Globals.stats.addLines(9);
		assertEquals(0, Globals.stats.getLevel());

		// fill the bottom row but where the piece's lowest cells fall
		Tetrad piece = active();
		int bottom = edge(piece, 1, true);
		// Every column of row 19 gets a block except under the piece's lowest cells, so its hard
		// drop completes the row and clears exactly one line.
		for (int column = 0; column < 10; column++) {
			boolean gap = false;
			for (int[] cell : cellsOf(piece)) gap |= cell[0] == column && cell[1] == bottom;
			if (!gap) GameDriver.lay(well, 19, column, column);
		}
		GameDriver.key(KeyEvent.VK_SPACE);

		assertEquals(10, Globals.stats.getLines());
		assertEquals(1, Globals.stats.getLevel());
		// At level 1 the interval is 9 frames shorter than at level 0.
		assertEquals(normal - 9, framesBetweenFalls());

		// lines past a level's last count toward the next: 13 lines make level 2, 16 more level 3
		assertTrue(Globals.stats.addLines(16));
		assertTrue(Globals.stats.addLines(13));
		assertEquals(3, Globals.stats.getLevel());
	}

	@Test
	public void pIsPauseAndEscapeOpensThePauseMenu() {
		Tetrad piece = active();
		GameDriver.key(KeyEvent.VK_P);
		int y = piece.getY();
		GameDriver.process(300);
		assertEquals("paused, the piece stays", y, piece.getY());
		GameDriver.key(KeyEvent.VK_P);
		// After resuming, the piece must fall within the same 300 frames it sat still for while
		// paused.
		assertTrue(framesToFall(piece) < 300);

		GameDriver.key(KeyEvent.VK_ESCAPE);
		assertSame(Globals.pauseMenuScreen, Globals.currentScreen);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		assertSame(Globals.tetrisGameScreen, Globals.currentScreen);

		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(0));
		assertSame("Resume", Globals.tetrisGameScreen, Globals.currentScreen);

		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(1));
		assertSame(Globals.optionsMenuScreen, Globals.currentScreen);
		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(4));
		// Options and Help opened from the pause menu go back to it, not to the main menu.
		assertSame("Options goes back to the pause menu", Globals.pauseMenuScreen, Globals.currentScreen);
		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(2));
		assertSame(Globals.helpMenuScreen, Globals.currentScreen);
		GameDriver.click(GameDriver.MENU_X, GameDriver.BACK_Y);
		assertSame("Help goes back to the pause menu", Globals.pauseMenuScreen, Globals.currentScreen);
	}

	@Test
	public void mainMenuFromThePauseMenuStartsTheNextGameAfresh() {
		GameDriver.key(KeyEvent.VK_SPACE);
		// A hard drop scores, so the score is above zero here, and the zero after a new game shows
		// it was reset.
		assertTrue(Globals.stats.getScore() > 0);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(3));
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
		assertFalse(Globals.inGameMusic.isPlaying());

		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(0)); // New Game
		GameDriver.click(GameDriver.MENU_X, GameDriver.menuY(0)); // Classic
		GameDriver.process(2);
		assertEquals(0, Globals.stats.getScore());
		int blocks = 0;
		for (int[] row : GameDriver.cells(well)) for (int count : row) blocks += count;
		assertEquals("only the new piece is in the well", 4, blocks);
		assertTrue(Globals.inGameMusic.isPlaying());
	}

	@Test
	public void anOverflowingWellEndsTheGameAndItsScoreGoesToTheTable() {
		// Hard drops repeat until the state leaves IN_GAME. The cap of 100 stops a game that is
		// never lost from looping forever.
		for (int drops = 0; drops < 100 && Globals.gameState == Globals.IN_GAME; drops++) GameDriver.key(KeyEvent.VK_SPACE);
		assertEquals(Globals.WELL_FULL, Globals.gameState);
		GameDriver.key(KeyEvent.VK_P); // no pause once the game is lost
		GameDriver.process(60);
		assertEquals(Globals.GAME_OVER, Globals.gameState);
		assertTrue(((ScoreBoard) GameDriver.field(Globals.tetrisGameScreen, "gameOverMsg")).isVisible());
		// Every cell must hold a block, so the game-over display is expected to fill the whole
		// well.
		for (int[] row : GameDriver.cells(well)) for (int count : row) assertTrue("the well fills up", count > 0);

		GameDriver.process(200);
		assertEquals(Globals.WAITING_FOR_PLAYER, Globals.gameState);
		// The score is read before the key, so the table's first entry can be compared with it.
		int score = Globals.stats.getScore();
		GameDriver.key(KeyEvent.VK_P); // any key, P too, goes on to the table
		assertSame(Globals.highScoreScreen, Globals.currentScreen);
		HighScore best = (HighScore) Globals.highScoreManager.topTenScores().elementAt(0);
		assertEquals(score, best.getScore());
		assertEquals("Player1", best.getName());
	}

	@Test
	public void theTableListsTheTenBestFirstAndItsButtonsWork() {
		int[] scores = {40, 1200, 7, 300, 55, 16, 980, 3, 410, 120, 64, 2};
		// Twelve scores go in. The table keeps the ten highest, 1200 down to 7, and leaves out 3
		// and 2.
		for (int score : scores) Globals.highScoreManager.submitScore(score, "p" + score);
		Vector top = Globals.highScoreManager.topTenScores();
		int[] expected = {1200, 980, 410, 300, 120, 64, 55, 40, 16, 7};
		assertEquals(10, top.size());
		for (int i = 0; i < 10; i++) assertEquals(expected[i], ((HighScore) top.elementAt(i)).getScore());
		assertEquals("p410", ((HighScore) top.elementAt(2)).getName());

		Globals.framework.setCurrentScreen(Globals.highScoreScreen);
		// (411, 557) and (612, 557) are the table's Play Again and Main Menu buttons, as the
		// assertions after each click show.
		GameDriver.click(411, 557);
		assertSame("Play Again", Globals.tetrisGameScreen, Globals.currentScreen);
		assertEquals(Globals.BEGIN_GAME, Globals.gameState);
		Globals.framework.setCurrentScreen(Globals.highScoreScreen);
		GameDriver.click(612, 557);
		assertSame(Globals.mainMenuScreen, Globals.currentScreen);
	}
}
