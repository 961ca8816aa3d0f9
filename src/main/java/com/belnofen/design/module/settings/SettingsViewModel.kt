/*
 * Backs the settings screen with LiveData for the local cache size, an idea download URL and
 * server version info, and offers cache clearing and logout. Construction measures the cache
 * directories, reuses settings already held in BusinessConstant or fetches them, and runs a silent
 * version check. Network calls run in viewModelScope coroutines and publish their results through
 * the LiveData fields. Failures are mostly swallowed.
 */
package com.belnofen.design.module.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestAppVersion
import com.belnofen.design.deps.service.model.response.AppVersionInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.VersionUtils

import java.io.File

import kotlinx.coroutines.launch

class SettingsViewModel : TIBaseViewModel() {

    val cacheSizeStr = MutableLiveData<String>()
    val ideaDownloadUrl = MutableLiveData<String?>()
    val versionInfo = MutableLiveData<AppVersionInfo?>()

    /**
     * Settings already in BusinessConstant.settings are reused, so only the first instance needs
     * the network request. The version check here passes no flag, so it shows no toast.
     */
    init {
        calculateCacheSize()
        if (BusinessConstant.settings == null) {
            getCommonSettings()
        } else {
            ideaDownloadUrl.value = BusinessConstant.settings!!.ideaDownloadUrl
        }
        checkNewVersion()
    }

    /**
     * Sums the internal and external cache directories; either may be null or absent and then adds
     * nothing. Any exception reports 0B instead of a partial size.
     */
    private fun calculateCacheSize() {
        try {
            val cacheDir = App._context?.cacheDir
            val externalCacheDir = App._context?.externalCacheDir
            var totalSize = 0L
            if (cacheDir != null && cacheDir.exists()) {
                totalSize += getDirSize(cacheDir)
            }
            if (externalCacheDir != null && externalCacheDir.exists()) {
                totalSize += getDirSize(externalCacheDir)
            }
            cacheSizeStr.value = formatFileSize(totalSize)
        } catch (e: Exception) {
            cacheSizeStr.value = "0B"
        }
    }

    /**
     * Recursive byte count. listFiles returns null for unreadable or non-directory paths, which
     * then count as zero.
     */
    private fun getDirSize(file: File): Long {
        var size = 0L
        val files = file.listFiles()
        if (files != null) {
            for (f in files) {
                if (f.isDirectory) {
                    size += getDirSize(f)
                } else {
                    size += f.length()
                }
            }
        }
        return size
    }

    /**
     * Uses the largest unit under which the value stays below 1024 and truncates the fraction. For
     * example, 1536 bytes gives 1.5 and prints 1KB, and 1024 bytes already prints 1KB.
     */
    private fun formatFileSize(size: Long): String {
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "${(size / 1024.0).toInt()}KB"
            size < 1024 * 1024 * 1024 -> "${(size / (1024.0 * 1024.0)).toInt()}MB"
            else -> "${(size / (1024.0 * 1024.0 * 1024.0)).toInt()}GB"
        }
    }

    /**
     * manualCheck only controls toasts. versionInfo is published whenever versionStatus is 1, and
     * either a compareVersion result of 0 or any other status shows a message only when
     * manualCheck is true. Errors are ignored.
     */
    fun checkNewVersion(manualCheck: Boolean = false) {
        viewModelScope.launch {
            val repository = RepositoryFactory.commonRepository
            val request = RequestAppVersion(App._appVersion, App._channel)
            when (val result = repository.versionUpdate(request)) {
                is ApiResult.Success -> {
                    if (result.data.versionStatus == 1) {
                        versionInfo.value = result.data
                        val compareResult = VersionUtils.compareVersion(result.data.versionCode, App._appVersion)
                        if (compareResult == 0 && manualCheck) {
                            showToast("当前已是最新版本")
                        }
                    } else {
                        if (manualCheck) {
                            showToast("未检测到新版本")
                        }
                    }
                }
                is ApiResult.Error -> {
                    // 忽略错误，不向用户展示
                }
                else -> {}
            }
        }
    }

    /**
     * Deletes the files, then recomputes cacheSizeStr so the screen shows what remains. An
     * exception skips the remaining steps, so neither the toast nor the refresh happens.
     */
    fun clearCache() {
        try {
            val cacheDir = App._context?.cacheDir
            if (cacheDir != null && cacheDir.exists()) {
                deleteDir(cacheDir)
            }
            val externalCacheDir = App._context?.externalCacheDir
            if (externalCacheDir != null && externalCacheDir.exists()) {
                deleteDir(externalCacheDir)
            }
            showToast("缓存清除成功")
            calculateCacheSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteDir(dir: File) {
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    deleteDir(file)
                } else {
                    file.delete()
                }
            }
        }
    }

    /**
     * On success the result is stored in BusinessConstant.settings, where later instances can
     * reuse it, and is also posted to ideaDownloadUrl. Errors leave both unchanged.
     */
    fun getCommonSettings() {
        viewModelScope.launch {
            val repository = RepositoryFactory.commonRepository
            when (val result = repository.getCommonSettings()) {
                is ApiResult.Success -> {
                    BusinessConstant.settings = result.data
                    ideaDownloadUrl.value = result.data.ideaDownloadUrl
                }

                is ApiResult.Error -> {
                }
                else -> {}
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            showLoading()
            val repository = RepositoryFactory.userRepository
            val result = repository.logout()
            // Closed before branching so the loading indicator ends on either outcome.
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    UserAccountManager.logout()
                    getActivity()?.finish()
                }

                is ApiResult.Error -> {
                    showToast(result.exception.message)
                    // For these error codes the local account is cleared and the screen finished,
                    // as on success. Other errors only show the message.
                    if (result.exception.code == 401 ||
                        result.exception.code == 402 ||
                        result.exception.code == 1016
                    ) {
                        UserAccountManager.logout()
                        getActivity()?.finish()
                    }
                }
            }
        }
    }

}
