/*
 * Receives the streamed events of a product-intent analysis and turns each into a call to the
 * screen callback on the main thread. The Boolean marks success and the String carries the text or
 * an error message. Thinking text is first appended to the view model's thoughtSpanContent. Result
 * events go to the view model's processStreamProductResult, and an exception from it goes to
 * reportProductParseFailure. On completion, an empty lastIntentSearchStr means no product was
 * recognised, so the default failure message is sent.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.deps.service.base.StreamApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class WorkCreationStreamCollector(
    private val scope: CoroutineScope,
    private val viewModel: WorkCreationViewModel,
    private val callback: (Boolean, String) -> Unit,
    private val productNameIntent: String,
) : FlowCollector<StreamApiResult<String>> {
    override suspend fun emit(value: StreamApiResult<String>) {
        // Once the scope is cancelled, later events are dropped so the callback is not reached for
        // a finished request.
        if (!scope.isActive) return
        when (value) {
            is StreamApiResult.StreamData -> {
                // Event types other than these four produce no callback.
                when (value.eventType) {
                    "thinking" -> {
                        // The append happens before the switch to the main thread, so the gathered
                        // thoughts already include this chunk when the callback fires.
                        viewModel.thoughtSpanContent.append(value.data)
                        withContext(Dispatchers.Main) {
                            showThinking(callback, value)
                        }
                    }
                    "content" -> withContext(Dispatchers.Main) { showContent(callback, value) }
                    "result" -> {
                        // Any exception thrown while the view model processes the result, such as
                        // a parse failure, becomes a failure report instead of ending the
                        // collection.
                        try {
                            withContext(Dispatchers.Main) {
                                showResult(callback, viewModel, productNameIntent, value)
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) { showException(e, callback) }
                        }
                    }
                    "error" -> withContext(Dispatchers.Main) { showError(callback, value) }
                }
            }
            is StreamApiResult.StreamError -> withContext(Dispatchers.Main) { showStreamError(callback, value) }
            is StreamApiResult.StreamComplete -> withContext(Dispatchers.Main) { showComplete(callback) }
            // Loading carries no text and triggers no callback.
            StreamApiResult.StreamLoading -> Unit
        }
    }

    private fun showThinking(callback: (Boolean, String) -> Unit, value: StreamApiResult.StreamData<String>) {
        // Any non-empty text makes the screen re-render the thoughts gathered in the view model.
        callback(true, value.data)
    }

    private fun showContent(callback: (Boolean, String) -> Unit, value: StreamApiResult.StreamData<String>) {
        callback(true, value.data)
    }

    private suspend fun showResult(
        callback: (Boolean, String) -> Unit,
        viewModel: WorkCreationViewModel,
        productNameIntent: String,
        value: StreamApiResult.StreamData<String>,
    ) {
        viewModel.processStreamProductResult(callback, productNameIntent, value)
    }

    private suspend fun showException(e: Exception, callback: (Boolean, String) -> Unit) {
        reportProductParseFailure(e, callback)
    }

    private fun showError(callback: (Boolean, String) -> Unit, value: StreamApiResult.StreamData<String>) {
        // An empty error payload is replaced by the default "could not understand the product"
        // message.
        callback(false, value.data.ifEmpty { "暂未理解您想设计的产品，请尝试补充或调整描述" })
    }

    private fun showStreamError(callback: (Boolean, String) -> Unit, value: StreamApiResult.StreamError) {
        // The same fallback is used when the stream error has an empty message.
        callback(false, value.message.ifEmpty { "暂未理解您想设计的产品，请尝试补充或调整描述" })
    }

    private fun showComplete(callback: (Boolean, String) -> Unit) {
        // The end of the stream after a result needs nothing more; without a result the
        // analysis found no product.
        if (viewModel.lastIntentSearchStr.isEmpty()) {
            callback(false, "暂未理解您想设计的产品，请尝试补充或调整描述")
        }
    }
}
