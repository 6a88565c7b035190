package unnamed;

/**
 * Listener of a Facebook request; it is called on the request's background thread.
 */
public abstract class ResponseCallback {
	public abstract void onResponse(String response, Object state);
}
