/*
 * Drives the last step of a patent application. Init decodes a JSON RequestSubmitParentApply from
 * the saved-state handle, and shows a toast and finishes the screen if it is missing or cannot be
 * decoded. The caller first stores the chosen license image with updateSelectedLocalMedia, then
 * calls uploadLocalMedia. The uploaded URL goes into the enterprise info, which
 * checkAndSaveEnterpriseInfo sends to the server. On success, the license URL and returned id are
 * copied into applySubmit, and submitPatentApply posts the order and opens the cashier screen.
 */
package com.belnofen.design.module.asset.patent.enterprise

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.ParentApplyOrderPackage
import com.belnofen.design.deps.service.model.request.RequestCheckSaveEnterpriseInfo
import com.belnofen.design.deps.service.model.request.RequestSubmitParentApply
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.pay.cashier.PayCashierActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class ApplyEnterpriseInfoViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    companion object {
        /**
         * Saved-state key under which the caller passes the application as a JSON string.
         */
        const val KEY_REQUEST_SUBMIT_PARENT_APPLY = "RequestSubmitParentApply"
    }

    /**
     * Business license image picked by the user; while it is null, uploadLocalMedia shows a toast
     * instead of uploading.
     */
    var lastLicenseLocalMedia: LocalMedia? = null
    var applySubmit: RequestSubmitParentApply? = null
    var applySubmitJson: String? = null

    init {
        applySubmitJson = savedStateHandle[KEY_REQUEST_SUBMIT_PARENT_APPLY]
        if (!applySubmitJson.isNullOrEmpty()) {
            applySubmit = Json.fromJson(
                applySubmitJson!!, RequestSubmitParentApply::class.java
            )
            // A decode that yields null is treated like a missing key: the user gets a toast and
            // the hosting activity, if any, is finished.
            if (applySubmit == null) {
                showToast("未获取到申请信息，请稍后重试！")
                getActivity()?.finish()
            }
        } else {
            showToast("未获取到申请信息，请稍后重试！")
            getActivity()?.finish()
        }
    }

    /**
     * Builds and sends the multipart request on the IO dispatcher. Any exception other than
     * cancellation becomes ApiResult.Error wrapping ParseError, so callers only branch on the
     * result type.
     */
    private suspend fun uploadSingleImage(media: LocalMedia): ApiResult<UploadFile> =
        withContext(Dispatchers.IO) {
            try {
                // 1. 获取文件
                val file = File(media.realPath)

                // 2. 准备请求体
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                val multipartFile = MultipartBody.Part.createFormData(
                    name = "multipart",
                    filename = file.name,
                    body = requestFile
                )

                val uploadFile = RepositoryFactory.commonRepository.uploadImage(
                    multipartFile,
                    "user".toRequestBody("text/plain".toMediaTypeOrNull()),
                    "7".toRequestBody("text/plain".toMediaTypeOrNull()),
                    "1".toRequestBody("text/plain".toMediaTypeOrNull())
                )
                uploadFile
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResult.Error(StatusCodeException.ParseError(cause = e))
            }
        }

    private fun checkAndSaveEnterpriseInfo(info: RequestCheckSaveEnterpriseInfo) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.checkSaveEnterpriseInfo(info)
            closeLoading() // 无论成功失败，关闭 Loading

            when (result) {
                is ApiResult.Success -> {
                    // Only continues when applySubmit was decoded. A null license URL is stored as
                    // an empty string, and the returned data becomes corporateId.
                    applySubmit?.let {
                        it.businessLicenseUrl = info.businessLicenseUrl ?: ""
                        it.corporateId = result.data
                        submitPatentApply(it)
                    }
                }

                is ApiResult.Error -> {
                    toastError(result)
                }
            }
        }
    }

    fun submitPatentApply(applyOrder: RequestSubmitParentApply) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.submitPatentApply(applyOrder)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // Broadcasts the new apply id under this event name before leaving the screen.
                    postEvent("PATENT_APPLY_SUBMIT", result.data.applyId)
                    getActivity()?.let {

                        // Passes the apply id and order price to the cashier as JSON, then
                        // finishes this screen so going back does not return to the filled form.
                        PayCashierActivity.start(
                            it,
                            "SceneDesignPatent",
                            ParentApplyOrderPackage(
                                result.data.applyId,
                                result.data.orderPrice
                            ).toJson()
                        )
                        it.finish()
                    }
                }

                is ApiResult.Error -> {
                    toastError(result)
                }
            }
        }
    }

    fun updateSelectedLocalMedia(media: LocalMedia?) {
        lastLicenseLocalMedia = media
    }

    fun uploadLocalMedia(info: RequestCheckSaveEnterpriseInfo) {
        lastLicenseLocalMedia?.let {
            viewModelScope.launch {
                showLoading()
                try {
                    //执行异步上传请求，并等待上传结果
                    val result = uploadSingleImage(lastLicenseLocalMedia!!)
                    // On success the URL is written into info before the save call, because
                    // checkAndSaveEnterpriseInfo later copies it into applySubmit.
                    when (result) {
                        is ApiResult.Success -> {
                            info.businessLicenseUrl = result.data.url
                            checkAndSaveEnterpriseInfo(info)
                        }

                        is ApiResult.Error -> {
                            showToast("图片上传异常:" + result.exception.message)
                        }
                    }
                } catch (e: Exception) {
                    // Catches what the result handling itself throws; uploadSingleImage already
                    // turns its own failures into ApiResult.Error.
                    showToast("图片上传异常，请重试:" + e.message)
                    TILog.e("ImageUpload", "Upload failed", e)
                } finally {
                    // Runs once the save call has been launched; checkAndSaveEnterpriseInfo shows
                    // its own loading in a separate coroutine.
                    closeLoading()
                }
            }
        } ?: showToast("请上传营业执照!")
    }
}
