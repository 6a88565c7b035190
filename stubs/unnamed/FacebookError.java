package unnamed;

/**
 * Part of the stand-in for the Facebook client (see Facebook): an error that Facebook answered.
 */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
