/*
 * Loads four clips into a SoundPool when built, then plays one by its sound number.
 */
package de.dordalix.mycityfarm;

import android.content.Context;
import android.media.SoundPool;

/**
 * Plays the game's sound clips by the numbers SoundManager uses (8 to 11).
 */
public class SoundPlayer {
	/**
	 * A sound number minus FIRST_SOUND gives its index; for example, play(context, 11) plays
	 * soundIds[3], the clip of sound11.
	 */
	private static final int FIRST_SOUND = 8;
	private static final int[] CLIPS = {R.raw.sound8, R.raw.sound9, R.raw.sound10, R.raw.sound11};

	final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
	private final int[] soundIds = new int[CLIPS.length];

	public SoundPlayer(Context context) {
		for (int i = 0; i < CLIPS.length; i++) {
			soundIds[i] = pool.load(context, CLIPS[i], 1);
		}
	}

	public void play(Context context, int sound) {
		pool.play(soundIds[sound - FIRST_SOUND], 1.0f, 1.0f, 1, 0, 1.0f);
	}
}
