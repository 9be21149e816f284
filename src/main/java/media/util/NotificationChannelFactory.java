package media.util;

import android.app.NotificationChannel;

/**
 * Creates a {@link NotificationChannel}.
 */
public final class NotificationChannelFactory {
    /**
     * Creates a notification channel.
     */
    public static NotificationChannel createChannel(
            String channelId, CharSequence name, int importance) {
        // NotificationChannel requires API level 26, so callers must not reach this on older
        // devices.
        return new NotificationChannel(channelId, name, importance);
    }
}
