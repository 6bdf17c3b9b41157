/*
 * Checks the shared SoundManager that initGame sets up. A sound must free its channel when it
 * ends, and a sound file inside a jar must be read in full. Bad sound ids, bad channel ids and a
 * full set of busy channels must each be refused with one printed line. Channels are numbered 0 to
 * 31.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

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
		// 300 checks, 10 ms apart, give a sound about three seconds to end before the test goes
		// on.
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
	public void aSoundPackedInAJarIsReadWhole() throws Exception {
		byte[] noise = new byte[100000]; // packed, it takes more than one read
		new Random(1).nextBytes(noise);
		File jar = File.createTempFile("sounds", ".jar");
		jar.deleteOnExit();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("sounds/noise.wav"));
			out.write(noise);
		}
		URL classes = SoundManager.class.getProtectionDomain().getCodeSource().getLocation();
		// The temporary jar comes first on the class path and the compiled classes second, so this
		// loader finds sounds/noise.wav in the jar. Its parent is the platform loader, so it loads
		// its own SoundManager rather than reusing the test's.
		ClassLoader packed = new URLClassLoader(new URL[] {jar.toURI().toURL(), classes}, ClassLoader.getPlatformClassLoader());
		Object manager = packed.loadClass("SoundManager").getConstructor().newInstance();
		int id = (Integer) manager.getClass().getMethod("addSound", String.class).invoke(manager, "sounds/noise.wav");
		// The bytes come from the new manager's private soundByteData list, at the index addSound
		// returned, and must equal what was packed.
		assertArrayEquals(noise, (byte[]) ((Vector) GameDriver.field(manager, "soundByteData")).get(id));
	}

	@Test
	public void anUnknownSoundOrChannelOrNoFreeChannelIsRefusedWithItsMessage() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured so the exact messages can be compared. The finally block restores the
		// console and stops every channel even if a call throws.
		System.setOut(new PrintStream(printed, true));
		try {
			sounds.play(9999, false, SoundManager.AUTO_ASSIGN_CHANNEL);
			// Channel 32 is one past the last channel, 31.
			sounds.play(Globals.tetrisSoundID, false, 32);
			for (int channel = 0; channel < 32; channel++) sounds.play(Globals.tetrisSoundID, true, channel);
			// With all 32 channels looping, an automatic choice finds no free channel.
			sounds.play(Globals.tetrisSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);
		} finally {
			System.setOut(console);
			sounds.stopAllChannels();
		}
		assertEquals(String.format("Sound ID was out of range%nChannel ID was out of range%nCould not find a suitable channel%n"), printed.toString());
		for (int channel = 0; channel < 32; channel++) {
			// A stopped channel may take a moment to report silence, so each check waits first.
			waitUntilSilent(channel);
			assertFalse("stopped sounds free their channels", sounds.isChannelPlaying(channel));
		}
	}
}
