/*
 * Reads the scene, image URL and file URL for a file preview from the SavedStateHandle. During
 * construction it shows a toast and calls finish() when neither URL holds text. One non-empty URL
 * is enough to proceed.
 */
package com.belnofen.design.module.preview.file

import androidx.lifecycle.SavedStateHandle
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast

class PreviewFileModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    val scene: String? = savedStateHandle[KEY_SCENE]
    val imgUrl: String? = savedStateHandle[KEY_IMG_URL]
    val fileUrl: String? = savedStateHandle[KEY_FILE_URL]

    init {
        // Null and empty both count as missing; for example, fileUrl null with imgUrl set passes.
        if (fileUrl.isNullOrEmpty() && imgUrl.isNullOrEmpty()) {
            showToast("未获取到文件信息，请返回重试")
            finish()
        }
    }

    companion object {
        /**
         * Scene values callers pass to start(); this model stores scene without checking it
         * against them.
         */
        const val SCENE_PATENT = "patent"
        const val SCENE_INVOICE = "invoice"
        const val SCENE_CERTIFICATE = "Certificate"
        const val SCENE_WORK_PDF = "WorkPDF"
        const val KEY_SCENE = "scene"
        const val KEY_IMG_URL = "imgUrl"
        const val KEY_FILE_URL = "fileUrl"
    }
}
