/*
 * Static, stateless wrappers that each forward their arguments to one Android notification,
 * broadcast or service call, or to java.nio path building. They share no state, so callers may use
 * them in any order. Most take a NotificationChannel and change one of its settings.
 */
package com.xiaomi.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class Alpha {
    /**
     * Makes a channel with id str and importance 3, always with the display name "group_summary".
     */
    public static NotificationChannel Delta(String str) {
        return new NotificationChannel(str, "group_summary", 3);
    }

    public static Intent Epsilon(Context context, IntentFilter intentFilter) {
        // A null receiver registers nothing and returns the current sticky broadcast that matches
        // the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, 2);
    }

    public static void Chi(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static Notification.Builder Gamma(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static Path Mu(String[] strArr) {
        // The empty first part adds nothing, so {"a","b"} gives the relative path a/b.
        return Paths.get("", strArr);
    }

    public static Path Omega(String[] strArr) {
        // Puts the parent-directory part first, so {"a","b"} gives ../a/b.
        return Paths.get("..", strArr);
    }

    public static void Pi(Notification.Builder builder, int i) {
        builder.setGroupAlertBehavior(i);
    }

    public static void Rho(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }

    public static void Tau(NotificationChannel notificationChannel, Uri uri) {
        // Uses the given sound uri, while _c always uses the system default notification sound;
        // both use the default audio attributes.
        notificationChannel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    public static void _b(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static void _c(NotificationChannel notificationChannel) {
        notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    public static void _d(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16776961);
    }

    public static void _e(NotificationChannel notificationChannel) {
        notificationChannel.canBypassDnd();
    }

    public static void _f(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }

    public static void a(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(0);
    }
}
