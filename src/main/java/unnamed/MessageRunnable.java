/*
 * Holds an activity and a message and, each time it runs, shows the message as a long toast over
 * that activity, so it belongs on a looper thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a message on an activity when run.
 */
public class MessageRunnable implements Runnable {
	final Activity activity;
	final String message;

	public MessageRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
