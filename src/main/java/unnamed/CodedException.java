/*
 * Wraps a BillingResult in a checked exception: the code-and-message constructors build the result
 * first, every constructor ends in the two-argument one, and getError returns the stored result.
 */
package unnamed;

public class CodedException extends Exception {

	BillingResult error;

	public CodedException(int responseCode, String debugMessage) {
		this(new BillingResult(responseCode, debugMessage));
	}

	public CodedException(int responseCode, String debugMessage, Exception cause) {
		this(new BillingResult(responseCode, debugMessage), cause);
	}

	public CodedException(BillingResult error) {
		this(error, null);
	}

	public CodedException(BillingResult error, Exception cause) {
		super(error.getMessage(), cause);

		this.error = error;
	}

	public BillingResult getError() {
		return error;
	}
}
