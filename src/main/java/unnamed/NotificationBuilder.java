/*
 * Collects notification settings through chained setters that each return this, and build hands
 * the whole builder to NotificationFactory.instance to produce the Notification. Icon and defaults
 * are written straight into a Notification created in the constructor. Title, text and content
 * intent are kept in fields for the factory to read.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {
    CharSequence title;
    PendingIntent contentIntent;
    CharSequence text;
    Context context;
    Notification notification;
    ArrayList actions;
    PendingIntent deleteIntent;
    RemoteViews contentView;
    Bitmap largeIcon;
    CharSequence subText;
    int priority;
    boolean showWhen;
    int number;
    int progressMax;
    int progress;
    boolean indeterminate;
    NotificationStyle style;
    CharSequence ticker;

    public NotificationBuilder(final Context context) {
        this.actions = new ArrayList();
        this.notification = new Notification();
        this.context = context;
        this.notification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT. The when timestamp is fixed at construction time, not
        // at build time.
        this.notification.audioStreamType = -1;
        this.priority = 0;
    }
    
    public Notification build() {
        return NotificationFactory.instance.create(this);
    }
    
    public NotificationBuilder setSmallIcon(final int icon) {
        this.notification.icon = icon;
        return this;
    }
    
    public NotificationBuilder setContentIntent(final PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }
    
    public NotificationBuilder setContentTitle(final CharSequence title) {
        this.title = title;
        return this;
    }
    
    public NotificationBuilder setDefaults(final int defaults) {
        this.notification.defaults = defaults;
        // 0x4 is DEFAULT_LIGHTS and 0x1 is FLAG_SHOW_LIGHTS, so asking for default lights also
        // switches the show-lights flag on.
        if ((defaults & 0x4) != 0x0) {
            this.notification.flags |= 0x1;
        }
        return this;
    }
    
    public NotificationBuilder setContentText(final CharSequence text) {
        this.text = text;
        return this;
    }
}
