import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class StartTest {
	@Test
	public void initGameLandsOnTheTitleWithAllSevenSoundsLoaded() throws Exception {
		GameFramework game = GameDriver.start();

		assertSame(game, Globals.framework);
		assertSame(Globals.titleScreen, Globals.currentScreen);
		int[] sounds = {Globals.buttonClickSoundID, Globals.landingSoundID, Globals.completeSoundID, Globals.rotateSoundID,
				Globals.tetrisSoundID, Globals.levelUpSoundID, Globals.gameOverSoundID};
		Set<Integer> distinct = new HashSet<Integer>();
		for (int id : sounds) {
			distinct.add(id);
			Globals.soundManager.play(id, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			assertTrue("sound " + id + " plays", Globals.soundManager.isSoundPlaying(id));
		}
		assertEquals(7, distinct.size());

		game.setMode(1); // windowed, as main() does when it is chosen
		assertTrue(game.isVisible());
		assertNotNull(game.getBufferStrategy());
	}
}
