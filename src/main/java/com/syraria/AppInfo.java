/*
 * Captures a snapshot of one installed package from a PackageInfo: its name, version, install and
 * update times, a user-app tag and a display label. The label lookup needs the PackageManager,
 * which arrives as a plain Object and is cast, so passing anything else makes the constructor
 * throw ClassCastException.
 */
package com.syraria;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public final String appLabel;

    /**
     * 1 for a user app, 0 when flag bit 1 or bit 128 is set, and -1 when applicationInfo is null.
     */
    public final int userApp;
    public final String packageName;
    public final String versionName;
    public final long firstInstallTime;
    public final long lastUpdateTime;

    public AppInfo(Object object, PackageInfo info) {
        PackageManager packageManager = (PackageManager) object;
        this.packageName = info.packageName;
        this.versionName = info.versionName;
        this.firstInstallTime = info.firstInstallTime;
        this.lastUpdateTime = info.lastUpdateTime;
        ApplicationInfo applicationInfo = info.applicationInfo;
        int tag;
        if (applicationInfo == null) {
            tag = -1;
        } else {
            int flags = applicationInfo.flags;
            int FLAG_SYSTEM = 1;
            // Example: flags 0x81 has both bits set, so the tag becomes 0, while flags 0 keeps the
            // tag at 1.
            if ((flags & FLAG_SYSTEM) != 0 || (flags & 128) != 0) {
                FLAG_SYSTEM = 0;
            }
            tag = FLAG_SYSTEM;
        }
        this.userApp = tag;
        String str;
        try {
            // Any Throwable from the label lookup leaves an empty label instead of failing the
            // constructor.
            str = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (Throwable th) {
            str = "";
        }
        this.appLabel = str;
    }
}
