/*
 * Runs initGame through GameDriver and checks that the framework is in Globals and the title
 * screen is current. Seven distinct sound ids must each play, on channels 0 to 6. Windowed mode
 * must then give a visible window with a buffer strategy.
 */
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
		for (int i = 0; i < sounds.length; i++) {
			distinct.add(sounds[i]);
			Globals.soundManager.play(sounds[i], false, i);
			assertTrue("sound " + sounds[i] + " plays", Globals.soundManager.isSoundPlaying(sounds[i]));
		}
		assertEquals(7, distinct.size());

		game.setMode(1); // windowed, as main() does when it is chosen
		assertTrue(game.isVisible());
		assertNotNull(game.getBufferStrategy());
	}
}
