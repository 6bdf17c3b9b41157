import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * Line clearing, on the well and the pieces that TetrisGameScreen makes; rows 0-19 from the top, columns 0-9.
 */
public class WellTest {
	private static final int L = 2, I = 5; // indices of the designs TetrisGameScreen adds to its factory

	private Well well;
	private TetradFactory factory;

	@Before
	public void setUp() {
		GameDriver.start();
		well = (Well) GameDriver.field(Globals.tetrisGameScreen, "well");
		factory = (TetradFactory) GameDriver.field(Globals.tetrisGameScreen, "tetradFactory");
	}

	/** puts a piece where (x, y) places it and lands it there with moveActiveTetrad(0) */
	private Tetrad land(Tetrad piece, int x, int y) {
		piece.setPosition(x, y);
		well.addTetrad(piece);
		well.moveActiveTetrad(0);
		assertFalse("the piece has landed", piece.isActive());
		return piece;
	}

	private static void assertRow(int[][] cells, int row, String expected) {
		StringBuilder seen = new StringBuilder();
		for (int c = 0; c < 10; c++) seen.append(cells[row][c]);
		assertEquals("row " + row, expected, seen.toString());
	}

	@Test
	public void aFullRowIsClearedScoredAndTheRowsAboveMoveDown() {
		GameDriver.lay(well, 18, 0, 0);
		GameDriver.lay(well, 19, 0, 5);
		int score = Globals.stats.getScore();

		Tetrad flatI = land(factory.buildNewTetrad(I), 224, 608); // columns 6-9 of row 19

		int[][] cells = GameDriver.cells(well);
		assertRow(cells, 18, "0000000000");
		// Row 19 is cleared, and row 18's single block drops into it.
		assertRow(cells, 19, "1000000000");
		// One line scores 40, on top of the piece's own value.
		assertEquals(score + 40 + flatI.getPointValue(), Globals.stats.getScore());
		assertEquals(1, Globals.stats.getLines());
	}

	@Test
	public void twoRowsClearedByOnePieceDropTheRowsAboveByTwo() {
		GameDriver.lay(well, 16, 0, 1);
		GameDriver.lay(well, 17, 0, 5);
		GameDriver.lay(well, 18, 0, 8);
		GameDriver.lay(well, 19, 0, 6);
		Tetrad piece = factory.buildNewTetrad(L);
		piece.rotate(90);
		piece.rotate(90); // three in a row, one above the right end: its lower row comes first among its points

		// The three cells fill columns 7-9 of row 19 and the fourth fills column 9 of row 18,
		// completing both rows. Rows 16 and 17 then drop to 18 and 19.
		land(piece, 256, 608);

		int[][] cells = GameDriver.cells(well);
		assertRow(cells, 17, "0000000000");
		assertRow(cells, 18, "1100000000");
		assertRow(cells, 19, "1111110000");
	}

	@Test
	public void theStackIsAsHighAsItsHighestBlock() {
		GameDriver.lay(well, 10, 3, 3);
		GameDriver.lay(well, 18, 0, 4);
		GameDriver.lay(well, 19, 0, 8);
		// The highest block is in row 10, and 10 × 32 = 320.
		assertEquals(10 * 32, well.stackHeight());
	}

	@Test
	public void aClearedRowLeavesNoMarkToTakeABlockInALaterClear() {
		GameDriver.lay(well, 18, 0, 4);
		GameDriver.lay(well, 19, 0, 8);
		Tetrad upright = factory.buildNewTetrad(I);
		upright.rotate(90);
		// Row 19 is completed and cleared; row 18 and the I's upper three cells drop one row.
		land(upright, 288, 544); // column 9, rows 16-19
		int[][] cells = GameDriver.cells(well);
		assertRow(cells, 17, "0000000001");
		assertRow(cells, 18, "0000000001");
		assertRow(cells, 19, "1111100001");

		GameDriver.lay(well, 18, 0, 4);
		GameDriver.lay(well, 19, 5, 8);
		land(factory.buildNewTetrad(I), 192, 576); // columns 5-8 of row 18, which it completes

		cells = GameDriver.cells(well);
		assertRow(cells, 18, "0000000001");
		assertRow(cells, 19, "1111111111");
	}
}
