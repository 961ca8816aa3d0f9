/*
 * Fetches the audit-mode setting into the global App.auditMode when the view model is created, but
 * only if the privacy terms were already accepted. Only a successful result changes the value.
 */
package com.belnofen.design.module.launch

import androidx.lifecycle.viewModelScope
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.storage.sp.AppSp
import kotlinx.coroutines.launch

class LaunchScreenViewModel: TIBaseViewModel() {

    init {
        // Nothing is requested before consent, and the consent path in the fragment does not call
        // getAuditMode either.
        if (AppSp.protocolAgreed) {
            getAuditMode()
        }
    }

    /**
     * 获取审核模式配置
     */
    fun getAuditMode() {
        viewModelScope.launch {
            when (val result = RepositoryFactory.commonRepository.getAuditMode()) {
                is ApiResult.Success -> {
                    // 保存审核模式到全局变量
                    App.auditMode = result.data.auditMode
                }
                else -> {
                    // 请求失败时保持原有值
                }
            }
        }
    }
}
