package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Facebook client, whose service cannot be had here. A login dialog completes at
 * once; a feed dialog completes with a new post id; a friends request answers on a background
 * thread, as the real one does, with the JSON array of friends (uid, name, pic_square) read from
 * the file FRIENDS_FILE in the app's files folder, or "[]" when there is none or it cannot be
 * read.
 */
public class Facebook {
	public static final String FRIENDS_FILE = "friends.json";

	private int postCount = 0;

	public void authorize(Context context, DialogListener listener) {
		listener.onComplete(new Bundle());
	}

	/** Opens the dialog named by action ("feed" posts params to the player's wall). */
	public void dialog(Context context, String action, Bundle params, DialogListener listener) {
		Bundle values = new Bundle();
		if (action.equals("feed")) {
			postCount++;
			values.putString("post_id", System.currentTimeMillis() + "_" + postCount);
		}
		listener.onComplete(values);
	}

	public void requestFriends(final Context context, final ResponseCallback listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String friends = "[]";
				File file = new File(context.getFilesDir(), FRIENDS_FILE);
				if (file.exists()) {
					try {
						friends = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
					} catch (IOException e) {
						// An unreadable file answers like a missing one.
					}
				}
				listener.onResponse(friends, null);
			}
		}).start();
	}
}
