/*
 * Holds up to five crop slots as parallel int arrays, one array per attribute, so a single
 * position index names the same slot in every array. Callers write a slot field by field through
 * the set...At methods and read whole columns through the getters.
 */
package unnamed;

public class CropTable {

	/**
	 * Kept apart from the arrays: setting it neither resizes them nor limits which positions the
	 * setters accept.
	 */
	private int size;

	/**
	 * Every array has exactly five entries, so a position outside 0 to 4 makes any setter throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] cropIds = new int[5];
	private int[] cropTimes = new int[5];
	private int[] cropCounts = new int[5];
	private int[] cropStates = new int[5];
	private int[] cropLevels = new int[5];
	private int[] cropYields = new int[5];
	private int[] cropPrices = new int[5];
	private int[] cropFlags = new int[5];
	private int[] cropStarts = new int[5];
	private int[] cropEnds = new int[5];

	public void setSize(int size) {
		this.size = size;
	}

	public void setCropIdAt(int id, int position) {
		this.cropIds[position] = id;
	}

	public int[] getCropIds() {
		// Returns the live array rather than a copy, so a caller that writes into it changes the
		// table.
		return cropIds;
	}

	public void setCropTimeAt(int cropTime, int position) {
		this.cropTimes[position] = cropTime;
	}

	public int[] getCropTimes() {
		return cropTimes;
	}

	public void setCropCountAt(int cropAmount, int position) {
		this.cropCounts[position] = cropAmount;
	}

	public int[] getCropCounts() {
		return cropCounts;
	}

	public void setCropStateAt(int cropState, int position) {
		this.cropStates[position] = cropState;
	}

	public int[] getCropStates() {
		return cropStates;
	}

	public void setCropLevelAt(int cropLevel, int position) {
		this.cropLevels[position] = cropLevel;
	}

	public int[] getCropLevels() {
		return cropLevels;
	}

	public void setCropYieldAt(int cropYield, int position) {
		this.cropYields[position] = cropYield;
	}

	public int[] getCropYields() {
		return cropYields;
	}

	public void setCropPriceAt(int cropPrice, int position) {
		this.cropPrices[position] = cropPrice;
	}

	public int[] getCropPrices() {
		return cropPrices;
	}

	public void setCropFlagAt(int flag, int position) {
		this.cropFlags[position] = flag;
	}

	public int[] getCropFlags() {
		return cropFlags;
	}

	public int getSize() {
		return size;
	}

	public void setCropStartAt(int cropStart, int position) {
		this.cropStarts[position] = cropStart;
	}

	public void setCropEndAt(int cropEnd, int position) {
		this.cropEnds[position] = cropEnd;
	}

}
