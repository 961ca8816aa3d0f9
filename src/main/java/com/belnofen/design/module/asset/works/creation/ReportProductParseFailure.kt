/*
 * Logs a product-parse exception and passes its message, with a fixed prefix, to the callback
 * flagged false.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.infra.log.TILog

internal suspend fun reportProductParseFailure(
    e: Exception,
    callback: (Boolean, String) -> Unit,
) {
    TILog.d("StreamCall1", "-------> 解析产品数据失败: ${e.message}")
    callback(false, "解析产品数据失败: ${e.message}")
}
