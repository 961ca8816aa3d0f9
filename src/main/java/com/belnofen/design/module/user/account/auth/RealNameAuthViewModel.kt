/*
 * Verifies a user's real name from ID card photos. The screen stores the chosen front and back
 * images through updateSelectedLocalMedia. uploadLocalMedia then uploads both images at the same
 * time as multipart requests on the IO dispatcher. Only when both uploads return non-empty URLs
 * does it pass the name, ID number and URLs to realNameAuth, which submits the OCR request, syncs
 * UserAccountManager and finishes the activity on success. The two media fields are shared state
 * and must be set before uploading starts.
 */
package com.belnofen.design.module.user.account.auth

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestOCRRealNameAuth
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.log.TILog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

class RealNameAuthViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    /**
     * Read from the "type" key of the saved state, so it is null when the screen was opened
     * without that argument.
     */
    var entityType: Int? = savedStateHandle["type"]

    var lastIdCardBackLocalMedia: LocalMedia? = null
    var lastIdCardFrontLocalMedia: LocalMedia? = null
    /**
     * Read from the KEY_WORK_INFO entry of the saved state, and null when absent.
     */
    var workInfoJson: String? = savedStateHandle[KEY_WORK_INFO]
    init {
        // Requests user center info each time this view model is constructed.
        UserAccountManager.getUserCenterInfo()
    }

    /**
     * 将单张上传逻辑提取为 suspend 函数，方便配合 async 使用
     */
    private suspend fun uploadSingleImage(media: LocalMedia): ApiResult<UploadFile> = withContext(Dispatchers.IO) {
        // Any non-cancellation failure, such as an unreadable file or an IO error, becomes
        // ApiResult.Error wrapping ParseError, so callers only ever handle an ApiResult.
        try {
            val file = File(media.realPath)
            //构造表单文件参数
            //构造文件 RequestBody (二进制内容)
            val fileRequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())

            // 构造 Multipart 格式的文件 Part
            // 第一个参数是 @Multipart 字段名，第二个是真实的文件名，第三个是文件流
            val filePart = MultipartBody.Part.createFormData("multipart", file.name, fileRequestBody)
            // Fixed text form fields are sent as plain text parts next to the file part.
            val tablenameRequestBody = "user".toRequestBody("text/plain".toMediaTypeOrNull())
            val fieldRequestBody = "7".toRequestBody("text/plain".toMediaTypeOrNull())
            val funcRequestBody = "1".toRequestBody("text/plain".toMediaTypeOrNull())
            RepositoryFactory.commonRepository.uploadImage(
                filePart,
                tablenameRequestBody,
                fieldRequestBody,
                funcRequestBody
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling viewModelScope stops the upload instead of turning into
            // an error result.
            throw e
        } catch (e: Exception) {
            ApiResult.Error(StatusCodeException.ParseError(cause = e))
        }
    }
    // 实名认证
    fun realNameAuth(name:String,idNumber:String,idCardFront:String,idCardBack:String ) {
        viewModelScope.launch {
            showLoading()
            val request = RequestOCRRealNameAuth(
                name,
                idNumber,
                idCardFront,
                idCardBack
            )
            // Suspends until the repository answers; loading is closed for both outcomes before
            // branching.
            val result = RepositoryFactory.productsRepository.realNameAuthByOCR(request)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    // 身份证实名认证后同步本地相关信息
                    UserAccountManager.syncRealNameAuth(name, idNumber, idCardFront, idCardBack)
                    showToast("认证完成！")
                    // When no activity is available, the toast still shows but nothing is
                    // finished.
                    getActivity()?.finish()
                }
                is ApiResult.Error -> {
                    showToast(result.exception.message, 2000)
                }
            }
        }
    }

    /**
     *  拍照与相册选择之后的图片统一管理方法
     *  @param imageType 1:身份证正面 2:身份证反面
     *  @param selectedLocalMedia 选中的 LocalMedia
     */
    fun updateSelectedLocalMedia(imageType:Int, selectedLocalMedia: LocalMedia?){
        // Values other than 1 and 2 are ignored, and passing null clears that side's selection.
        when(imageType){
            1 -> {
                lastIdCardFrontLocalMedia = selectedLocalMedia
            }
            2 -> {
                lastIdCardBackLocalMedia = selectedLocalMedia
            }
        }
    }

    /**
     * 实名认证上传图片方法
     */
    fun uploadLocalMedia(name:String,idNumber:String) {
        // 1. 正反两面照片都已选择
        if (lastIdCardFrontLocalMedia != null && lastIdCardBackLocalMedia != null) {
            viewModelScope.launch {
                showLoading()
                try {
                    // 开启两个并发请求
                    val uploadFrontDeferred = async { uploadSingleImage(lastIdCardFrontLocalMedia!!) }
                    val uploadBackDeferred = async { uploadSingleImage(lastIdCardBackLocalMedia!!) }

                    // 分别等待本次协程各自的执行结果
                    val frontResult = uploadFrontDeferred.await()
                    // Awaiting the front result first does not serialise the uploads, because both
                    // are already running.
                    val backResult = uploadBackDeferred.await()

                    // 2. 分别解析两次上传结果
                    val frontUrl = when (frontResult) {
                        is ApiResult.Success -> frontResult.data.url
                        is ApiResult.Error -> {
                            showToast("身份证正面上传失败:${frontResult.exception.message}")
                            null
                        }
                        else -> null
                    }

                    // The else branch maps any other ApiResult subtype to a missing URL.
                    val backUrl = when (backResult) {
                        is ApiResult.Success -> backResult.data.url
                        is ApiResult.Error -> {
                            showToast("身份证背面上传失败:${backResult.exception.message}")
                            null
                        }
                        else -> null
                    }
                    //3.确保双路径成功返回才进行实名认证
                    if (!frontUrl.isNullOrEmpty() && !backUrl.isNullOrEmpty()) {
                        // realNameAuth launches its own coroutine with its own loading indicator,
                        // so this coroutine reaches finally right after starting it.
                        realNameAuth(name,idNumber,frontUrl,backUrl)
                    } else {
                        // Also reached after a per-side error toast, so a failed upload shows two
                        // messages.
                        showToast("身份证照片上传失败，请重试")
                    }
                } catch (e: Exception) {
                    showToast("图片上传异常，请重试:${e.message}")
                    TILog.e("ImageUpload", "Upload failed", e)
                } finally {
                    // Runs on success, on failed results and on caught exceptions, so loading
                    // never stays open after this coroutine ends.
                    closeLoading()
                }
            }
        } else {
            // 未选择照片
            showToast("请上传身份证照片!")
        }
    }

    companion object {
        /**
         * Saved-state key that workInfoJson is read from.
         */
        const val KEY_WORK_INFO = "workInfo"
    }
}
