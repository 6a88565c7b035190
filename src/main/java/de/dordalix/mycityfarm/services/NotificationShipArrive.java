/*
 * Broadcast receiver that posts a fixed "ship has arrived" notification. It reads no saved name,
 * so the title and text are always the same. Tapping the notification opens MyLittleFarm2Activity
 * with its parent activities placed behind it on the back stack.
 */
package de.dordalix.mycityfarm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;
import de.dordalix.mycityfarm.R;

import unnamed.NotificationBuilder;

public class NotificationShipArrive extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {

		NotificationBuilder builder = new NotificationBuilder(context).setSmallIcon(R.drawable.farm_icon)
				.setContentTitle("Ship has arrived")
				.setContentText("Your ship has arrived! Unload it now!");

		Intent resultIntent = new Intent(context, MyLittleFarm2Activity.class);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(MyLittleFarm2Activity.class);
		stackBuilder.addNextIntent(resultIntent);
		// The shared request code 0 and FLAG_UPDATE_CURRENT make this reuse and update the same
		// PendingIntent as the other receivers.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		builder.setDefaults(Notification.DEFAULT_VIBRATE);

		// Id 1 collides on purpose with the sibling receivers' id, so this replaces whichever of
		// their notifications is shown.
		mNotificationManager.notify(1, builder.build());
	}

}
