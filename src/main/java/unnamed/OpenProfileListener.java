package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The OK button of the "open profile" dialog: opens the friend's profile page.
 */
public class OpenProfileListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final long uid;

	public OpenProfileListener(Activity activity, long uid) {
		this.activity = activity;
		this.uid = uid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=" + uid)));
	}
}
