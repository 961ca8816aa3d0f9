/*
 * Turns an HonorLevel passed in as JSON through saved state into observable data, and separately
 * loads the common settings to publish a QR code string. Parsing happens once at construction: a
 * missing or empty value shows a toast and finishes the activity, while getCommonSettings runs
 * only when a caller invokes it.
 */
package com.belnofen.design.module.user.info.honor.record

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.utils.Json
import kotlinx.coroutines.launch

class HonorRecordViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    /**
     * Null when no value was stored under HONOR_LEVEL_JSON.
     */
    val honorLevelJson = savedStateHandle.get<String?>(HONOR_LEVEL_JSON)
    val levelInfoResult = androidx.lifecycle.MutableLiveData<HonorLevel?>()
    val ideaDownloadQrcode = androidx.lifecycle.MutableLiveData<String>()

    init {
        // Both null and "" take this path, so levelInfoResult is never given a value.
        if (honorLevelJson.isNullOrEmpty()) {
            showToast("未获取到达成等级信息，请返回重试")
            getActivity()?.finish()
        } else {
             // If parsing returns null, levelInfoResult stays unset and no toast is shown, unlike
             // the missing-value case.
             Json.fromJson(honorLevelJson, HonorLevel::class.java)?.let {
                 levelInfoResult.value = it
             }
        }
    }

    fun getCommonSettings() {
        viewModelScope.launch {
            when (val response = RepositoryFactory.commonRepository.getCommonSettings()) {
                is ApiResult.Success -> {
                    // The global settings are replaced before the QR code is posted, so anything
                    // observing ideaDownloadQrcode already sees the new settings.
                    BusinessConstant.settings = response.data
                    // A null QR code becomes "", so observers always receive a non-null String.
                    response.data.ideaDownloadQrcode.let { ideaDownloadQrcode.value = it ?: "" }
                }
                is ApiResult.Error -> {
                    // On failure only the message is shown; neither the settings nor the LiveData
                    // change.
                    showTIToast(response.exception.message)
                }
            }
        }
    }

    companion object {
        const val HONOR_LEVEL_JSON = "honorLevelJson"
    }
}
