import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

public class SoundManagerTest {
	private SoundManager sounds;

	@Before
	public void setUp() {
		GameDriver.start();
		sounds = Globals.soundManager;
	}

	private void waitUntilSilent(int channel) throws InterruptedException {
		for (int i = 0; i < 300 && sounds.isChannelPlaying(channel); i++) Thread.sleep(10);
	}

	@Test
	public void aPlayedSoundFreesItsChannelWhenItEnds() throws Exception {
		sounds.play(Globals.tetrisSoundID, false, 5);
		assertTrue(sounds.isChannelPlaying(5));
		assertTrue(sounds.isSoundPlaying(Globals.tetrisSoundID));
		waitUntilSilent(5);
		assertFalse(sounds.isChannelPlaying(5));
		assertFalse(sounds.isSoundPlaying(Globals.tetrisSoundID));
	}

	@Test
	public void anUnknownSoundOrChannelOrNoFreeChannelIsRefusedWithItsMessage() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			sounds.play(9999, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			sounds.play(Globals.tetrisSoundID, false, 32);
			for (int channel = 0; channel < 32; channel++) sounds.play(Globals.tetrisSoundID, true, channel);
			sounds.play(Globals.tetrisSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
		} finally {
			System.setOut(console);
			sounds.stopAllChannels();
		}
		assertEquals(String.format("Sound ID was out of range%nChannel ID was out of range%nCould not find a suitable channel%n"), printed.toString());
		for (int channel = 0; channel < 32; channel++) {
			waitUntilSilent(channel);
			assertFalse("stopped sounds free their channels", sounds.isChannelPlaying(channel));
		}
	}
}
