// Stand-in for me.leolin.shortcutbadger.ShortcutBadger: launcher icon badges. There is no launcher here, so no badge is set and applyCount answers false, as the library does on a launcher it does not support.
package me.leolin.shortcutbadger;

import android.app.Notification;
import android.content.Context;

public final class ShortcutBadger {
    public static boolean applyCount(Context context, int badgeCount) {
        return false;
    }

    public static void applyNotification(Context context, Notification notification, int badgeCount) {
        // only some launchers read a count from the notification; the notification itself is the app's to post
    }
}
