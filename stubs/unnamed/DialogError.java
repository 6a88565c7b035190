package unnamed;

/**
 * Part of the stand-in for the Facebook client (see Facebook): a dialog that could not be shown.
 */
public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
