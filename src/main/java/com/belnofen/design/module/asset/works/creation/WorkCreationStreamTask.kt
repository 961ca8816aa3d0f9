/*
 * Starts the streamed generation of a product description and parameters for productNameIntent and
 * collects it with a WorkCreationStreamCollector. A cancellation is swallowed silently. Any other
 * exception is reported to the callback on the main thread with the exception's message, or the
 * default message if it has none.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.deps.service.repository.RepositoryFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class WorkCreationStreamTask(
    private val productNameIntent: String,
    private val viewModel: WorkCreationViewModel,
    private val callback: (Boolean, String) -> Unit
) {
    /**
     * scope must be the coroutine running this call: the collector checks its isActive, and the
     * finally block compares its Job with the view model's streamJob.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val flow =
                RepositoryFactory.productsRepository.streamGenerateProductDescAndParams(productNameIntent)
            val collector = WorkCreationStreamCollector(scope, viewModel, callback, productNameIntent)
            // Collection runs in the caller's context, and the collector switches to the main
            // thread itself for each callback.
            flow.collect(collector)
        } catch (_: CancellationException) {
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback(
                    false,
                    if (e.message.isNullOrEmpty()) "暂未理解您想设计的产品，请尝试补充或调整描述"
                    else e.message.toString()
                )
            }
        } finally {
            // clear the stored job only if it still refers to this coroutine
            if (viewModel.streamJob == scope.coroutineContext[Job]) {
                // Leaving a newer job untouched keeps a restarted request cancellable.
                viewModel.streamJob = null
            }
        }
    }
}
