// Stand-in for AndroidX's API 24 notification helper.
package notify;

import android.app.NotificationManager;

public final class NotificationsApi24 {
    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
