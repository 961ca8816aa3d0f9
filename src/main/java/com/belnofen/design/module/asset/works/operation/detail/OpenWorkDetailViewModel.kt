/*
 * Loads one work's detail using the id restored from the saved state. It exposes the detail and
 * its follow, like and collect flags through LiveData, and sends follow, like, collect,
 * share-count and report requests through the repositories. Construction starts three independent
 * coroutines (detail, report options, share QR code), which may finish in any order. Follow, like,
 * collect and share read workInfoDetail, so until the detail load succeeds they only show a toast
 * and return. A follow result is broadcast as an event and comes back through onEvent, which is
 * where followStatus changes.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.common.model.EventFollowUserResult
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestReportProduct
import com.belnofen.design.deps.service.model.response.ReportOption
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenWorkDetailViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    companion object {
        /**
         * Key under which the caller stores the work id in the SavedStateHandle.
         */
        const val KEY_IDEA_ID = "ideaId"
    }

    /**
     * Stays -1 when no id was passed, and requests are still sent with that value.
     */
    var ideaId: Int = -1
    val workInfoDetail = MutableLiveData<WorkInfoDetail>()
    val loadErrorTips = MutableLiveData<String>()
    val followStatus = MutableLiveData<Boolean>()
    val likeStatus = MutableLiveData<Boolean>()
    val collectStatus = MutableLiveData<Boolean>()
    /**
     * A plain list rather than LiveData, and empty until initReportOption succeeds, so callers
     * that need fresh options pass a callback instead.
     */
    var reportOptions = listOf<ReportOption>()
    val shareQrCode = MutableLiveData<String>()

    init {
        // ideaId must be assigned before the calls below, because ideaWorkInfo and
        // fetchShareQrCode build their requests from it.
        ideaId = savedStateHandle.get<Int>(KEY_IDEA_ID) ?: -1
        ideaWorkInfo()
        initReportOption()
        fetchShareQrCode()
    }

    /**
     * Public so the screen can call it again to retry. On success it copies isFocus, isLike and
     * isCollect into their own LiveData, so those flags can change later without reloading the
     * detail. On error, loadErrorTips receives the exception message for the screen to show.
     */
    fun ideaWorkInfo() {
        showLoading()
        viewModelScope.launch {
            val result = RepositoryFactory.productsRepository.ideaWorkInfo(ideaId)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    workInfoDetail.value = result.data
                    followStatus.value = result.data.isFocus
                    likeStatus.value = result.data.isLike
                    collectStatus.value = result.data.isCollect
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                    loadErrorTips.value = result.exception.message
                }
            }
        }
    }

    /**
     * The callback runs only on success and receives the same list stored in reportOptions. On
     * error it is never invoked.
     */
    fun initReportOption(callback: ((List<ReportOption>) -> Unit)? = null) {
        viewModelScope.launch {
            val result = RepositoryFactory.commonRepository.getReportOptions()
            when (result) {
                is ApiResult.Success -> {
                    reportOptions = result.data
                    callback?.invoke(result.data)
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }
            }
        }
    }

    /**
     * followStatus is not set here. On success, FOLLOW_USER_SUCCESS_RESULT is posted with 1 for
     * follow or 0 for unfollow, and onEvent sets the flag in this and every other subscribed view
     * model.
     */
    fun updateUserFollowStatus(isFollow: Boolean) {
        val target = workInfoDetail.value
        if (target == null) {
            "未获取到作者信息".showToast()
            return
        }
        showLoading()
        viewModelScope.launch {
            val resultData = if (isFollow) {
                RepositoryFactory.userRepository.followUser(workInfoDetail.value!!.userId)
            } else {
                RepositoryFactory.userRepository.unfollowUser(workInfoDetail.value!!.userId)
            }
            closeLoading()
            when (resultData) {
                is ApiResult.Success -> {
                    "FOLLOW_USER_SUCCESS_RESULT".postEvent(
                        EventFollowUserResult(
                            workInfoDetail.value!!.userId,
                            if (isFollow) 1 else 0
                        )
                    )
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(resultData, 0L, 2, null)
                }
            }
        }
    }

    /**
     * On success the count on the held detail object is changed in place and collectStatus is set.
     * workInfoDetail itself is not re-posted, so its observers see the new count only when they
     * read the object again.
     */
    fun updateCollectStatus(isCollect: Boolean) {
        val target = workInfoDetail.value
        if (target == null) {
            "未获取到作品ID".showToast()
            return
        }
        showLoading()
        viewModelScope.launch {
            val resultData = if (isCollect) {
                RepositoryFactory.productsRepository.collectWork(workInfoDetail.value!!.id)
            } else {
                RepositoryFactory.productsRepository.unCollectWork(workInfoDetail.value!!.id)
            }
            closeLoading()
            when (resultData) {
                is ApiResult.Success -> {
                    // Uncollect is floored at zero: a count of 5 becomes 6 on collect or 4 on
                    // uncollect, while a count of 0 stays 0 rather than becoming -1.
                    workInfoDetail.value?.let {
                        if (isCollect)
                            it.collectCount++
                        else
                            it.collectCount = max(0, it.collectCount - 1)
                    }
                    collectStatus.value = isCollect
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(resultData, 0L, 2, null)
                }
            }
        }
    }

    /**
     * Same flow as updateCollectStatus, applied to likeCount and likeStatus.
     */
    fun updateLikeStatus(isLike: Boolean) {
        val target = workInfoDetail.value
        if (target == null) {
            "未获取到作品ID".showToast()
            return
        }
        showLoading()
        viewModelScope.launch {
            val resultData = if (isLike) {
                RepositoryFactory.productsRepository.likeWork(workInfoDetail.value!!.id)
            } else {
                RepositoryFactory.productsRepository.unlikeWork(workInfoDetail.value!!.id)
            }
            closeLoading()
            when (resultData) {
                is ApiResult.Success -> {
                    // The same zero floor applies: a likeCount of 0 stays 0 on unlike.
                    workInfoDetail.value?.let {
                        if (isLike)
                            it.likeCount++
                        else
                            it.likeCount = max(0, it.likeCount - 1)
                    }
                    likeStatus.value = isLike
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(resultData, 0L, 2, null)
                }
            }
        }
    }

    /**
     * Sends the chosen reportId together with ideaId, not the loaded detail's id, so it does not
     * depend on the detail having loaded. The callback only ever receives true; on error it is not
     * called at all.
     */
    fun reportProduct(reportId: Int, callback: ((Boolean) -> Unit)? = null) {
        showLoading()
        viewModelScope.launch {
            val reportParam = RequestReportProduct(reportId, ideaId)
            val result = RepositoryFactory.commonRepository.reportProduct(reportParam)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    callback?.invoke(true)
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(result, 0L, 2, null)
                }
            }
        }
    }

    /**
     * Shows no loading overlay. On success shareCount is increased by one in place and callBack
     * gets true; on error only the toast appears.
     */
    fun countShare(callBack: ((Boolean) -> Unit)) {
        val target = workInfoDetail.value
        if (target == null) {
            "未获取到作品ID".showToast()
            return
        }
        viewModelScope.launch {
            val resultStatus =
                RepositoryFactory.productsRepository.countShare(workInfoDetail.value!!.id)
            when (resultStatus) {
                is ApiResult.Success -> {
                    workInfoDetail.value?.let {
                        it.shareCount++
                    }
                    callBack.invoke(true)
                }

                is ApiResult.Error -> {
                    AppHelpers.toastError(resultStatus, 0L, 2, null)
                }
            }
        }
    }

    /**
     * Returns a Deferred that resolves to the local file path, to null on failure, or to the text
     * "cancel" when a CancellationException was caught. The file name and destination path are
     * computed on the calling thread before the coroutine starts.
     */
    fun downloadGlbFile(
        fileUrl: String,
        fileName: String? = null,
        onProgress: (Int) -> Unit = { },
    ): Deferred<String?> {
        val downloadManagerUtil = DownloadManagerUtil.getInstance(App.getContext())
        // A null or empty fileName lets DownloadManagerUtil derive a name from the URL.
        val downloadName =
            if (fileName.isNullOrEmpty()) downloadManagerUtil.generateName(DownloadManagerUtil.FileType.PRIVATE_EXTERNAL, fileUrl) else fileName
        val destFilePath = downloadManagerUtil.getDestinationPath(
            downloadName,
            DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
            "3DModels"
        )
        TILog.d("Download>>-----------------下载url:$fileUrl\n下载目标路径:>> $destFilePath")
        return viewModelScope.async {  
            // The existence check and the download both run on the IO dispatcher.
            return@async withContext(Dispatchers.IO) {
                return@withContext try {
                    val destFile = File(destFilePath)   
                    // An already downloaded file is reused as is
                    if (destFile.exists()) {
                        onProgress.invoke(100)     
                        destFilePath
                    }else {
                        // viewModelScope is handed to the helper, and its Deferred is awaited
                        // here, so this branch yields whatever string that Deferred produces.
                        downloadManagerUtil.downloadFileByURLConnection(
                            viewModelScope,
                            fileUrl,
                            downloadName,
                            DownloadManagerUtil.FileType.PRIVATE_EXTERNAL,
                            "3DModels",
                            onProgress
                        ).await()
                    }
                } catch (e: Exception) {
                    AppHelpers.logError("下载失败2: ", e.message, "Download")
                    // Lets the caller tell a cancelled download apart from a failed one.
                    if (e is CancellationException) "cancel" else null
                }
            }
        }
    }

    /**
     * The lint suppression covers String.format, which uses the default locale.
     */
    @SuppressLint("DefaultLocale")
    fun fetchShareQrCode() {
        // Runs only when checkUserId yields an id; otherwise no QR code is requested and
        // shareQrCode keeps no value. For example, ideaId 12 and user "34" give the suffix
        // "/oneDesignPoints?ideaId=12&inviteUserId=34", which is appended to SHARE_BASE_DOMAIN.
        UserAccountManager.checkUserId()?.let {
            val id = it.toInt()
            val shareUrlSuffix = "/oneDesignPoints?ideaId=%d&inviteUserId=%d".format(ideaId, id)
            val fullShareUrl = BusinessConstant.SHARE_BASE_DOMAIN + shareUrlSuffix
            viewModelScope.launch {
                val result = RepositoryFactory.commonRepository.getQrCode(fullShareUrl)
                when (result) {
                    is ApiResult.Success -> {
                        shareQrCode.value = result.data.code
                    }

                    is ApiResult.Error -> {
                        AppHelpers.toastError(result, 0L, 2, null)
                    }
                }
            }
        }
    }

    /**
     * Receives follow results posted by any subscribed view model, including this one. The result
     * applies only when the event's user is this work's author, and it is ignored while the detail
     * has not loaded.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when {
            event.name == "FOLLOW_USER_SUCCESS_RESULT"
                    && event.value is EventFollowUserResult -> {
                val pointData = event.value as EventFollowUserResult
                val targetWork = workInfoDetail.value
                if (targetWork != null && pointData.userId == targetWork.userId) {
                    val userInfo = UserAccountManager.getUserCenterInfo()
                    //  当前用户是被关注用户
                    if (userInfo != null && pointData.userId == userInfo.id) {
                        return
                    }
                    // A focusStatus of 0 means unfollowed; any other value means followed.
                    followStatus.value = pointData.focusStatus != 0
                }
            }
        }
    }

    /**
     * Adds the follow topic to the base topics so that onEvent receives it. Without it,
     * followStatus would never change after updateUserFollowStatus.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply {
            this.add("FOLLOW_USER_SUCCESS_RESULT")
        }.toTypedArray()
    }
}
