import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Plays sounds kept as raw file bytes on up to 32 channels, each holding one Clip. Slots are freed
 * in update() when a clip stops.
 */
public class SoundManager implements LineListener {

	private boolean muted;
	private Clip[] channelArray;
	private int[] channelSoundIdRef;
	private Vector soundByteData;
	public static final int AUTO_ASSIGN_CHANNEL = -1;

	public SoundManager() {
		// initialize
		soundByteData = new Vector();
		// channelSoundIdRef[i] holds the sound ID on channel i, or -1 when that channel is free.
		channelSoundIdRef = new int[32];
		channelArray = new Clip[32];
		muted = false;

		// init array elements
		for (int i = 0; i < 32; i++) channelSoundIdRef[i] = -1;
	}

	/**
	 * adds a sound to the sound manager returning an ID that can be used to reference the sound file
	 * @param url the string path to the sound file
	 * @return the sound ID of type integer for the sound added
	 */
	public int addSound(String url) {
		URL soundURL = SoundManager.class.getResource(url);
		byte[] soundBytes = null;
		int soundByteArraySize = 0;

		try {
			// The content length sizes the buffer. The whole file stays in memory so each play can
			// build a fresh stream from it.
			soundByteArraySize = soundURL.openConnection().getContentLength();
		} catch (IOException e) {
			System.out.println(e); // Print the exception to the console
			System.out.println("There was a problem reading the sound file: " + url);
			// Any read failure ends the whole program rather than returning an ID.
			System.exit(1);
		}

		// allocate array for sound
		soundBytes = new byte[soundByteArraySize];

		// read sound into array
		try {
			InputStream inputStream = soundURL.openStream();
			inputStream.readNBytes(soundBytes, 0, soundBytes.length);
			inputStream.close();
		} catch (IOException e) {
			System.out.println(e); // Print the exception to the console
			System.out.println("There was a problem reading the sound file: " + url);
			System.exit(1);
		}

		// add the sound to the vector.
		soundByteData.add(soundBytes);

		// return the newly added sounds indice.
		return (soundByteData.size() - 1);
	}

	/**
	 * plays the sound from the indicated channel and specifies whether or not to loop
	 * @param soundId the ID of the sound loaded with addSound() to be played
	 * @param loop true = sound loops, false = sound does not loop
	 * @param channel the play channel for the audio, or AUTO_ASSIGN_CHANNEL
	 */
	public synchronized void play(int soundId, boolean loop, int channel) {

		if (muted) { return; }

		int dataLineChannelNum = -1;
		// Make sure the channel id is in range.
		if (channel < AUTO_ASSIGN_CHANNEL || channel >= 32) {
			System.out.println("Channel ID was out of range");
			return;
		}

		// Make sure that the sound that was set is valid.
		if (soundId < 0 || soundId >= soundByteData.size()) {
			System.out.println("Sound ID was out of range");
			return;
		}

		// if auto assignment was used to assign channel
		if (channel == AUTO_ASSIGN_CHANNEL) {

			// Takes the lowest channel that has no clip or whose clip is closed.
			for (int i = 0; i < 32; i++) {
				// check if the sound play channel is unused or not open
				if (channelArray[i] == null || channelArray[i].isOpen() == false) {
					dataLineChannelNum = i;
					break;
				}
			}

			// all channels are in use so return.
			if (dataLineChannelNum == -1) {
				System.out.println("Could not find a suitable channel");
				return;
			}
		} else {
			// An explicit channel has its current clip stopped before a new clip takes its slot.
			stopChannel(channel);
			dataLineChannelNum = channel;
		}

		// load and play the sound
		try {
			// Get the sound from the vector.
			byte[] soundBytes = (byte[]) soundByteData.get(soundId);

			// Open stream from byte array
			AudioInputStream audioInStream = AudioSystem.getAudioInputStream(new ByteArrayInputStream(soundBytes));

			// Get Data info for the sound
			AudioFormat format = audioInStream.getFormat();
			// The buffer size is frame count times frame size in bytes, so 1000 frames of 4 bytes
			// give 4000.
			DataLine.Info info = new DataLine.Info(Clip.class, audioInStream.getFormat(), ((int) audioInStream.getFrameLength() *
					format.getFrameSize()));

			// Get a clip resource to use
			channelArray[dataLineChannelNum] = (Clip) AudioSystem.getLine(info);

			// Add the sound manager as a listener so that the sound manager can free up channels when the clip stops
			channelArray[dataLineChannelNum].addLineListener(this);

			// Format the clip to the audio stream
			channelArray[dataLineChannelNum].open(audioInStream);

			// make a reference to the soundID that is playing on the Data Line
			channelSoundIdRef[dataLineChannelNum] = soundId;

			// Does the sound loop
			if (loop) channelArray[dataLineChannelNum].loop(Clip.LOOP_CONTINUOUSLY);
			else channelArray[dataLineChannelNum].loop(0);

		} catch (Exception e) {
			System.out.println(e);

			// dataLineChannelNum is a valid index here, because both paths above return before the
			// try when no channel is chosen.
			if (channelArray[dataLineChannelNum] != null) {
				if (channelArray[dataLineChannelNum].isOpen()) channelArray[dataLineChannelNum].close();
				channelArray[dataLineChannelNum] = null;
				channelSoundIdRef[dataLineChannelNum] = -1;
			}
		}
	}

