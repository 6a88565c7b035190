/*
 * A checked exception that carries only an optional message string.
 */
package unnamed;

public class GameException extends Exception {
	public GameException() {
		super();
	}

	public GameException(String message) {
		super(message);
	}
}
