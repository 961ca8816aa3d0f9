/*
 * Loads a 3D model into the fragment's scene view and drives the status tips, progress bar and
 * gesture hint around that load. load is the entry point: it clears the scene, then either hands a
 * local path straight to the model loader or first downloads the file through the fragment's view
 * model. Either way, the model instance goes to the fragment's showModelInstance. Download
 * progress is posted back through the fragment's lifecycle scope. Failures are logged, and a
 * downloaded file is deleted when loading fails. On every outcome, the fragment's isLoading3dModel
 * flag is cleared.
 */
package com.belnofen.design.module.asset.deepen.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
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

/**
 * 加载模型协程
 */
class ModelLoadCoroutine(
    private val binding: FragmentDeepenDesignDetailBinding,
    private val modelFileUrl: String,
    private val fragment: DeepenDesignDetailFragment,
    private val fileName: String?,
    private val fileAttr: Int?,
) {

    /**
     * 加载3D模型
     */
    suspend fun load(scope: CoroutineScope) {
        binding.include3dShow.llStatusTips.visible()
        binding.include3dShow.tvStatusTips.text = "3D模型加载中..."
        binding.include3dShow.progressLoading3d.visible()
        // 拦截进度条的触摸事件
        binding.include3dShow.progressLoading3d.setOnTouchListener { _, _ -> true }
        try {
            // Removes the previously shown model before the new one is loaded.
            binding.include3dShow.sceneView.childNodes = emptyList()
            // Any value not starting with "http" is read directly as a model path. Both "http" and
            // "https" URLs go through the download.
            if (!modelFileUrl.startsWith("http")) {
                val modelInstance = binding.include3dShow.sceneView.modelLoader.createModelInstance(modelFileUrl)
                fragment.showModelInstance(modelInstance, fileAttr)
            } else {
                // Negative progress values are skipped. Each accepted value launches on the
                // fragment's lifecycleScope, which runs on the main thread, so view updates stay
                // off the download's thread. await suspends until the download yields its result
                // string.
                val downloadResult = fragment.viewModel.downloadGlbFile(modelFileUrl, fileName) { progress ->
                    if (progress >= 0) {
                        fragment.lifecycleScope.launch {
                            showDownloadProgress(progress)
                        }
                    }
                }.await()
                handleDownloadedModel(downloadResult)
            }
        } catch (e: Exception) {
            logLoadFailure(e)
        } finally {
            // Runs after success, failure or cancellation, so the fragment's loading flag never
            // stays set.
            fragment.isLoading3dModel = false
            // The gesture hint replaces the status tips only while the calling scope is still
            // active. A cancelled load leaves the views as they are.
            if (scope.isActive) {
                showGestureTips()
            }
        }
    }

    /**
     * 显示下载进度
     */
    private fun showDownloadProgress(progress: Int) {
        binding.include3dShow.tvStatusTips.text = "3D模型加载中 $progress%"
        binding.include3dShow.progressLoading3d.progress = progress
        // Makes the tips visible again if they were hidden while progress was still arriving.
        if (binding.include3dShow.llStatusTips.visibility == View.GONE) {
            binding.include3dShow.llStatusTips.visible()
        }
    }

    /**
     * 处理下载状态
     */
    private fun handleDownloadedModel(code: String?) {
        // The result is a file path on success, "cancel" when cancelled, and null or empty on
        // failure. Only a real path reaches the model loader.
        if (code.isNullOrEmpty()) {
            showToast("模型文件下载失败")
            return
        }
        if (code == "cancel") {
            TILog.e("Download>>  模型文件下载取消")
            return
        }
        val glbFile = File(code)
        TILog.d("Download>>  file.exists:${glbFile.exists()}   canRead:${glbFile.canRead()}")
        val modelInstance = binding.include3dShow.sceneView.modelLoader.createModelInstance(glbFile)
        fragment.showModelInstance(modelInstance, fileAttr)
    }

    /**
     * 加载失败日志
     */
    private fun logLoadFailure(e: Exception) {
        TILog.e("Download>>---------模型加载失败:Failed to load 3D model ${e.toJson()}")
        // No toast appears for cancellations, for exceptions without a message, or for messages
        // containing "cancel". The log line above is still written in every case.
        if (e !is CancellationException && e.message != null && !e.message!!.contains("cancel")) {
            if (e is FileNotFoundException) {
                TILog.e("Download------------权限不足导致模型加载失败: ${e.message}")
            }
            showToast("模型加载失败: ${e.message}")
        }
        if (modelFileUrl.startsWith("http")) {
            // 删除加载失败的模型文件
            val downloadUtil = DownloadManagerUtil.getInstance(App.context)
            // Rebuilds the destination path from fileName, or from a name generated from the URL
            // when fileName is null or empty, under "3DModels" in private external storage. This
            // runs even when the load was cancelled.
            val fileName = fileName.takeIf { !it.isNullOrEmpty() }
                ?: downloadUtil.generateName(DownloadManagerUtil.FileType.PRIVATE_EXTERNAL, modelFileUrl)
            val dest: String = downloadUtil.getDestinationPath(fileName, DownloadManagerUtil.FileType.PRIVATE_EXTERNAL, "3DModels")
            val file = File(dest)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Hides the status tips, shows the gesture hint and has the fragment start its blink
     * animation.
     */
    private fun showGestureTips() {
        binding.include3dShow.llStatusTips.gone()
        binding.include3dShow.iv3dGestureTips.visible()
        fragment.startBlinkAnimation(binding.include3dShow.iv3dGestureTips)
    }

}
