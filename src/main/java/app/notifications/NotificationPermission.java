/*
 * Reports whether the app may post notifications. On API 24 and later it asks the
 * NotificationManager fetched in the constructor. On older releases it checks this app's
 * post-notification app op, using the app's uid and package name, through AppOpsManager.
 */
package app.notifications;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationPermission {
    public final Context context;
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationPermission(final Context context) {
        this.context = context;
        // "notification" is the service name behind Context.NOTIFICATION_SERVICE; this manager is
        // only used on API 24 and later.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public boolean isNotificationsEnabled() {
        // areNotificationsEnabled exists only from API 24, so older devices take the app-op path.
        return Build.VERSION.SDK_INT >= 24
                ? notificationManager.areNotificationsEnabled()
                : this.isOpNotificationPostEnabled();
    }

    // Before API 24 the app op is queried by reflection; if that fails, notifications count as enabled.
    private boolean isOpNotificationPostEnabled() {
        final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final Context appContext = context.getApplicationContext();
        final String pkg = appContext.getPackageName();
        final int uid = applicationInfo.uid;

        try {
            int value;
            Class<?> appOpsClass;
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Class<?>[] typeArgs = new Class[3];
            typeArgs[0] = int.class;
            typeArgs[1] = int.class;
            typeArgs[2] = String.class;
            // checkOpNoThrow(int op, int uid, String packageName) is looked up by its exact
            // parameter types; it reports a denied check as a mode instead of throwing.
            Method checkOp = appOpsClass.getMethod("checkOpNoThrow", typeArgs);
            Object[] valueArgs = new Object[3];
            // OP_POST_NOTIFICATION is a hidden static int, so it is read by reflection; for a
            // static field the object passed to get is ignored.
            valueArgs[0] = ((Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue();
            valueArgs[1] = uid;
            valueArgs[2] = pkg;
            value = (Integer) checkOp.invoke(appOpsManager, valueArgs);
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED, reports notifications as
            // disabled.
            return value == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
        }
        return true;
    }
}
