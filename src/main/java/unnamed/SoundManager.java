/*
 * Static audio helpers. Effects play through the activity's game sound object, and random effects
 * pick one of three ids. Volume changes go through an AudioManager that is fetched on first use
 * and then cached in a static field.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

public class SoundManager {
	
	private static MediaPlayer mediaPlayer;
	private static final String TAG = SoundManager.class.getSimpleName();
	private static AudioManager audioManager;
	public static void stopMusic() {
		/**Stop sound*/
		if(SoundManager.mediaPlayer != null) {
			SoundManager.mediaPlayer.pause();
			SoundManager.mediaPlayer.stop();
		}
	}
	
	public static void playSound(Context ctx, int soundResource, MyLittleFarm2Activity parent) {
		parent.game.sounds.play(ctx, soundResource);
	}
	
	public static void playRandomSound(Context ctx, MyLittleFarm2Activity parent) {
		// randomInt(1, 3) keeps drawing nextInt() % 4, which lies in -3 to 3, until the value is
		// at least 1. So only 1, 2 or 3 reach the switch, mapped to ids 8, 9 and 10.
		int randomInt = RenderUtils.randomInt(1, 3);
		
		switch(randomInt) {
			case 1: playSound(ctx, 8, parent);
			break;
			case 2: playSound(ctx, 9, parent);
			break;
			case 3: playSound(ctx, 10, parent);
			break;
			default: Log.e(TAG, "this should not happen...");
			break;
		}
	}
	
	public static void raiseVolume(MyLittleFarm2Activity parent) {
		if(audioManager == null)
			SoundManager.audioManager = (AudioManager) parent.getSystemService(Context.AUDIO_SERVICE);
		
		if((audioManager != null)) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
	}
	
	public static void playFixedSound(Context ctx, int soundResource, MyLittleFarm2Activity parent) {
		// Plays id 11 whatever soundResource is passed.
		playSound(ctx, 11, parent);
	}
	
	public static void lowerVolume(MyLittleFarm2Activity parent) {
		if(audioManager == null)
			SoundManager.audioManager = (AudioManager) parent.getSystemService(Context.AUDIO_SERVICE);
		
		if((audioManager != null)) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}
	}

}
