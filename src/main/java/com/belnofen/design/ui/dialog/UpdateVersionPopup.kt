/*
 * Shows a centred version-update popup with the title and release notes from versionInfo, and
 * offers an update path chosen by downloadType. Type 1 downloads an APK into the public Downloads
 * folder. The download listener drives updateDownloadStatus and updateProgress, which toggle the
 * update, progress and install views. Type 2 opens the app's store page instead. When the server's
 * forceUpdate flag is non-zero and the caller passed checkForceUpdate, the cancel button is hidden
 * and refuses to close the popup.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.view.isVisible
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogUpdateVersionBinding
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.AppUtils
import com.belnofen.design.infra.common.utils.EncryptUtils
import com.belnofen.design.infra.common.utils.TIDownloadManager
import com.belnofen.design.infra.common.utils.TIDownloadManagerListener
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.util.UpdateApkHelper
import java.io.File

@SuppressLint("ViewConstructor")
class UpdateVersionPopup(
    context: Context,
    private val versionInfo: AppVersionInfo,
    private val checkForceUpdate: Boolean = false,
    private val quit: (shouldQuit: Boolean) -> Unit,
) : BindingCenterPopup<DialogUpdateVersionBinding>(context) {
    companion object {
        fun create(
            context: Context,
            versionInfo: AppVersionInfo,
            checkForceUpdate: Boolean = false,
            quit: (shouldQuit: Boolean) -> Unit,
        ) = UpdateVersionPopup(context, versionInfo, checkForceUpdate, quit)
    }

    override fun getImplLayoutId() = R.layout.dialog_update_version

    override fun getViewBinding(): DialogUpdateVersionBinding =
        DialogUpdateVersionBinding.bind(popupImplView)

    override fun initView() {
        binding.tvTitle.text = versionInfo.appTitle
        binding.tvContent.text = versionInfo.appContent
        // Both conditions must hold, so with checkForceUpdate false a server-forced update still
        // shows a cancel button.
        if (versionInfo.forceUpdate != 0 && checkForceUpdate) {
            binding.tvCancel.gone()
        }
        binding.tvCancel.clickNoRepeat() {
            // The same forced-update test is repeated here, so a click can never dismiss a forced
            // update, whatever visibility tvCancel has.
            if (versionInfo.forceUpdate != 0 && checkForceUpdate) {
                //强制升级时不可取消
                TICustomToast.showToast("版本已过期，请立即更新继续使用！")
                return@clickNoRepeat
            }
            dismiss()
            // The popup is dismissed before quit(true) runs, so the caller's quit logic runs with
            // the popup already closed.
            quit(true)
        }

        // The name comes from the MD5 of the download URL. The same URL always maps to the same
        // file, which lets the existence check below find an earlier download; a new URL gives a
        // new name.
        val apkName = "OneDesign_${EncryptUtils.encryptMD5ToString(versionInfo.appUrl)}.apk"
        // Only type 1 sets an initial status here; for other types the views keep the visibility
        // they have in the layout.
        if (1 == versionInfo.downloadType) {
            val apkFile = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ), apkName
            )
            TILog.d("DownloadManager -----------apkFile：${apkFile.absolutePath}")
            // Status 1 reveals the install button and status -1 reveals the update button, so an
            // existing file skips straight to installing.
            if (apkFile.exists()) {
                TILog.d("DownloadManager -----------apk已下载")
                updateDownloadStatus(1)
            } else {
                TILog.d("DownloadManager -----------apk未下载")
                updateDownloadStatus(-1)
            }
        }

        binding.tvUpdate.clickNoRepeat() {
            if (1 == versionInfo.downloadType) {
                //创建一个TIDownloadManager实例，启动下载任务
                TIDownloadManager(context, versionInfo.appUrl, apkName, null).setListener(object : TIDownloadManagerListener {
                    override fun onPrepare() {
                        TILog.d("DownloadManager -----------准备下载")
                        updateDownloadStatus(0)
                    }

                    override fun onProgress(progress: Int, cur: Long, total: Long) {
                        updateProgress(progress)
                    }

                    override fun onSuccess(filePath: String) {
                        TILog.d("DownloadManager -----------下载完成:$filePath")
                        updateDownloadStatus(1)
                        // Installation uses the path reported by the manager, not the apkFile
                        // computed in initView.
                        AppUtils.installApp(App.getContext(), File(filePath))
                    }

                    override fun onFailed(e: Exception) {
                        TILog.d("DownloadManager -----------下载失败:${e.toJson()}")
                        TICustomToast.showToast(e.message.toString())
                        updateDownloadStatus(-1)
                    }

                }).download()
            } else if (2 == versionInfo.downloadType) {
                // Type 2 opens this app's own package page through the market scheme; if activity
                // is null the safe call skips the launch.
                val uri = Uri.parse("market://details?id=" + App.getContext().packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity?.startActivity(intent)
            }
        }
        binding.tvInstall.clickNoRepeat() {
            //安装包
            UpdateApkHelper.checkInstall(versionInfo, apkName)
        }
    }

    /**
     * The bar and the text are updated on every call; for example, progress 42 gives "42%".
     */
    fun updateProgress(progress: Int) {
        binding.progressBar.setProgress(progress, true)
        binding.tvProgress.text = "${progress}%"
        // Once the bar is visible, later progress ticks stop here and skip the visibility calls.
        if (binding.progressBar.isVisible) return
        binding.tvProgress.visible()
        binding.progressBar.visible()
    }

    /**
     * Status -1 means not downloaded, 0 means downloading and 1 means downloaded. All four action
     * views are hidden first, so any other status leaves them all hidden.
     */
    fun updateDownloadStatus(status: Int) {
        TILog.d("DownloadManager -----------updateDownloadStatus:$status")
        binding.apply {
            tvProgress.invisible()
            progressBar.invisible()
            tvUpdate.invisible()
            tvInstall.invisible()
            when (status) {
                -1 -> {
                    tvUpdate.visible()
                    if (versionInfo.forceUpdate != 0 && checkForceUpdate) {
                        //强制升级
                        tvCancel.gone()
                    } else {
                        tvCancel.visible()
                    }
                }

                0 -> {
                    // While downloading, cancel becomes invisible rather than gone, so it keeps
                    // its layout space and the other views do not shift.
                    if (tvCancel.isVisible)
                        tvCancel.invisible()
                    tvProgress.visible()
                    progressBar.visible()
                }

                1 -> {
                    if (versionInfo.forceUpdate != 0 && checkForceUpdate) {
                        //强制升级
                        tvCancel.gone()
                    } else {
                        tvCancel.visible()
                    }
                    tvInstall.visible()
                }
            }
        }
    }

    /**
     * Only delegates to the base dismiss.
     */
    override fun dismiss() {
        super.dismiss()
    }
}
