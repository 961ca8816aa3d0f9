/*
 * Exposes the QR code URL, read once from the SavedStateHandle, as null when the launching intent
 * had no such extra.
 */
package com.belnofen.design.module.user.operation.community

import androidx.lifecycle.SavedStateHandle
import com.belnofen.design.infra.base.ui.TIBaseViewModel

class CreatorCommunityViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    companion object {
        // 二维码图片地址
        const val KEY_QR_CODE_URL = "qrCodeUrl"
    }

    val qrCodeUrl: String? = savedStateHandle.get<String>(KEY_QR_CODE_URL)
}
