// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), which Maven Central does not serve.
// No push service is reached: settings are kept in memory and the device never gets a registration id.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static int badgeNumber;

    public static void setDebugMode(boolean enable) { debugMode = enable; }

    public static void init(Context context) { initialized = true; }

    /** Empty until the push service has registered the device, which never happens here. */
    public static String getRegistrationID(Context context) { return ""; }

    public static void setBadgeNumber(Context context, int number) { badgeNumber = number; }

    public static void requestRequiredPermission(Activity activity) { }

    public static void setSmartPushEnable(Context context, boolean enable) { }

    public static void setGeofenceEnable(Context context, boolean enable) { }

    public static void setLinkMergeEnable(Context context, boolean enable) { }

    public static void setDataInsightsEnable(Context context, boolean enable) { }
}
