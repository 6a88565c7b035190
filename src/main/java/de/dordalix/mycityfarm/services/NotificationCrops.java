/*
 * Broadcast receiver that posts a harvest reminder for grown crops. The crop name is read from the
 * saved string "CropsReadyMLC", and "Crop" is used when nothing is saved. The text uses the plural
 * form, for example "Your Crop are ready to be harvested!". Tapping the notification opens
 * MyLittleFarm2Activity above its parent stack.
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
import unnamed.RenderUtils;

public class NotificationCrops extends BroadcastReceiver  {

	public void onReceive(Context context, Intent intent) {
		String objname = RenderUtils.readSavedString("CropsReadyMLC", context);
		if (objname == null ) { objname = "Crop"; }

		NotificationBuilder builder = new NotificationBuilder(context).setSmallIcon(R.drawable.farm_icon)
				.setContentTitle("Crop is grown")
				.setContentText("Your " + objname + " are ready to be harvested! Collect them now!");

		Intent resultIntent = new Intent(context, MyLittleFarm2Activity.class);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(MyLittleFarm2Activity.class);
		stackBuilder.addNextIntent(resultIntent);
		// FLAG_UPDATE_CURRENT with request code 0 updates the existing PendingIntent, if one
		// exists, instead of adding a new one.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		builder.setDefaults(Notification.DEFAULT_VIBRATE);

		// Id 1 is shared with the other receivers here, so only the latest of their notifications
		// stays visible.
		mNotificationManager.notify(1, builder.build());
	}

}
