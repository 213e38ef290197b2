// Stand-in for OneSignal, a push service that works only with its maker's servers: it keeps the
// app id and log level, sends nothing, and answers a notification permission request with whether
// the app holds POST_NOTIFICATIONS.
package com.onesignal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.onesignal.debug.LogLevel;

public class OneSignal {
    private static final Debug debug = new Debug();
    private static final Notifications notifications = new Notifications();
    private static Context context;
    private static String appId;

    public static class Debug {
        private LogLevel logLevel = LogLevel.WARN;

        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }
    }

    public static class Notifications {
        public void requestPermission(boolean fallbackToSettings, Continue<Boolean> continuation) {
            continuation.resume(context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static Debug getDebug() {
        return debug;
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.context = context;
        OneSignal.appId = appId;
    }

    public static Notifications getNotifications() {
        return notifications;
    }
}
