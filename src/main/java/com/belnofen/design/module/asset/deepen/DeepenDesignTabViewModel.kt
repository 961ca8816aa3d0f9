/*
 * Drives the deepen-design tab: it loads the logged-in user's deepen product list when created,
 * and takes a local image through upload, server check and on to the detail screen.
 * checkUploadLocalMedia uploads on the IO dispatcher through uploadSingleImage, then passes the
 * returned URL to deepenImageCheck. On success that opens DeepenDesignDetailActivity; on failure
 * it either publishes the result to imageCheckError for the view to observe or shows a toast.
 * deepenImagePureBg starts a pure-background generation, posts the new id on the event bus and
 * opens the detail screen for it. The loading indicator is shown when each step starts and closed
 * once its result arrives.
 */
package com.belnofen.design.module.asset.deepen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.ImageCheckResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestDeepenProducts
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.DeepenProduct
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class DeepenDesignTabViewModel : TIBaseViewModel() {

    /**
     * Holds the latest page outcome: noData when no user is logged in, success with the page, or
     * error with the exception. Each request replaces the value, and pages are not merged here.
     */
    val deepenProductListResult = MutableLiveData<Resource<DataList<DeepenProduct>>>()

    /**
     * Set only for check error codes 6668 and 6669, carrying the URL, code and message. Every
     * other check error is shown as a toast instead.
     */
    val imageCheckError = MutableLiveData<ImageCheckResult>()

    /**
     * Set only when pure-background generation fails with code 6666; other errors are toasted.
     */
    val generateImagePureErrorCode = MutableLiveData<Int>()

    init {
        // The first page is requested on creation, and LiveData keeps the value for observers that
        // attach later.
        getDeepenProductList()
    }

    /**
     * Sends the file as the "multipart" form part, with fixed "product" and "1" text parts. Any
     * exception other than cancellation becomes ApiResult.Error wrapping ParseError, so callers
     * receive a result instead of a throw.
     */
    private suspend fun uploadSingleImage(localMediaPath: String): ApiResult<UploadFile> {
        return withContext(Dispatchers.IO) {
            try {
                // 准备文件 RequestBody
                val file = File(localMediaPath)
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                val imagePart = MultipartBody.Part.createFormData("multipart", file.name, requestFile)
                val type = "product".toRequestBody("text/plain".toMediaTypeOrNull())
                val serviceType = "1".toRequestBody("text/plain".toMediaTypeOrNull())
                // 调用服务接口上传图片
                RepositoryFactory.commonRepository.uploadImage(imagePart, type, serviceType)

            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates rather than being reported as a
                // parse error by the catch below.
                throw e
            } catch (e: Exception) {
                ApiResult.Error(StatusCodeException.ParseError(cause = e))
            }
        }
    }

    fun checkUploadLocalMedia(localMediaPath: String?) {
        // A null or empty path stops here with a toast, and no loading indicator is shown.
        if (localMediaPath.isNullOrEmpty()) {
            showToast("未获取到图片地址，请返回重试")
            return
        }
        viewModelScope.launch {
            // On success loading is not closed here; deepenImageCheck shows and closes it itself.
            showLoading()
            try {
                val result = uploadSingleImage(localMediaPath)
                if (result is ApiResult.Success) {
                    deepenImageCheck(result.data.url)
                } else if (result is ApiResult.Error) {
                    showToast("图片上传异常:" + result.exception.message)
                    closeLoading()
                }
            } catch (e: Exception) {
                showToast("图片上传异常，请重试:" + e.message)
                TILog.e("ImageUpload", "Upload failed", e)
                // Hides the indicator on a thrown failure, as the error branch above does.
                closeLoading()
            }

        }
    }

    /**
     * 检测图片
     * @param imageUrl 已上传的素材url地址
     */
    fun deepenImageCheck(imageUrl: String) {
        // Called before launch, so the indicator appears immediately on the caller's thread.
        showLoading()
        viewModelScope.launch {
            val repository = RepositoryFactory.productsRepository
            val result = repository.deepenImageCheck(imageUrl, null)
            // Closed before branching so every outcome hides the indicator.
            closeLoading()
            if (result is ApiResult.Success) {
                // If no activity is available, navigation is skipped without notice.
                getActivity()?.let {
                    DeepenDesignDetailActivity.start(
                        it,
                        imageUrl
                    )
                }
            } else if (result is ApiResult.Error) {
                // For example, code 6669 sets imageCheckError, while code 500 only shows its
                // message as a toast.
                when (result.exception.code) {
                    6668, 6669 -> {
                        imageCheckError.value =
                            ImageCheckResult(imageUrl, result.exception.code, result.exception.message)
                    }

                    else -> {
                        showToast(result.exception.message)
                    }
                }
            }
        }
    }

    fun deepenImagePureBg(imageUrl: String) {
        showLoading()
        viewModelScope.launch {
            val repository = RepositoryFactory.productsRepository
            // The result data on success is used as the generation id.
            val result = repository.deepenImagePureBg(null, imageUrl, null)
            closeLoading()
            if (result is ApiResult.Success) {
                val generateId = result.data
                // Posted before navigation so listeners of DEEPEN_GENERATE_STATUS_CHANGE get the
                // new id even if no activity is available.
                postEvent(
                    "DEEPEN_GENERATE_STATUS_CHANGE",
                    generateId
                )
                getActivity()?.let {
                    // Uses the overload taking the generation id and 0, not the URL overload used
                    // after a check.
                    DeepenDesignDetailActivity.start(
                        it,
                        generateId,
                        0
                    )
                }
            } else if (result is ApiResult.Error) {
                if (6666 == result.exception.code) {
                    generateImagePureErrorCode.value = result.exception.code
                } else {
                    showToast(result.exception.message)
                }
            }
        }
    }

    /**
     * pageNum defaults to 1, and each call issues one request.
     */
    fun getDeepenProductList(pageNum: Int = 1) {
        viewModelScope.launch {
            val userId = UserAccountManager.getLoginUserInfo()?.id
            // Without a logged-in user, noData is published and no request is made.
            if (userId == null) {
                deepenProductListResult.value = Resource.noData()
                return@launch
            }
            val repository = RepositoryFactory.productsRepository
            val requestEntity = RequestDeepenProducts(pageNum)
            when (val result = repository.getDeepenProductList(requestEntity)) {
                is ApiResult.Success -> {
                    if (result.data.page == 1) {}
                    deepenProductListResult.value = Resource.success(result.data)
                }

                is ApiResult.Error -> {
                    // An error is both stored for observers and toasted.
                    deepenProductListResult.value = Resource.error(result.exception)
                    showToast(result.exception.message)
                }
            }
        }
    }

}
