/*
 * Suspending extension on WorkCreationFragment, paced by two one-second delays. Cancelling the
 * coroutine during a delay skips the remaining steps.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.databinding.FragmentWorkCreationBinding
import com.belnofen.design.infra.common.utils.TypeWriterUtils

import kotlinx.coroutines.delay

/**
 * 清空描述输入框后，以打字机效果重新显示商品描述
 */
internal suspend fun WorkCreationFragment.runSubData(productDesc: String?) {
    delay(1000L)
    val vb = binding as FragmentWorkCreationBinding
    // 清空详细描述
    vb.etDesc.setText("")
    updateIntentMathUi(false, productDesc)

    delay(1000L)

    // Null or empty text leaves the field blank and skips the button and status toggling.
    if (!productDesc.isNullOrEmpty()) {
        // 打字机效果显示详细描述
        vb.tvPretty.isEnabled = false
        updateGenerateStatus(false)
        // The callback undoes the lock set above once typing finishes.
        TypeWriterUtils.typeWriterTextSimple(viewLifecycleOwner, vb.etDesc, productDesc, 50) {
            vb.tvPretty.isEnabled = true
            vb.etDesc.setSelection(productDesc.length)
            updateGenerateStatus(true)
        }
    }
}
