/*
 * Turns the fields a NotificationBuilder collected into a platform Notification through
 * Notification.Builder, using one shared instance.
 */
package unnamed;

import android.app.Notification;

/**
 * Makes the platform Notification from what a NotificationBuilder collected.
 */
public class NotificationFactory {
	public static final NotificationFactory instance = new NotificationFactory();

	public Notification create(NotificationBuilder builder) {
		Notification notification = new Notification.Builder(builder.context)
				.setSmallIcon(builder.notification.icon)
				.setContentTitle(builder.title)
				.setContentText(builder.text)
				.setContentIntent(builder.contentIntent)
				.setDefaults(builder.notification.defaults)
				.setWhen(builder.notification.when)
				.build();
		// The builder's flags are ORed in after build rather than assigned, so flags that build
		// already set are kept.
		notification.flags |= builder.notification.flags;
		return notification;
	}
}
