import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;

/**
 * Plays the game's music: a MIDI sequence, once or looping, that can be paused, stopped and muted.
 */
public class MidiPlayer {
	private Sequencer sequencer;
	private Synthesizer synthesizer;
	private boolean paused;
	private boolean muted;

	public MidiPlayer() {
		paused = false;
		muted = false;

		try {
			// the sequencer plays through a synthesizer of its own, so that muting it silences only this player
			sequencer = MidiSystem.getSequencer(false);
			sequencer.open();
			synthesizer = MidiSystem.getSynthesizer();
			synthesizer.open();
			sequencer.getTransmitter().setReceiver(synthesizer.getReceiver());
		} catch (MidiUnavailableException e) {
			System.out.println(e); // Print the exception to the console
			System.out.println("There was a problem opening the MIDI player");
		}
	}

	/**
	 * loads a MIDI sequence from the class path
	 * @param url the string path to the music file
	 * @return the sequence, or null if it could not be read
	 */
	public Sequence getSequence(String url) {
		try {
			return MidiSystem.getSequence(MidiPlayer.class.getResource(url));
		} catch (Exception e) {
			System.out.println(e); // Print the exception to the console
			System.out.println("There was a problem reading the music file: " + url);
			return null;
		}
	}

	/**
	 * plays a sequence from its start
	 * @param sequence the sequence loaded with getSequence()
	 * @param loop true = the sequence loops, false = it plays once
	 */
	public void play(Sequence sequence, boolean loop) {
		try {
			sequencer.setSequence(sequence);
			sequencer.setTickPosition(0);
			sequencer.setLoopCount(loop ? Sequencer.LOOP_CONTINUOUSLY : 0);
			sequencer.start();
			paused = false;
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * stops the sequence; the next play starts it over
	 */
	public void stop() {
		sequencer.stop();
		paused = false;
	}

	public boolean isPlaying() {
		return sequencer.isRunning();
	}

	/**
	 * pauses a playing sequence where it is, or resumes a paused one from there
	 * @param flag TRUE pauses, FALSE resumes
	 */
	public void setPaused(boolean flag) {
		if (flag && isPlaying()) {
			sequencer.stop();
			paused = true;
		} else if (!flag && paused) {
			sequencer.start();
			paused = false;
		}
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * silences or restores every channel of this player's synthesizer; the sequence goes on playing
	 * @param flag TRUE mutes the music, FALSE unmutes it
	 */
	public void setMute(boolean flag) {
		muted = flag;
		MidiChannel[] channels = synthesizer.getChannels();
		for (int i = 0; i < channels.length; i++) {
			if (channels[i] != null) channels[i].setMute(flag);
		}
	}

	public boolean isMuted() {
		return muted;
	}
}
