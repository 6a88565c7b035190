package unnamed;

import android.os.Bundle;

/**
 * Part of the stand-in for the Facebook client (see Facebook): how a Facebook dialog ends.
 */
public interface DialogListener {
	void onComplete(Bundle values);

	void onCancel();

	void onError(DialogError error);

	void onFacebookError(FacebookError error);
}
