/*
 * Collects feedback text, an optional phone number and picked media, uploads the picked files
 * concurrently, then submits the feedback with the returned URLs. checkUploadImage is the entry
 * point: with no media it submits at once, otherwise it starts one upload per item, waits for all
 * of them and matches each result to its item by position. The list of picked media is shared
 * state, written by updateSelectedLocalMedias and read by checkUploadImage both before and after
 * the uploads. Loading dialogs, toasts and closing the screen go through the base view model.
 */
package com.belnofen.design.module.settings.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.FeedbackAttachment
import com.belnofen.design.deps.service.model.request.RequestFeedback
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.log.TILog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

class HelpFeedbackViewModel: TIBaseViewModel() {

    /**
     * Holds the picked media; a null or empty value means the feedback is sent without
     * attachments.
     */
    val selectedLocalMedias: MutableLiveData<MutableList<LocalMedia>> = MutableLiveData()

    /**
     * Builds the request, then sends it in its own coroutine; on success it thanks the user and
     * closes the screen, on error it shows the exception message or a fallback text.
     */
    private fun commitFeedBack(
        inputContent: String,
        phoneNumber: String?,
        imageUrls: MutableList<String>? = null
    ) {
        // With no signed-in user the request carries a null userId.
        val user = UserAccountManager.getUserCenterInfo()
        val requestFeedback = RequestFeedback(
            userId = user?.id,
            versionCode = App._appVersion,
            content = inputContent
        )
        requestFeedback.phoneNumber = phoneNumber
        // 设置图片列表
        if (imageUrls != null){
            // Each uploaded URL becomes one attachment, typed "image" when PictureMimeType reports
            // the URL as an image and "video" otherwise.
            val attachments = imageUrls.map { url ->
                FeedbackAttachment(
                    type = if (PictureMimeType.isUrlHasImage(url)) "image" else "video",
                    url = url
                )
            }
            requestFeedback.attachments = attachments
        }
        viewModelScope.launch {
            showLoading("提交中...")
            val result = RepositoryFactory.commonRepository.feedback(requestFeedback)
            closeLoading()
            // Result states other than Success and Error show nothing and keep the screen open.
            when (result) {
                is ApiResult.Success -> {
                    showToast("感谢您的反馈")
                    finish()
                }

                is ApiResult.Error -> {
                    showToast(result.exception.message ?: "反馈异常，请稍后重试")
                }
                else -> {}
            }
        }
    }

    /**
     * Submits straight away when nothing is picked, so no upload or loading step runs in that
     * case.
     */
    fun checkUploadImage(inputContent: String, phoneNumber: String?) {
        if (selectedLocalMedias.value.isNullOrEmpty()) {
            commitFeedBack(inputContent, phoneNumber)
            return
        }

        viewModelScope.launch {
            showLoading()
            try {
                // 并发上传所有图片
                val uploadUrls = mutableListOf<String>()
                val errorFiles = mutableListOf<LocalMedia>()
                // 创建并发任务
                val uploadDeferred = selectedLocalMedias.value?.map { localMedia ->
                    async {
                        uploadSingleImage(localMedia)
                    }
                } ?: emptyList()

                // 等待所有上传完成
                val results = uploadDeferred.awaitAll()
                // awaitAll returns results in the order of the deferred list, so index i refers to
                // the i-th picked media; that is how a failed result is traced back to its file.
                results.forEachIndexed { index, result ->
                    when (result) {
                        is ApiResult.Success -> uploadUrls.add(result.data.url)
                        is ApiResult.Error -> {
                            errorFiles.add(selectedLocalMedias.value!![index]) // 记录失败文件
                        }
                        else -> {}
                    }
                }
                // 处理错误信息
                if (errorFiles.isNotEmpty()) {
                    closeLoading()
                    // With 3 files picked and 3 failed, only a toast is shown and nothing is
                    // submitted; with 3 picked and 1 failed, a toast is shown and the feedback is
                    // submitted with the 2 successful URLs.
                    if (errorFiles.size == selectedLocalMedias.value!!.size) {
                        showToast("图片上传失败，请重试")
                    } else {
                        // 部分成功时只提交成功上传的图片
                        showToast("部分图片上传失败")
                        commitFeedBack(inputContent, phoneNumber, uploadUrls)
                    }
                } else {
                    // 全部成功时提交所有图片URL
                    commitFeedBack(inputContent, phoneNumber, uploadUrls)
                }
            } catch (e: Exception) {
                // An exception thrown while uploading or sorting the results ends here, and no
                // feedback is submitted.
                showToast("图片上传异常，请重试")
                TILog.e("ImageUpload", "Upload failed", e)
            } finally {
                // Closes the loading dialog opened at the start, whether the block completes or
                // throws.
                closeLoading()
            }
        }
    }

    // 单个图片上传实现
    private suspend fun uploadSingleImage(localMedia: LocalMedia): ApiResult<UploadFile> {
        // Runs the file read and the request on the IO dispatcher. Other exceptions, such as a
        // missing file, become an Error result, so a single bad file does not make awaitAll throw;
        // cancellation is rethrown so the coroutine can still stop.
        return withContext(Dispatchers.IO) {
            try {
                val file = File(localMedia.realPath)
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                // The file goes in a form part named "multipart" under its own file name, sent
                // with two plain-text parts.
                val body = MultipartBody.Part.createFormData(
                    "multipart",
                    file.name,
                    requestFile
                )
                val module = "user".toRequestBody("text/plain".toMediaTypeOrNull())
                val modelDataId = "7".toRequestBody("text/plain".toMediaTypeOrNull())

                RepositoryFactory.commonRepository.uploadImage(body, module, modelDataId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResult.Error(StatusCodeException.ParseError(cause = e))
            }
        }
    }

    /**
     * Null entries are dropped; a null list sets the value to null, which checkUploadImage treats
     * as no media.
     */
    fun updateSelectedLocalMedias(data: List<LocalMedia?>?) {
        selectedLocalMedias.value = data?.let { list ->
            list.filterNotNull().toMutableList()
        }
        TILog.d(
            "selectedLocalMedias:-----${selectedLocalMedias.value.isNullOrEmpty()}\n" +
                    "${data?.toJson()}"
        )
    }
}
