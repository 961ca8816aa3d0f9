/*
 * Hands a StreamError's message to the callback with flag false; other result types make the cast
 * throw.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.deps.service.base.StreamApiResult

internal suspend fun notifyStreamError(
    callback: (Boolean, String) -> Unit,
    result: StreamApiResult<String>,
) {
    val error = result as StreamApiResult.StreamError
    callback(false, error.message)
}
