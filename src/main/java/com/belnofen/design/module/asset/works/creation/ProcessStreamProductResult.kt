/*
 * Handles a streamed product answer by signalling the callback with a fixed marker, remembering
 * the intent text and parsing the JSON payload into StreamByIntentResult. It then copies the
 * category, name, description and parameters into view-model state on the main thread and loads
 * material features.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.deps.service.base.StreamApiResult
import com.belnofen.design.deps.service.model.response.StreamByIntentResult
import com.belnofen.design.infra.common.utils.Json

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkCreationViewModel.processStreamProductResult(
    callback: (Boolean, String) -> Unit,
    productNameIntent: String,
    result: StreamApiResult<String>,
) {
    // The callback fires before parsing, so the caller is signalled even when the payload proves
    // unparseable.
    callback(true, "[result]")
    lastIntentSearchStr = productNameIntent
    lastProductNameByIntent = true
    
    val streamData = result as StreamApiResult.StreamData
    val productResult = Json.fromJson(streamData.data, StreamByIntentResult::class.java)
    // Stop without loading material features when the payload cannot be parsed
    productResult?.also {
        withContext(Dispatchers.Main) {
            parentCategoryId = productResult.parentCategoryId
            categoryId = productResult.categoryId
            productName.value = productResult.productName
            intentDescOrPrettyResult.value = productResult.productDesc
            mathParameterList.value = productResult.params
        }
    } ?: return

    getMaterialFeatures(true)
}
