/*
 * Sends an image URL and product name to the repository's image check, then publishes the outcome
 * through the view model's imageCheckResult. A passed check stores the URL as the upload image
 * and, when an ideaId is held, sends deepenUpdate with it. Codes 6668 and 6669 are published as a
 * failed check, and all other errors only toast.
 */
package com.belnofen.design.module.asset.deepen.detail

import com.belnofen.design.common.model.ImageCheckResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.google.android.filament.utils.toastError

class DeepenImageCheckAction(
    private val imageUrl: String,
    private val productName: String,
    private val viewModel: DeepenDesignDetailViewModel
) {

    suspend fun run() {
        val result = RepositoryFactory.productsRepository.deepenImageCheck(imageUrl, productName)
        // Closed before branching, so the loading state ends on success and on every error path
        // alike.
        viewModel.closeLoading()
        when (result) {
            is ApiResult.Success -> {
                // Set before deepenUpdate, which reads uploadImageUrl; errorCode -1 marks a passed
                // check.
                viewModel.uploadImageUrl = imageUrl
                viewModel.imageCheckResult.value = ImageCheckResult(
                    imageUrl = imageUrl,
                    errorCode = -1
                )
                // With no ideaId held, the passed result is still published but no update request
                // is sent.
                viewModel.ideaId?.let { id ->
                    viewModel.deepenUpdate(ideaId = id, productName = productName, referenceImage = viewModel.uploadImageUrl)
                }
            }

            is ApiResult.Error -> {
                val code = result.exception.code
                // Only codes 6668 and 6669 become a check result carrying the exception message;
                // any other error goes to toastError.
                if (code == 6668 || code == 6669) {
                    viewModel.imageCheckResult.value = ImageCheckResult(
                        imageUrl = imageUrl,
                        errorCode = code,
                        errorMessage = result.exception.message
                    )
                } else {
                    result.toastError()
                }
            }
        }
    }
}
