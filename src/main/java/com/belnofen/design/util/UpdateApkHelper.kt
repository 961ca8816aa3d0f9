/*
 * Decides whether a server-reported version is newer than the running app, and installs an update
 * APK already sitting in the public Downloads directory. checkShowUpdateDialog and checkInstall
 * are independent. The first only compares versions. The second derives a file name from the MD5
 * of the download URL unless one is given, checks the file, and hands it to the installer.
 * Failures are reported by toast.
 */
package com.belnofen.design.util

import android.os.Environment
import android.text.TextUtils
import android.widget.RemoteViews
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.AppUtils
import com.belnofen.design.infra.common.utils.EncryptUtils
import com.belnofen.design.infra.common.utils.VersionUtils
import com.belnofen.design.infra.log.TILog
import java.io.File

object UpdateApkHelper {
    var KEY_APK_FILE = "apk_file"
    var KEY_PROGRESS = "progress"
    var KEY_NOTIFY_ID = "notify_id"

    var mNotificationId = 0
    var mRemoteView: RemoteViews? = null


    var progress = -1

    /**
     * 检测是否有比当前版本更新的版本
     */
    fun checkShowUpdateDialog(info: AppVersionInfo?): Boolean {
        // Only a compareVersion result of exactly 1 counts as newer. Null info or an empty
        // versionCode returns false without comparing.
        if (info != null && !TextUtils.isEmpty(info.versionCode)
            && VersionUtils.compareVersion(
                info.versionCode,
                App._appVersion
            ) == 1
        ) {
            TILog.d("checkAppVersionUpdate：---------检测到新版本>>" + info.versionCode)
            return true
        }
        return false
    }

    var preUpdateTime: Long = 0

    /**
     * 安装下载目录中的更新APK
     */
    fun checkInstall(versionInfo: AppVersionInfo, file: String? = null) {
        // With the default, a given appUrl always maps to the same file name. A passed name is
        // used as given, resolved under Downloads.
        val filePath = file ?: "OneDesign_${EncryptUtils.encryptMD5ToString(versionInfo.appUrl)}.apk"
        TILog.d("checkAppVersionUpdate：---------安装更新>>" + filePath)
        val apkFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            filePath
        )
        // 检查文件是否存在
        TILog.d("APK文件路径: ${apkFile.absolutePath}")
        TILog.d("APK文件是否存在: ${apkFile.exists()}")
        TILog.d("APK文件大小: ${if (apkFile.exists()) apkFile.length() else 0L}")

        // A zero-length file is treated like a missing one, so the installer runs only on a
        // non-empty file. Exceptions from installApp are caught and their message is shown to the
        // user.
        if (apkFile.exists() && apkFile.length() > 0) {
            try {
                AppUtils.installApp(App.context, apkFile)
                TILog.d("已调用安装应用")
            } catch (e: Exception) {
                TILog.e("安装应用时发生异常", e)
                TICustomToast.showToast("安装失败: ${e.message}")
            }
        } else {
            TILog.e("APK文件不存在或为空")
            TICustomToast.showToast("获取文件失败，请稍后手动检查更新或前往应用市场升级到最新版本")
        }
    }
}
