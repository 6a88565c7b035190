/*
 * Mutable record for one progress entry: an active flag, a label, capacity, total, count, index
 * and a running score.
 */
package unnamed;

public class ProgressState {

	private boolean active;
	private String label;
	private int capacity;
	private int total;
	private int count;
	private int index;
	/**
	 * Starts at 0, so addScore works before any call to setScore.
	 */
	private int score = 0;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Adds to the current score instead of replacing it: from 0, calling addScore(5) twice gives
	 * 10. Int overflow wraps silently.
	 */
	public void addScore(int score) {
		this.score += score;
	}

	public int getTotal() {
		return total;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getLabel() {
		return label;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public boolean isActive() {
		return active;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

}
