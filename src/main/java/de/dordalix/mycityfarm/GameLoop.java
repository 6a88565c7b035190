package de.dordalix.mycityfarm;

import android.os.Bundle;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.ActivityActionTask;
import unnamed.AutoSaveTimer;
import unnamed.CurrencyWallet;
import unnamed.Facebook;
import unnamed.FriendsResponseHandler;
import unnamed.ProgressState;
import unnamed.SlotCounts;
import unnamed.WallPostListener;

/**
 * The game's state beside the city (coins, counters, progress, queued actions) and the calls that
 * change it from the Facebook and billing callbacks.
 */
public class GameLoop {
	/** Coins in the coin pack that the store sells (GameConfig.pref_name). */
	public static final int COIN_PACK_COINS = 1000;
	/** Coins for sharing the city's progress on the wall. */
	public static final int SHARE_REWARD_COINS = 100;
	/** Action run after a wall post: the sharing reward. */
	public static final int ACTION_SHARE_REWARD = 1;

	final GameCanvas canvas;
	public final SoundPlayer sounds;
	final Facebook facebook = new Facebook();
	public final CurrencyWallet wallet = new CurrencyWallet();
	/** Counters by slot; slot 9 counts the friends. */
	public final SlotCounts[] counters = new SlotCounts[10];
	/** Progress entries; entry 1 follows the friends. */
	public final ProgressState[] progress = new ProgressState[2];
	final AutoSaveTimer autoSave = new AutoSaveTimer();
	final Queue<Integer> pendingActions = new ConcurrentLinkedQueue<Integer>();

	public GameLoop(GameCanvas canvas) {
		this.canvas = canvas;
		this.sounds = new SoundPlayer(canvas.getContext());
		for (int i = 0; i < counters.length; i++) {
			counters[i] = new SlotCounts();
		}
		for (int i = 0; i < progress.length; i++) {
			progress[i] = new ProgressState();
		}
	}

	/** Asks Facebook for the player's friends; FriendsResponseHandler gets the answer. */
	public void loadFriendList() {
		facebook.requestFriends(canvas.getContext(), new FriendsResponseHandler(canvas));
	}

	/** Opens the feed dialog with the player's progress; levelUp picks the text. */
	public void shareLevelProgress(boolean levelUp) {
		int coins = wallet.getCoins();
		Bundle params = new Bundle();
		params.putString("name", canvas.getContext().getString(R.string.app_name));
		params.putString("description", levelUp
				? "My city has grown to a new level, with " + coins + " coins!"
				: "My city has earned " + coins + " coins so far. Come and build yours!");
		facebook.dialog(canvas.getContext(), "feed", params, new WallPostListener(canvas));
	}

	/** A bought coin pack has been consumed: the coins are the player's. */
	public void onPurchaseComplete() {
		canvas.winCoins(COIN_PACK_COINS, canvas.getWidth() / 2, canvas.getHeight() / 2);
	}

	/** Adds amount to count index of counter slot. */
	public void updateSlotValue(int slot, int index, int amount) {
		counters[slot].setCountAt(counters[slot].getCounts()[index] + amount, index);
	}

	public void addProgress(int entry, int amount) {
		progress[entry].addScore(amount);
	}

	/** Queues action id and posts a task that runs it on the main thread. */
	public void scheduleAction(int id) {
		pendingActions.add(id);
		canvas.post(new ActivityActionTask(GameCanvas.getActivityContext(canvas)));
	}

	/** Runs the next queued action. */
	void runNextAction() {
		Integer action = pendingActions.poll();
		if (action != null && action == ACTION_SHARE_REWARD) {
			canvas.winCoins(SHARE_REWARD_COINS, canvas.getWidth() / 2, canvas.getHeight() / 2);
		}
	}
}
