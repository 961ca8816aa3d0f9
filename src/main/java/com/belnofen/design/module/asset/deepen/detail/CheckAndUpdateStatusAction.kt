/*
 * Waits delayTime milliseconds, then reloads the detail by the ideaId of the detail already held,
 * and skips the reload if none is held.
 */
package com.belnofen.design.module.asset.deepen.detail

import kotlinx.coroutines.delay

class CheckAndUpdateStatusAction(private val delayTime: Long, private val viewModel: DeepenDesignDetailViewModel) {

    suspend fun run() {
        delay(delayTime)
        viewModel.deepenProductDetailResult.value?.let { detail ->
            viewModel.deepenProductDetail(detail.baseInfo.ideaId)
        }
    }
}
