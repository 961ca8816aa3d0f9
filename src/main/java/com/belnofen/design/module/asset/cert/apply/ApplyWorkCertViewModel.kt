/*
 * Drives the work-certificate application screen: it reads the work id, name and cover from saved
 * state and loads certificate packages as soon as it is created. Real-name auth and
 * verification-code requests call repositories inside viewModelScope and report their results
 * through toasts. A successful code request starts a countdown that holds isRequesting true until
 * it ends. getCertificatePackages(goBuy = true) refetches the list, picks a package by product
 * type and passes it to buyCertificate, which opens the cashier with that package as JSON.
 */
package com.belnofen.design.module.asset.cert.apply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.module.pay.cashier.PayCashierActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 作品证书申请
 */
class ApplyWorkCertViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    /**
     * Read once at construction. It is null when the key was not supplied, and buyCertificate then
     * refuses to proceed.
     */
    val ideaId: Int? = savedStateHandle[KEY_IDEA_ID]
    val productName: String? = savedStateHandle[KEY_PRODUCT_NAME]
    val coverImage: String? = savedStateHandle[KEY_COVER_IMAGE]

    val certificatePackages = MutableLiveData<List<CertificatePackage>>()

    init {
        getCertificatePackages()
    }

    // 验证码计时相关
    val isRequesting = MutableLiveData(false)
    /**
     * Null while no countdown is running; otherwise it holds the seconds left.
     */
    val countDown = MutableLiveData<Int?>(null)

    // 开始倒计时
    private fun startCountDown(second: Int = 60) {
        viewModelScope.launch {
            countDown.value = second
            var index = second
            // With second = 60 this emits 60, then 59 down to 0 at one-second steps, then null.
            while (index > 0) {
                delay(1000)
                index--
                countDown.value = index
            }
            countDown.value = null
            // The guard is released only here, so another code cannot be requested until the
            // countdown ends.
            isRequesting.value = false
        }
    }

    // 实名认证
    fun realNameAuth(name: String, idCard: String, phone: String? = null, code: String? = null) {
        viewModelScope.launch {
            showLoading()
            val request = RequestRealNameAuth(name, idCard, phone, code)
            val result = RepositoryFactory.productsRepository.realNameAuth(request)
            // Loading is closed before the branch so both outcomes hide it.
            closeLoading()
            if (result is ApiResult.Success) {
                UserAccountManager.syncRealNameAuth(name, idCard)
                showToast("认证完成！")
            } else if (result is ApiResult.Error) {
                result.showErrorToast()
            }
        }
    }

    // 请求验证码
    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // Checking and setting the flag in the same step ignores taps while a request or
            // countdown is pending.
            if (isRequesting.value == true) return@launch
            isRequesting.value = true
            val result = RepositoryFactory.userRepository.sendVerCode(phone)
            if (result is ApiResult.Success) {
                startCountDown()
            } else {
                // On failure the guard is reset at once so the user can retry.
                isRequesting.value = false
                if (result is ApiResult.Error) result.showErrorToast()
            }
        }
    }

    // 发起购买作品证书
    fun buyCertificate(cp: CertificatePackage?) {
        if (ideaId == null) {
            showToast("未获取到对应作品信息，请返回重试")
            return
        }
        if (cp == null) {
            showToast("未获取到对应公证证明套餐信息")
            // This refetches with goBuy false, so the path reloads the list without calling
            // buyCertificate again.
            getCertificatePackages()
            return
        }

        getActivity()?.apply {
            // The package object itself is changed to carry the work id before it is serialized.
            cp.ideaId = ideaId
            PayCashierActivity.start(this, "SceneCertificate", cp.toJson())
        }
    }

    // 获取证书套餐
    fun getCertificatePackages(goBuy: Boolean = false, buyProductType: Int? = null) {
        viewModelScope.launch {
            if (goBuy) showLoading()
            val result = RepositoryFactory.payRepository.certificatePackageList()
            if (goBuy) closeLoading()
            if (result is ApiResult.Success) {
                certificatePackages.value = result.data
                if (goBuy) {
                    val list = result.data
                    // When several packages share the type, the last one wins. If none matches,
                    // the result is null and buyCertificate shows a message.
                    val buy = list.findLast { it.productType == buyProductType }
                    buyCertificate(buy)
                }
            } else if (result is ApiResult.Error) {
                // Errors are only shown for a purchase the user started. A failed load from init
                // leaves the list unchanged.
                if (goBuy) result.showErrorToast()
            }
        }
    }

    companion object {
        const val KEY_IDEA_ID = "ideaId"
        const val KEY_PRODUCT_NAME = "productName"
        const val KEY_COVER_IMAGE = "coverImage"
    }

}
