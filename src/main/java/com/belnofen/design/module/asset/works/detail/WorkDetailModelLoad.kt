/*
 * Drives loading a 3D model into the work detail fragment's scene view, along with the status
 * overlay around it. loadModel shows a status row. It then either opens a non-http path directly
 * through the scene's model loader, or downloads the file through the fragment's view model while
 * feeding progress into onProgress. Either way, the resulting instance goes to
 * fragment.showModelInstance. Failures are logged and reported by toast unless they look like a
 * cancellation, and any downloaded file is deleted. The status row is hidden at the end only while
 * the calling scope is still active.
 */
package com.belnofen.design.module.asset.works.detail

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belnofen.design.databinding.FragmentWorkDetailBinding
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.log.TILog
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object WorkDetailModelLoad {

    /**
     * Always returns true, so the progress bar consumes every touch it receives.
     */
    fun onTouch(view: View, event: MotionEvent): Boolean {
        return blockTouch(view, event)
    }

    // 拦截进度条上的触摸事件
    private fun blockTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * 显示model 加载状态
     */
    fun onProgress(fragment: WorkDetailFragment, binding: FragmentWorkDetailBinding, progress: Int) {
        showProgress(fragment, binding, progress)
    }

    private fun showProgress(fragment: WorkDetailFragment, binding: FragmentWorkDetailBinding, progress: Int) {
        // Negative values are ignored. For example, 42 shows "3D模型加载中 42%" and sets the bar to 42.
        if (progress >= 0) {
            // lifecycleScope runs on the main dispatcher, so the views are updated there whichever
            // thread reports progress.
            fragment.lifecycleScope.launch {
                binding.include3dShow.tvStatusTips.text = "3D模型加载中 ${progress}%"
                binding.include3dShow.progressLoading3d.progress = progress
                if (binding.include3dShow.llStatusTips.visibility == View.GONE) {
                    binding.include3dShow.llStatusTips.visible()
                }
            }
        }
    }

    /**
     * Needs a receiver scope, because the finally block reads that scope's isActive.
     */
    suspend fun CoroutineScope.loadModel(
        binding: FragmentWorkDetailBinding,
        modelFileUrl: String,
        fragment: WorkDetailFragment,
        fileName: String?,
        fileAttr: Int?,
    ) {
        // 加载模型状态 指示
        binding.include3dShow.llStatusTips.visible()
        binding.include3dShow.tvStatusTips.text = "3D模型加载中..."
        binding.include3dShow.progressLoading3d.visible()
        binding.include3dShow.progressLoading3d.setOnTouchListener { view, event -> onTouch(view, event) }

        try {
            // Removes nodes left by an earlier model before the new one is shown.
            binding.include3dShow.sceneView.childNodes = emptyList()
            // Any string not starting with http is treated as a location the model loader opens
            // directly.
            if (!modelFileUrl.startsWith("http")) {
                val modelInstance =
                    binding.include3dShow.sceneView.modelLoader.loadModelInstance(modelFileUrl)
                fragment.showModelInstance(modelInstance, fileAttr)
            } else {
                // Suspends until the download's deferred result resolves; each progress report
                // goes to onProgress.
                val downloadFilePath =
                    fragment.viewModel.downloadGlbFile(modelFileUrl, fileName) { progress ->
                        onProgress(fragment, binding, progress)
                    }.await()
                // A null or empty result means the download failed. The literal "cancel" means it
                // was cancelled, and that case is only logged.
                if (downloadFilePath.isNullOrEmpty()) {
                    showToast("模型文件下载失败")
                } else if (downloadFilePath == "cancel"){
                    TILog.e("Download>>  模型文件下载取消")
                } else {
                    val glbFile = File(downloadFilePath)
                    TILog.d("Download>>  file.exists:${glbFile.exists()}   canRead:${glbFile.canRead()}")
                    val modelInstance =
                        binding.include3dShow.sceneView.modelLoader.createModelInstance(glbFile)
                    fragment.showModelInstance(modelInstance, fileAttr)
                }
            }
        }catch (e: Exception) {
            TILog.e("Download>>---------模型加载失败:Failed to load 3D model ${e.toJson()}")
            // No toast appears for cancellation exceptions, null messages, or messages containing
            // "cancel".
            if (e !is CancellationException) {
                val message = e.message
                if (message != null && !message.contains("cancel")) {
                    if (e is FileNotFoundException) {
                        TILog.e("Download------------权限不足导致模型加载失败: ${e.message}")
                    }
                    showToast("模型加载失败: ${e.message}")
                }
            }
            // For remote models, the file at the download destination is deleted. Its name is
            // fileName when given, otherwise generateName for the URL, under 3DModels in
            // PRIVATE_EXTERNAL storage.
            if (modelFileUrl.startsWith("http")) {
                val downloadUtil = DownloadManagerUtil.getInstance(App.context)
                val file = File(
                    downloadUtil.getDestinationPath(
                        if (!fileName.isNullOrEmpty()) {
                            fileName
                        } else {
                            downloadUtil.generateName(
                                DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
                                modelFileUrl
                            )
                        }, DownloadManagerUtil.FileType.PRIVATE_EXTERNAL, "3DModels"
                    )
                )
                if (file.exists()) {
                    file.delete()
                }
            }
        } finally {
            // This runs after success and failure alike but is skipped once the scope is
            // cancelled, so no views are touched after cancellation.
            if(isActive) {
                // 加载结束后隐藏加载状态，显示手势提示
                binding.include3dShow.llStatusTips.gone()
                binding.include3dShow.iv3dGestureTips.visible()
                fragment.startBlinkAnimation(binding.include3dShow.iv3dGestureTips)
            }
        }
    }
}
