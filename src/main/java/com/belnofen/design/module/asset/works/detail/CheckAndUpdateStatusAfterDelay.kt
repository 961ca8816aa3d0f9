/*
 * Waits for the given time, then re-requests the work info through ideaWorkInfo only when the
 * generation status picked by mediaType is still "pending" or "generating".
 */
package com.belnofen.design.module.asset.works.detail

import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import kotlinx.coroutines.delay

/**
 * 延时检测状态【仅当二维或三维待生成或生成中时刷新作品信息】
 */
internal suspend fun WorkDetailViewModel.checkAndUpdateStatusAfterDelay(delayTime: Long, mediaType: Int) {
    // The status is read after the wait, so it reflects the detail loaded by then; a null detail,
    // a null status or a mediaType other than 1 (2D image) or 2 (3D model) does nothing.
    delay(delayTime)
    workInfoDetailResult.value?.let { value: WorkInfoDetail ->
        when (mediaType) {
            1 -> {
                value.twoDImageGenerateStatus?.let { status ->
                    if (status == "pending" || status == "generating") {
                        ideaWorkInfo()
                    }
                }
            }
            2 -> {
                value.threeDModelGenerateStatus?.let { status ->
                    if (status == "pending" || status == "generating") {
                        ideaWorkInfo()
                    }
                }
            }
        }
    }
}
