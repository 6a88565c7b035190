/*
 * Robolectric tests of the game's Facebook parts: the friends button, the share reward and the
 * feed-dialog errors. Friends come from a JSON file in the app's files directory named
 * Facebook.FRIENDS_FILE, each with a picture saved as a local PNG whose file URI is its
 * pic_square, so no network is read. On the first start the friends open the FriendsList screen
 * with method fql; on a later start they are counted and scored, and three are drawn on the
 * canvas.
 */
package de.dordalix.mycityfarm;

import static de.dordalix.mycityfarm.GameTestSupport.start;
import static de.dordalix.mycityfarm.GameTestSupport.tap;
import static de.dordalix.mycityfarm.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.facebook.FriendsList;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DialogError;
import unnamed.Facebook;
import unnamed.FacebookError;
import unnamed.WallPostListener;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/** Puts four friends, with their pictures as local files, where Facebook answers from. */
	private static void writeFriends(MyLittleFarm2Activity activity) throws Exception {
		JSONArray friends = new JSONArray();
		// Friend i gets a picture 10 * i px wide, so the third is 30 px, which lets a later test
		// tell the pictures apart.
		for (int i = 1; i <= 4; i++) {
			File picture = new File(activity.getFilesDir(), "friend" + i + ".png");
			FileOutputStream out = new FileOutputStream(picture);
			Bitmap.createBitmap(10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// uids are written as the strings "101" to "104", and pic_square as a file URI that
			// URL.openStream can read.
			friends.put(new JSONObject().put("uid", "10" + i).put("name", "Friend " + i).put("pic_square", picture.toURI().toString()));
		}
		Files.write(new File(activity.getFilesDir(), Facebook.FRIENDS_FILE).toPath(), friends.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void tapFriends(GameCanvas canvas) {
		tap(canvas, canvas.friendsButton.getX() + 10, canvas.friendsButton.getY() + 10);
	}

	@Test
	public void friendsOnTheFirstStartOpenTheFriendsList() throws Exception {
		MyLittleFarm2Activity activity = start();
		writeFriends(activity);
		tapFriends(activity.gameCanvas);
		assertEquals(1, activity.gameCanvas.shareMode);
		// The activity start does not happen within the tap, so the test idles the main looper and
		// polls until a started activity is queued.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FriendsList.class.getName(), intent.getComponent().getClassName());
		assertEquals("fql", intent.getStringExtra("METHOD"));
		assertTrue(activity.gameCanvas.friendList.isEmpty());
		FriendsList screen = Robolectric.buildActivity(FriendsList.class, intent).setup().get();
		assertEquals(4, ((ListView) screen.findViewById(R.id.friends_list)).getAdapter().getCount());
	}

	@Test
	public void friendsOnALaterStartAreCountedAndThreeShown() throws Exception {
		// Starting and finishing one game first makes the next start a later one, which counts the
		// friends instead of opening the list.
		start().finish();
		MyLittleFarm2Activity activity = start();
		writeFriends(activity);
		tapFriends(activity.gameCanvas);
		waitFor(() -> activity.gameCanvas.friendList.size() == 3);
		assertEquals(3, activity.gameCanvas.friendList.size());
		assertEquals("Friend 3", activity.gameCanvas.friendList.get(2).getName());
		assertEquals(30, activity.gameCanvas.friendList.get(2).getPicture().getWidth());
		// All four friends are counted even though three are shown: counter 9 and progress 1 both
		// record 4.
		assertEquals(4, activity.game.counters[9].getCounts()[0]);
		assertEquals(4, activity.game.progress[1].getScore());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aWallPostGivesTheSharingRewardOnce() throws Exception {
		MyLittleFarm2Activity activity = start();
		GameCanvas canvas = activity.gameCanvas;
		tap(canvas, canvas.shareButton.getX() + 10, canvas.shareButton.getY() + 10);
		assertEquals(2, canvas.shareMode);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GameLoop.SHARE_REWARD_COINS, activity.game.wallet.getCoins());
		assertEquals(4, canvas.nextScreen);

		// nextScreen is reset so the next assert shows the listener sets it to 4 again, while an
		// empty Bundle adds no coins and toasts that no post was made.
		canvas.nextScreen = 0;
		new WallPostListener(canvas).onComplete(new Bundle());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GameLoop.SHARE_REWARD_COINS, activity.game.wallet.getCoins());
		assertEquals("No wall post made", ShadowToast.getTextOfLatestToast());
		assertEquals(4, canvas.nextScreen);
	}

	@Test
	public void errorsOfTheFeedDialogReachWallPostListenerOnError() throws Exception {
		MyLittleFarm2Activity activity = start();
		WallPostListener listener = new WallPostListener(activity.gameCanvas);
		listener.onFacebookError(new FacebookError("Session expired"));
		assertEquals("Facebook Error: Session expired", ShadowToast.getTextOfLatestToast());
		listener.onError(new DialogError("No connection"));
		assertEquals("Facebook Error: No connection", ShadowToast.getTextOfLatestToast());
		assertNotNull(activity.gameCanvas);
	}
}
