package unnamed;

/**
 * A task that hands its work to runActivityAction when it is run.
 */
public abstract class GameTask implements Runnable {

	public abstract void runActivityAction();

	@Override
	public void run() {
		runActivityAction();
	}
}
