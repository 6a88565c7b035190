/*
 * Robolectric tests of the FriendsList screen, started with an intent that carries a request
 * method and a raw API response. They check the rows the list adapter builds, the hint toast, the
 * dialog a tap opens and the profile intent that a positive answer starts. A Graph-style object
 * with a data array, a bare array with numeric uids and a response that fails to parse are
 * covered.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendsListTest {

	/**
	 * Builds the activity through its whole start-up with both extras, then idles the main looper
	 * so work posted during start, such as the hint toast, has run before the asserts.
	 */
	private static FriendsList open(String method, String response) {
		Intent intent = new Intent().putExtra("API_RESPONSE", response).putExtra("METHOD", method);
		FriendsList screen = Robolectric.buildActivity(FriendsList.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static String row(FriendsList screen, int position) {
		return ((TextView) screen.friendsList.getAdapter().getView(position, null, screen.friendsList)).getText().toString();
	}

	/** Taps the friend at position and answers the dialog with button. */
	private static void tapFriend(FriendsList screen, int position, int button) {
		// With a null view, position serves as both position and id; the AlertDialog the screen
		// opens is then the latest dialog.
		screen.friendsList.performItemClick(null, position, position);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheFriendsOfAGraphResponse() {
		FriendsList screen = open("graph", "{\"data\":[{\"id\":\"11\",\"name\":\"Ann\"},{\"id\":\"12\",\"name\":\"Bob\"}]}");
		assertEquals(2, screen.friendsList.getAdapter().getCount());
		assertEquals("Bob", row(screen, 1));
		assertEquals("Tap a friend to open the profile", ShadowToast.getTextOfLatestToast());

		tapFriend(screen, 1, DialogInterface.BUTTON_POSITIVE);
		Intent profile = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, profile.getAction());
		// The started intent carries the friend's id as the id query parameter, so row 1, Bob,
		// gives 12.
		assertEquals("12", profile.getData().getQueryParameter("id"));
	}

	@Test
	public void aTapOnAFriendOfABareArrayAsksBeforeOpeningTheProfile() {
		FriendsList screen = open("fql", "[{\"uid\":21,\"name\":\"Cid\"},{\"uid\":22,\"name\":\"Dee\"},{\"uid\":23,\"name\":\"Eve\"}]");
		assertEquals(3, screen.friendsList.getAdapter().getCount());
		assertEquals("Cid", row(screen, 0));

		tapFriend(screen, 0, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("This will open the profile of Cid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());

		tapFriend(screen, 2, DialogInterface.BUTTON_POSITIVE);
		assertEquals("23", shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("id"));
	}

	@Test
	public void aBrokenResponseShowsTheErrorAndNoList() {
		FriendsList screen = open("fql", "{broken");
		assertNull(screen.friendsList);
		assertEquals("Error: ", ShadowToast.getTextOfLatestToast().substring(0, 7));
	}
}
