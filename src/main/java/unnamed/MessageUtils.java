package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one short message at a time over the game.
 */
public class MessageUtils {
	/**
	 * Set by the activity at start, before any message is shown.
	 */
	public static Context context;
	private static Toast current;

	public static void showMessage(String message) {
		dismissMessage();
		current = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		current.show();
	}

	public static void dismissMessage() {
		if (current != null) {
			current.cancel();
			current = null;
		}
	}
}
