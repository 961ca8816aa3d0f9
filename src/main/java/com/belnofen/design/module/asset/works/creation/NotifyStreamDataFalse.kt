/*
 * Forwards a StreamData chunk's text to the callback with flag false; other result types make the
 * cast throw.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.deps.service.base.StreamApiResult

internal suspend fun notifyStreamDataFalse(
callback: (Boolean, String) -> Unit,
result: StreamApiResult<String>,
) {
    val streamData = result as StreamApiResult.StreamData
    callback(false, streamData.data)
}
