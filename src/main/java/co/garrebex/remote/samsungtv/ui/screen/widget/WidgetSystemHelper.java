/*
 * Each static method makes a single platform call with its arguments passed straight through,
 * covering notification channels, vibration, in-memory class loading, widget pinning and receiver
 * registration. None of them checks the running API level, and none depends on another, so they
 * can be called in any order.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.VibrationEffect;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;
import java.time.Duration;

/** Thin wrappers around platform calls that need newer API levels. */
public abstract class WidgetSystemHelper {
    /**
     * 30 minutes, which is 1800 seconds.
     */
    public static Duration thirtyMinutes() {
        return Duration.ofMinutes(30L);
    }

    /**
     * Looks up the same id that createOfflineNotificationChannel uses, so it finds a channel only
     * after that channel has been registered with the manager; until then the platform returns
     * null.
     */
    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createDefaultNotificationChannel() {
        // 4 is NotificationManager.IMPORTANCE_HIGH, and the same string serves as both the channel
        // id and its visible name.
        return new NotificationChannel("Notification channel 1", "Notification channel 1", 4);
    }

    /**
     * The caller-supplied importance is passed straight to the platform, which rejects values
     * outside its IMPORTANCE constants range.
     */
    public static NotificationChannel createOfflineNotificationChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel createCastNotificationChannel(String name) {
        // 2 is NotificationManager.IMPORTANCE_LOW. The id is fixed, and only the visible name
        // comes from the caller.
        return new NotificationChannel("cast_remote_display_local_service", name, 2);
    }

    public static VibrationEffect createOneShotVibration(long milliseconds) {
        // -1 is VibrationEffect.DEFAULT_AMPLITUDE. The platform throws IllegalArgumentException
        // unless milliseconds is positive.
        return VibrationEffect.createOneShot(milliseconds, -1);
    }

    public static InMemoryDexClassLoader createDexClassLoader(ByteBuffer byteBuffer, ClassLoader classLoader) {
        // The buffer's contents are loaded as dex with classLoader as parent, so class lookups ask
        // the parent first under normal delegation.
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        // The badge setting only takes effect if applied before the channel is handed to
        // NotificationManager.createNotificationChannel.
        notificationChannel.setShowBadge(false);
    }

    public static void requestPinWidget(AppWidgetManager appWidgetManager, ComponentName componentName, Bundle bundle) {
        // Passing null as the callback means no PendingIntent fires on success. The platform's
        // boolean result, which is false when the launcher cannot pin, is discarded here.
        appWidgetManager.requestPinAppWidget(componentName, bundle, null);
    }

    public static void registerReceiverWithFlags(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        // Flags are passed unchanged, so the caller chooses the export setting, unlike the
        // fixed-flag variants below.
        context.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    // 4 = Context.RECEIVER_NOT_EXPORTED
    public static void registerCastReceiverNotExported(CastRemoteDisplayLocalService castRemoteDisplayLocalService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Registers against the service's own context, so the registration is tied to that service
        // rather than to an arbitrary Context.
        castRemoteDisplayLocalService.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    // 4 = Context.RECEIVER_NOT_EXPORTED
    public static void registerReceiverNotExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        // Only senders holding the named permission can deliver to this receiver. The null
        // scheduler makes onReceive run on the main thread.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    // 2 = Context.RECEIVER_EXPORTED
    public static void registerReceiverExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
}
