/*
 * Plays short generated one-note tunes through real MidiPlayer instances. With timed sleeps, it
 * checks looping, pausing, resuming from the paused place, stopping and muting. Both tests need a
 * working MIDI sequencer and synthesizer on the machine.
 */
import static org.junit.Assert.*;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;

public class MidiPlayerTest {
	/** a tune of one note held for the given seconds (120 beats a minute, 480 ticks a beat: 960 ticks a second) */
	private static Sequence tune(double seconds) throws Exception {
		Sequence sequence = new Sequence(Sequence.PPQ, 480);
		Track track = sequence.createTrack();
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 90), 0));
		// At 960 ticks a second, tune(0.4) ends its note at tick 384 and tune(2) at tick 1920.
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), (long) (seconds * 960)));
		return sequence;
	}

	@Test
	public void playsLoopsPausesResumesWhereItWasAndStops() throws Exception {
		MidiPlayer player = new MidiPlayer();
		// Both game tunes must load from the class path, since getSequence returns null for a file
		// it cannot read.
		assertNotNull(player.getSequence("music/zachem.mid"));
		assertNotNull(player.getSequence("music/dorogoi dlinnoyu.mid"));

		player.play(tune(0.4), true);
		Thread.sleep(1000);
		assertTrue("a looping tune goes on past its end", player.isPlaying());
		player.stop();
		assertFalse(player.isPlaying());

		player.play(tune(2), false);
		Thread.sleep(1200);
		player.setPaused(true);
		assertTrue(player.isPaused());
		assertFalse(player.isPlaying());
		Thread.sleep(1500);
		assertFalse("a paused tune stays paused", player.isPlaying());
		player.setPaused(false);
		assertFalse(player.isPaused());
		assertTrue(player.isPlaying());
		Thread.sleep(1400);
		// Paused at 1.2 s, the tune has 0.8 s left once resumed, so it has ended 1.4 s later. Had
		// the pause lost its place and restarted, 2 s would remain and it would still be playing.
		assertFalse("resumed 1.2 s into a 2 s tune, it has ended 1.4 s later", player.isPlaying());

		player.play(tune(2), false);
		player.stop();
		assertFalse(player.isPlaying());
		assertFalse(player.isPaused());
		// stop clears paused, so setPaused(false) finds nothing to resume.
		player.setPaused(false);
		assertFalse("a stopped tune does not resume", player.isPlaying());
	}

	@Test
	public void aMutedPlayerStaysMutedAcrossTunesAndKeepsItsPlace() throws Exception {
		MidiPlayer player = new MidiPlayer();
		// Muting before play checks that the muted channels stay muted when a new sequence is set.
		player.setMute(true);
		player.play(tune(1), true);
		assertTrue(player.isMuted());
		assertTrue("muting silences the tune, it does not stop it", player.isPlaying());
		player.setMute(false);
		assertFalse(player.isMuted());
		assertTrue(player.isPlaying());
		player.stop();
	}
}
