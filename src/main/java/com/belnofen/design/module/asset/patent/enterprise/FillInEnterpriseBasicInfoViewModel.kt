/*
 * Holds the business licence image the user picked, uploads it and then submits the enterprise
 * information with the returned URL. A screen first stores the picked image through
 * updateSelectedLocalMedia, then calls uploadLocalMedia with the filled request. The upload runs
 * on the IO dispatcher as a multipart request and always comes back as an ApiResult. On success,
 * the URL is written into the request and a second coroutine sends it to the products repository.
 * Loading indicators and toasts report each step.
 */
package com.belnofen.design.module.asset.patent.enterprise

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestCheckSaveEnterpriseInfo
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.log.TILog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * <p> 填写企业基本信息的 VM </p>
 */
class FillInEnterpriseBasicInfoViewModel(
    savedStateHandle: SavedStateHandle
) : TIBaseViewModel() {

    companion object {
        const val KEY_WORK_INFO = "workInfo"
    }

    /**
     * Read from the SavedStateHandle under KEY_WORK_INFO when the ViewModel is created, so it is
     * null if the screen was opened without that argument.
     */
    var workInfoJson: String? = savedStateHandle[KEY_WORK_INFO]

    /**
     * The image shared between updateSelectedLocalMedia and uploadLocalMedia; null means nothing
     * has been picked yet.
     */
    var lastLicenseLocalMedia: LocalMedia? = null


    fun updateSelectedLocalMedia(lastLicenseLocalMedia: LocalMedia?) {
        this.lastLicenseLocalMedia = lastLicenseLocalMedia
    }

    /**
     * 上传营业执照图片，成功后提交企业信息
     */
    fun uploadLocalMedia(info: RequestCheckSaveEnterpriseInfo) {
        // With no picked image, no upload starts and the user is only asked by toast to upload the
        // licence.
        if (lastLicenseLocalMedia != null) {
            viewModelScope.launch {
                showLoading()
                try {
                    val lastMedia = lastLicenseLocalMedia!!
                    val result: ApiResult<UploadFile> = uploadSingleImage(lastMedia)

                    when (result) {
                        is ApiResult.Error -> showToast("图片上传异常:${result.exception.message}")
                        is ApiResult.Success -> {
                            // Mutates the caller's request object, so it carries the uploaded URL
                            // into the save call.
                            info.businessLicenseUrl = result.data.url
                            // Starts its own coroutine and loading indicator, so the finally below
                            // closes only this upload's loading.
                            checkAndSaveEnterpriseInfo(info)
                        }
                    }
                } catch (e: Exception) {
                    showToast("图片上传异常，请重试:${e.message}")
                    TILog.e("ImageUpload", "Upload failed", e) // 记录错误堆栈
                } finally {
                    closeLoading()
                }
            }
        } else {
            showToast("请上传营业执照!")
        }
    }

    /**
     * 上传单张图片
     */
    private suspend fun uploadSingleImage(
        localMedia: LocalMedia,
    ): ApiResult<UploadFile> {
        return withContext(Dispatchers.IO) {
            try {
                val file = File(localMedia.realPath)
                // The image is streamed from its realPath as a file body rather than read into
                // memory.
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                val body =
                    MultipartBody.Part.createFormData("multipart", file.name, requestFile)

                // The form fields are sent as fixed text/plain parts beside the image part.
                val memberType = "user".toRequestBody("text/plain".toMediaTypeOrNull())
                val ownerType = "7".toRequestBody("text/plain".toMediaTypeOrNull())
                val fileType = "1".toRequestBody("text/plain".toMediaTypeOrNull())


                RepositoryFactory.commonRepository
                    .uploadImage(body, memberType, ownerType, fileType)
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation still propagates instead of being
                // wrapped as an upload error.
                throw e
            } catch (e: Exception) {
                // 统一包装所有异常为 ApiResult.Error
                ApiResult.Error(StatusCodeException.ParseError(cause = e))
            }
        }
    }

    /**
     * 检查并且提交当前页面的企业信息
     */
    private fun checkAndSaveEnterpriseInfo(requestCheckSaveEnterpriseInfo: RequestCheckSaveEnterpriseInfo) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository
                .checkSaveEnterpriseInfo(requestCheckSaveEnterpriseInfo)
            // Loading is closed once the repository call returns, before the result is turned into
            // a toast.
            closeLoading()
            when (result) {
                is ApiResult.Error -> result.toastError()
                is ApiResult.Success -> {
                    showToast("认证完成！")
                }
            }
        }
    }
}
