// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only): request builder and checks.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    public XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] g : groups) permissions.addAll(Arrays.asList(g));
        return this;
    }

    public XXPermissions permission(List<String> names) {
        permissions.addAll(names);
        return this;
    }

    /** Answers at once when all are held; otherwise asks the system through a headless fragment. */
    public void request(OnPermissionCallback callback) {
        String[] asked = permissions.toArray(new String[0]);
        if (isGranted(context, asked)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) activity, asked, callback);
        } else {
            callback.onDenied(new ArrayList<>(permissions), false);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        if (names == null) return false;
        for (String p : names) {
            if (!isGrantedOne(context, p)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] g : groups) {
            if (!isGranted(context, g)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> names) {
        return isGranted(context, names.toArray(new String[0]));
    }

    private static boolean isGrantedOne(Context context, String p) {
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(p)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
        }
        // Every other name goes straight to checkSelfPermission with no per-version handling: a
        // permission the running Android does not define, such as POST_NOTIFICATIONS before
        // Android 13, reads as not granted, while the library maps such names onto older checks.
        return ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionActivity(Activity activity, String permission, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, new String[] {permission}, callback);
    }

    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        if (activity instanceof FragmentActivity) {
            PermissionFragment.openSettings((FragmentActivity) activity, permissions, callback);
        } else if (callback != null) {
            callback.onDenied();
        }
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, permissions.toArray(new String[0]), callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
