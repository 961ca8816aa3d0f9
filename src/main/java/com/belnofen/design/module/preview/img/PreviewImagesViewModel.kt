/*
 * Holds the images shown in the preview. On construction it takes the start index and parses the
 * JSON list of PreviewImage into previewImageList. It shows a toast and finishes the activity when
 * the list ends up empty. mCurrentPos is the index PreviewImagesActivity posts when closing.
 */
package com.belnofen.design.module.preview.img

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.reflect.TypeToken
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.utils.Json

/**
 *
 * @Description: 预览图片的viewmodel
 */
class PreviewImagesViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    val mImagesJson: String? = savedStateHandle[KEY_IMAGES_JSON]
    val mStartPos: Int = savedStateHandle[KEY_INIT_POS] ?: 0
    val mSaveEnable: Boolean = savedStateHandle[KEY_SAVE_ENABLE] ?: false

    val previewImageList = MutableLiveData<List<PreviewImage>>(emptyList())
    var mCurrentPos: Int = 0

    init {
        // A negative start index is ignored and mCurrentPos stays 0; for example, -1 gives 0 and 3
        // gives 3.
        if (mStartPos >= 0) {
            mCurrentPos = mStartPos
        }
        mImagesJson?.let {
            val type = object : TypeToken<List<PreviewImage>>() {}.getType()
            // A null parse result falls back to an empty list, so the check below treats it like
            // missing JSON.
            previewImageList.value = Json.fromJson<List<PreviewImage>?>(it, type) ?: emptyList()
        }

        if (previewImageList.value.isNullOrEmpty()) {
            showToast("预览图片数据为空")
            // The safe call skips finishing when getActivity() returns null.
            getActivity()?.finish()
        }
    }

    companion object {
        const val KEY_IMAGES_JSON = "KEY_IMAGES_JSON"
        const val KEY_INIT_POS = "KEY_INIT_POS"
        const val KEY_SHARE_ELEMENT_TAG = "KEY_SHARE_ELEMENT_TAG"
        const val KEY_SAVE_ENABLE = "KEY_SAVE_ENABLE"
    }
}
