/*
 * Checks whether other apps are installed, launches them, and starts APK installs. Each install
 * check asks the package manager for a fixed package name. The launch and install helpers build an
 * intent with FLAG_ACTIVITY_NEW_TASK so that any context can start it.
 */
package com.belnofen.design.infra.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.io.File

/** Other apps: is one installed, open one, install an APK. */
object AppUtils {

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic fun isWeChatInstalled(context: Context) = isAppInstalled(context, "com.tencent.mm")
    @JvmStatic fun isAlipayInstalled(context: Context) = isAppInstalled(context, "com.eg.android.AlipayGphone")
    @JvmStatic fun isQQOrTIMInstalled(context: Context) =
        isAppInstalled(context, "com.tencent.mobileqq") || isAppInstalled(context, "com.tencent.tim")
    @JvmStatic fun isQQDownloaderInstalled(context: Context) = isAppInstalled(context, "com.tencent.android.qqdownloader")

    /** Opens the launcher activity of [packageName]. */
    @JvmStatic
    fun launchApp(context: Context, packageName: String) {
        // Packages without a launcher activity give null, and the method then does nothing.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Hands the APK to the system installer, through the app's FileProvider. */
    @JvmStatic
    fun installApp(context: Context, file: File) {
        // A missing file is ignored silently.
        if (!file.exists()) return
        // The file is exposed through FileUtils.getUriForFile, and the read grant lets the
        // installer open that URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileUtils.getUriForFile(context, file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