	/**
	 * stops a sound from playing if it is playing
	 * @param soundId the sound ID
	 */
	public synchronized void stop(int soundId) {
		for (int i = 0; i < 32; i++) {
			if (channelSoundIdRef[i] == soundId) {
				// Only the first channel holding this sound is stopped.
				channelArray[i].stop();
				break;
			}
		}
	}

	/**
	 * stops the selected channel
	 */
	public synchronized void stopChannel(int channel) {
		if (isChannelPlaying(channel)) {
			channelArray[channel].stop();
		}
	}

	/**
	 * checks if the indicated sound channel is playing a sound
	 * @param channel the channel number
	 * @return returns TRUE if the sound is playing, else return FALSE if silent
	 */
	public synchronized boolean isChannelPlaying(int channel) {
		// A channel counts as playing while it has a clip and that clip is open.
		return channelArray[channel] == null || channelArray[channel].isOpen() == false ? false : true;
	}

	/**
	 * checks if a sound is being played on any channel
	 * @param soundId the sound ID
	 * @return returns TRUE if the sound is playing, else return FALSE if silent
	 */
	public boolean isSoundPlaying(int soundId) {
		for (int i = 0; i < 32; i++) {
			if (channelSoundIdRef[i] == soundId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * called when a LineEvent is thrown that happens on a data line
	 * @param event the event that has been fired
	 */
	public synchronized void update(LineEvent event) {
		// event.getLine() returns the data line that generated the event; free its channel and close it
		if (event.getType() == LineEvent.Type.STOP) {
			// Frees every slot holding the stopped line, then closes the line so auto assignment
			// sees the channel as free.
			for (int i = 0; i < 32; i++) {
				if (channelArray[i] == event.getLine()) {
					channelArray[i] = null;
					channelSoundIdRef[i] = -1;
				}
			}
			event.getLine().close();
		}
	}

	/**
	 * Stops all the channels from playing if they are currently playing
	 */
	public void stopAllChannels() {
		for (int i = 0; i < 32; i++) stopChannel(i);
	}

	/**
	 * Tells whether sounds are muted
	 * @return returns TRUE if sounds are muted, else FALSE for playing sounds
	 */
	public boolean isMuted() {
		return muted;
	}

	/**
	 * enables sound to be either muted or unmuted
	 * @param flag TRUE mutes the sound, FALSE unmutes the sound if muted.
	 */
	public void setMute(boolean flag) {
		muted = flag;
	}
}
