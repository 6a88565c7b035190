package unnamed;

/**
 * Base of the feed dialog's listeners: both kinds of error reach onError(FacebookError).
 */
public abstract class BaseFeedCallback implements DialogListener {

	public abstract void onError(FacebookError error);

	@Override
	public void onFacebookError(FacebookError error) {
		onError(error);
	}

	@Override
	public void onError(DialogError error) {
		onError(new FacebookError(error.getMessage()));
	}
}
