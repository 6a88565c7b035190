/*
 * Robolectric tests of the notification broadcast receivers. Each receiver gets an explicit
 * broadcast, and the notification it posts under id 1 is read back from the shadow
 * NotificationManager. Four receivers put a saved item name into their title or text, read from a
 * private file, and use a generic word when nothing or "-1" is saved; two show fixed text. Every
 * notification must vibrate by default and open MyLittleFarm2Activity.
 */
package de.dordalix.mycityfarm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiversTest {
	private final Application context = RuntimeEnvironment.getApplication();

	/** Sends the receiver its broadcast and returns the notification it posted under id 1. */
	private Notification notify(Class<?> receiver) {
		// The intent names the receiver class, so only that receiver gets it; idling the main
		// looper lets onReceive run before the notification is read.
		context.sendBroadcast(new Intent(context, receiver));
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertNotNull(receiver.getSimpleName() + " posted nothing", notification);
		assertEquals(Notification.DEFAULT_VIBRATE, notification.defaults);
		// Only the last intent of the content PendingIntent is checked, so the activity has to be
		// on top.
		Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
		assertEquals(MyLittleFarm2Activity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
		return notification;
	}

	private void save(String key, String value) throws Exception {
		// writeUTF stores a 2-byte length followed by modified UTF-8, the format that
		// DataInputStream.readUTF reads back.
		DataOutputStream out = new DataOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
		out.writeUTF(value);
		out.close();
	}

	private static void assertShows(Notification notification, String title, String text) {
		assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	/** Receiver, key of its saved name, generic name, title and text with %s for the name. */
	private static final Object[][] NAMED = {
		{NotificationBuildings.class, "BuildingReadyMLC", "Building", "%s is ready to be collected", "Rent is ready to be collected!"},
		{NotificationConstructions.class, "ConstructionReadyMLC", "Construction", "Construction time finished", "Your %s is ready! Finish it!"},
		{NotificationCrops.class, "CropsReadyMLC", "Crop", "Crop is grown", "Your %s are ready to be harvested! Collect them now!"},
		{NotificationProducts.class, "ProductReadyMLC", "Product", "Product is ready", "%s has been produced! Pick it up to sell it!"},
	};

	@Test
	public void namedReceiversShowTheSavedNameOrTheGenericOne() throws Exception {
		for (Object[] row : NAMED) {
			Class<?> receiver = (Class<?>) row[0];
			String title = (String) row[3];
			String text = (String) row[4];
			String generic = (String) row[2];
			// Each receiver is checked three times in order: with no file yet the generic word
			// shows, then "Sunflower" as saved, then the generic word again for "-1"; the crops
			// text goes from "Your Crop are ready..." to "Your Sunflower are ready..." and back.
			assertShows(notify(receiver), String.format(title, generic), String.format(text, generic));
			save((String) row[1], "Sunflower");
			assertShows(notify(receiver), String.format(title, "Sunflower"), String.format(text, "Sunflower"));
			save((String) row[1], "-1");
			assertShows(notify(receiver), String.format(title, generic), String.format(text, generic));
		}
	}

	@Test
	public void fixedReceiversShowTheirText() {
		assertShows(notify(NotificationEnergyFully.class), "Energy fully refilled", "Your energy is fully refilled! Play now!");
		assertShows(notify(NotificationShipArrive.class), "Ship has arrived", "Your ship has arrived! Unload it now!");
	}
}
