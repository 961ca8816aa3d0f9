/*
 * Loads a 3D model into the fragment's scene view while a loading overlay is shown. loadModel
 * clears the scene, then either loads a local model directly or downloads it through
 * viewModel.downloadGlbFile, sending progress to the overlay, and builds the model from the
 * returned file path. On any exception it logs, may show a toast, and for http URLs deletes the
 * file at the download path. downloadModelSuccess runs loadModel and reports success by whether
 * the scene has child nodes afterwards.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belnofen.design.databinding.FragmentOpenWorkDetailBinding
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.log.TILog
import io.github.sceneview.loaders.ModelLoader
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private suspend fun OpenWorkDetailFragment.loadModel(
    binding: FragmentOpenWorkDetailBinding,
    modelFileUrl: String,
    fileName: String?,
) = coroutineScope {
    // Skips every UI step once the coroutine is no longer active, so a cancelled load does not
    // hide the overlay or start the tips animation.
    fun finishLoading() {
        if (isActive) {
            binding.llLoading3d.gone()
            updateSelectedWork(2)
            binding.tv3dGestureTips.visible()
            startBlinkAnimation(binding.tv3dGestureTips)
        }
    }

    binding.llLoading3d.visible()
    binding.tvLoading3dTips.setText("3D模型加载中...")
    binding.progressLoading3d.visible()
    // Consume every touch on the progress bar
    binding.progressLoading3d.setOnTouchListener { _, _ -> true }
    try {
        try {
            // Clearing first means the child-node check in downloadModelSuccess only sees nodes
            // added by this load; a failed or cancelled load leaves the list empty.
            binding.sceneView.childNodes = emptyList()
            // Any value not starting with "http" goes straight to loadModelInstance; a null result
            // shows nothing, so the load counts as failed.
            if (!modelFileUrl.startsWith("http")) {
                val localInstance = binding.sceneView.modelLoader.loadModelInstance(modelFileUrl)
                localInstance?.let { showModelInstance(it) }
            } else {
                val downloadDeferred = viewModel.downloadGlbFile(
                    modelFileUrl,
                    fileName,
                    { progress ->
                        if (progress >= 0) {
                            lifecycleScope.launch {
                                binding.tvLoading3dTips.setText("3D模型加载中 $progress%")
                                binding.progressLoading3d.progress = progress
                                if (binding.llLoading3d.visibility == View.GONE) {
                                    // Brings the overlay back if something hid it while the
                                    // download is still reporting progress.
                                    binding.llLoading3d.visible()
                                }
                            }
                        }
                    }
                )
                val localFileResult = downloadDeferred.await()
                // A null or empty result is a failed download and shows a toast; the literal
                // "cancel" is only logged; anything else is used as a file path.
                if (!localFileResult.isNullOrEmpty()) {
                    if (localFileResult == "cancel") {
                        TILog.d("Download>>  模型文件下载取消")
                    } else {
                        val modelFile = File(localFileResult)
                        TILog.d(
                            "Download>>  file.exists:${modelFile.exists()}" +
                                    "   canRead:${modelFile.canRead()}"
                        )
                        val destInstance = binding.sceneView.modelLoader.createModelInstance(modelFile)
                        showModelInstance(destInstance)
                    }
                } else {
                    showToast("模型文件下载失败")
                }
            }
        } catch (exception: Exception) {
            TILog.e("Download>>---------模型加载失败:Failed to load 3D model ${exception.toJson()}")
            // No toast is shown for cancellation exceptions, for a null message, or for a message
            // containing "cancel".
            if (exception !is CancellationException) {
                val message = exception.message
                if (message != null && !message.contains("cancel")) {
                    if (exception is FileNotFoundException) {
                        TILog.e("Download------------权限不足导致模型加载失败: ${exception.message}")
                    }
                    showToast("模型加载失败: ${exception.message}")
                }
            }
            // The file name is resolved again the same way: generateName is used when fileName is
            // null or empty. Any file at that PRIVATE_EXTERNAL "3DModels" path is then deleted
            // after the failed load.
            if (modelFileUrl.startsWith("http")) {
                val downManager = DownloadManagerUtil.getInstance(App.context)
                val checkFileName = if (fileName.isNullOrEmpty()) {
                    downManager.generateName(
                        DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
                        modelFileUrl
                    )
                } else {
                    fileName
                }
                val filePath = downManager.getDestinationPath(
                    checkFileName,
                    DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
                    "3DModels"
                )
                val downFile = File(filePath)
                if (downFile.exists()) {
                    downFile.delete()
                }
            }
        }
    } finally {
        // Runs after success, failure and cancellation alike; isActive inside decides whether the
        // UI is updated.
        finishLoading()
    }
}

/**
 * Loads the model at [fileUrl] into the fragment's scene view; true when a model is shown.
 */
internal suspend fun downloadModelSuccess(
    fileUrl: String?,
    binding: FragmentOpenWorkDetailBinding,
    fragment: OpenWorkDetailFragment,
    fileName: String?,
): Boolean {
    // Returns false for a null or empty URL without touching the overlay or the scene.
    if (fileUrl.isNullOrEmpty()) return false
    fragment.loadModel(binding, fileUrl, fileName)
    return binding.sceneView.childNodes.isNotEmpty()
}
