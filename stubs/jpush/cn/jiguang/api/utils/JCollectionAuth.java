// Stand-in for the JCore SDK (cn.jiguang.api.utils.JCollectionAuth): the data-collection consent switches.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;
    private static boolean autoWakeup;

    public static void setAuth(Context context, boolean enable) { auth = enable; }

    public static void enableAutoWakeup(Context context, boolean enable) { autoWakeup = enable; }
}
