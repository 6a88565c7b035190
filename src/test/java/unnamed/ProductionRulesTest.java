/*
 * Robolectric tests of production timing: building stages and crashes, slot values taken from a
 * config row, slot timers and stock, and the auto-save interval. Every slot built by the helper
 * first rewrites row 99 of the shared GameConfig.houseSlots, and the auto-save test reads its
 * result from static GameConfig fields.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductionRulesTest {

	private static ProductionBuilding building(int minutes) {
		ProductionBuilding building = new ProductionBuilding(2, 0, 0);
		building.setMinutes(minutes);
		return building;
	}

	@Test
	public void buildingStagesAreFifthsOfItsTimeAndTheLastIsReady() {
		// Ten minutes are 600 s in fifths of 120 s: 250 s falls in the third, 479 s in the fourth,
		// and 600 - 479 = 121 s shows as 0:02:01.
		ProductionBuilding building = building(10);
		building.updateProgress(250);
		assertEquals(3, building.getStage());
		building.updateProgress(479);
		assertEquals(4, building.getStage());
		assertFalse(building.isReady());
		assertEquals("0:02:01", building.formatTimeLeft(true));
		// Past 480 s, the start of the fifth stage, elapsed stays 480 and the building is ready.
		building.updateProgress(700);
		assertEquals(5, building.getStage());
		assertEquals(480, building.getElapsed());
		assertTrue(building.isReady());
		assertEquals("0: 00: 00", building.formatTimeLeft(true));
		building.reset();
		building.updateStage(5);
		assertFalse(building.isReady());
	}

	@Test
	public void buildingCrashesOnceItsTicksReachCapacityBeforeTheLastStage() {
		ProductionBuilding building = building(10);
		// With false, time left counts to capacity: 3 - 2 = 1 s; progress reaching 3 crashes the
		// building.
		building.capacity = 3;
		building.updateProgress(1);
		building.updateProgress(2);
		assertFalse(building.exploding);
		assertEquals("0:00:01", building.formatTimeLeft(false));
		building.updateProgress(3);
		assertTrue(building.exploding);
		// Progress beyond the last stage ends the crash; a 1-minute building at 100 s, past its
		// last stage at 48 s, does not crash.
		building.updateProgress(600);
		assertFalse(building.exploding);

		ProductionBuilding ready = building(1);
		ready.capacity = 1;
		ready.updateProgress(100);
		assertFalse(ready.exploding);
	}

	/** Config row of variant 7: type 31, cost 15, base time 50, wait 2 min, bonuses 1-4, grow 3 min. */
	private static ProductionSlot slot(int type, int variant) {
		int[] row = new int[22];
		row[0] = 7;
		row[1] = 31;
		row[9] = 15;
		row[12] = 50;
		row[13] = 2;
		row[15] = 1;
		row[16] = 2;
		row[17] = 3;
		row[18] = 4;
		row[19] = 9;
		row[21] = 3;
		GameConfig.houseSlots[99] = row;
		return new ProductionSlot(1, 2, type, false, variant);
	}

	@Test
	public void slotTakesItsValuesFromItsConfigRow() {
		ProductionSlot slot = slot(31, 7);
		// Minutes in the row become seconds, wait 2 to 120 and grow 3 to 180, while crop time 9
		// stays; only type 31 gets bonuses, and variant 8 gets no wait.
		assertEquals(120, slot.getWaitTime());
		assertEquals(180, slot.getGrowTime());
		assertEquals(9, slot.getCropTime());
		assertArrayEquals(new int[] {1, 2, 3, 4}, slot.getBonuses());
		assertArrayEquals(new int[4], slot(28, 7).getBonuses());
		assertEquals(0, slot(31, 8).getWaitTime());
	}

	@Test
	public void slotCostAndTimeGrowByStage() {
		ProductionSlot slot = slot(28, 7);
		assertEquals(15, slot.getScaledCost());
		assertEquals(50, slot.getScaledBaseTime());
		slot.setStage(2);
		assertEquals(25, slot.getScaledCost());
		slot.setStage(4);
		assertEquals(51, slot.getScaledCost());
		assertEquals(67, slot.getScaledBaseTime());
		slot.setStage(6);
		assertEquals(90, slot.getScaledCost());
		slot.setStage(7);
		// Stage 7 gives the unscaled 15 again.
		assertEquals(15, slot.getScaledCost());
	}

	@Test
	public void slotTimersCountWhileActiveAndTurnItReady() {
		ProductionSlot slot = slot(28, 7);
		slot.setDisabled(true);
		slot.setActive(false);
		slot.tick();
		assertEquals(0, slot.getTimer());
		slot.setActive(true);
		for (int second = 0; second < 119; second++) {
			slot.tick();
			slot.updateTimer();
		}
		assertFalse(slot.getIdle());
		assertTrue(slot.getFinished());
		// After 119 ticks time left, starting at 20, reaches -99; the 120th tick, matching the 120
		// s wait, makes the slot idle.
		assertEquals(20 - 119, slot.getTimeLeft());
		slot.tick();
		assertTrue(slot.getIdle());
		slot.setTimer(9900000);
		slot.tick();
		assertEquals(9900000, slot.getTimer());

		ProductionSlot shop = slot(29, 7);
		shop.setDisabled(true);
		// A disabled type 29 slot counts down only while hovered.
		shop.updateTimer();
		assertEquals(20, shop.getTimeLeft());
		shop.setHovered(true);
		shop.updateTimer();
		assertEquals(19, shop.getTimeLeft());
	}

	@Test
	public void slotGrowTimeAndStockStayAtZeroOrAbove() {
		ProductionSlot slot = slot(31, 7);
		slot.setAutoHarvest(true);
		// A negative grow time is held at 0, wilts the crop and ends auto-harvest; a later grow
		// time leaves it wilted.
		slot.setGrowTime(-5);
		assertEquals(0, slot.getGrowTime());
		assertTrue(slot.getWilted());
		assertFalse(slot.getAutoHarvest());
		slot.setGrowTime(30);
		assertEquals(30, slot.getGrowTime());
		assertTrue(slot.getWilted());

		slot.setDisabled(true);
		slot.setStock(1);
		slot.decrementStock();
		assertEquals(0, slot.getStock());
		assertTrue(slot.getIdle());
		slot.decrementStock();
		assertEquals(0, slot.getStock());
	}

	@Test
	public void autoSaveFiresAtMostOnceInFiveSeconds() {
		AutoSaveTimer timer = new AutoSaveTimer();
		timer.setCellRow(3);
		timer.setCellCol(4);
		timer.setDone(true);
		GameConfig.isGameOver = false;
		// A save copies the cell row into frameCount and the column into currentLevel, sets
		// isGameOver and clears done.
		timer.saveIfDue();
		assertTrue(GameConfig.isGameOver);
		assertEquals(3, GameConfig.frameCount);
		assertEquals(4, GameConfig.currentLevel);
		assertFalse(timer.getDone());
		timer.setCellRow(8);
		timer.saveIfDue();
		assertEquals(3, GameConfig.frameCount);
		// Moving the last save back 5000 ms lets the next call save although done is false.
		timer.lastSaveMs -= 5000;
		timer.saveIfDue();
		assertEquals(8, GameConfig.frameCount);
	}
}
