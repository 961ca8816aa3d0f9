/*
 * Backs a screen listing the works the logged-in user has applied to certify, and also handles
 * buying a certificate package, real-name verification and sending SMS codes. Each network call
 * returns an ApiResult, which is either written to LiveData (wrapped in Resource for the work
 * list) or shown as a toast. The package list loads on construction and is reloaded when a
 * purchase finds no package. requestValidCode and startCountDown share isRequesting and countDown:
 * a send sets the flag, and either a failed send or the end of the countdown clears it.
 */
package com.belnofen.design.module.asset.cert.eligible

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestRealNameAuth
import com.belnofen.design.deps.service.model.request.RequestUserCertificateWorks
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.module.pay.cashier.PayCashierActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EligibleApplyCertWorkListViewModel : TIBaseViewModel() {

    // 申请的证书的作品列表
    val applyCerWorkListResult = MutableLiveData<Resource<DataList<UserCertificateWork>>?>()

    // 公证证明
    val certificatePackages = MutableLiveData<List<CertificatePackage>?>()

    /**
     * Stays true from the start of a code send until the send fails or the countdown reaches zero.
     */
    val isRequesting = MutableLiveData(false)

    /**
     * Seconds left before another code can be sent; null when no countdown is running.
     */
    val countDown = MutableLiveData<Int?>(null)

    init {
        // Called without buyProductType, so this first load shows no loading dialog and ignores
        // errors.
        getCertificatePackages()
    }

    /**
     * With the default 60, the UI sees 60 at once, then 59, 58 and so on one second apart, and 0
     * after 60 seconds. The value then becomes null straight away and the send flag clears.
     */
    private fun startCountDown(duration: Int = 60) {
        // 计时器, 计时到0为止
        viewModelScope.launch {
            countDown.value = duration
            var count = duration
            // A duration of zero or less clears both values at once and never ticks.
            if (count <= 0) {
                countDown.value = null
                isRequesting.value = false
                return@launch
            }
            // This first wait lets the starting value show for a full second before the loop
            // counts down.
            delay(1000)
            while (true) {
                countDown.setValue(--count)
                if (count <= 0) break
                delay(1000)
            }
            countDown.value = null
            isRequesting.value = false
        }
    }

    fun buyCertificate(cp: CertificatePackage?, ideaId: Int) {
        // 公证证明
        if (cp == null) {
            showToast("未获取到对应公证证明套餐信息")
            // Reloads the list so that a later tap may find the package.
            getCertificatePackages()
            return
        }
        // With no activity available, the purchase ends silently.
        val activity = getActivity() ?: return
        // Sets the idea id on the package object itself, so it is carried in the JSON passed to
        // the cashier.
        cp.ideaId = ideaId
        PayCashierActivity.start(activity, "SceneCertificate", cp.toJson())
    }

    /**
     * 我申请的证书的作品列表
     */
    fun getWorkList(pageNum: Int = 1) {
        viewModelScope.launch {
            val userId = UserAccountManager.loginUserInfo?.id
            // A user who is not logged in gets noData and no request is made.
            if (userId == null) {
                applyCerWorkListResult.value = Resource.noData()
                return@launch
            }
            val res = RepositoryFactory.productsRepository.userApplyCertificateWorkList(
                RequestUserCertificateWorks(userId, pageNum)
            )
            when (res) {
                is ApiResult.Error -> {
                    // The error is stored for the list state and also shown to the user.
                    applyCerWorkListResult.value = Resource.error(res.exception)
                    TICustomToast.showToast(res.exception.message)
                }

                is ApiResult.Success -> {
                    applyCerWorkListResult.value = Resource.success(res.data)
                }
            }
        }
    }

    // 实名认证
    fun realNameAuth(name: String, idCard: String, phone: String? = null, code: String? = null) {
        viewModelScope.launch {
            showLoading()
            val res = RepositoryFactory.productsRepository.realNameAuth(
                RequestRealNameAuth(name, idCard, phone, code)
            )
            // Runs before the branch, so the loading dialog closes whether the call succeeds or
            // fails.
            closeLoading()
            when (res) {
                is ApiResult.Error -> {
                    TICustomToast.showToast(res.exception.message)
                }
                is ApiResult.Success -> {
                    // Local account data is updated only after the server accepts, using the
                    // submitted name and ID.
                    UserAccountManager.syncRealNameAuth(name, idCard)
                    showToast("认证完成！")
                }
            }
        }
    }

    // 获取验证码
    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // Drops repeat taps while the send is in flight and, after a successful send, until
            // the countdown ends.
            if (isRequesting.value == true) {
                return@launch
            }
            isRequesting.value = true
            val res = RepositoryFactory.userRepository.sendVerCode(phone)
            // A successful send keeps the flag set until the countdown ends. A failed send starts
            // no countdown, so the user can retry at once.
            if (res !is ApiResult.Success) isRequesting.value = false
            when (res) {
                is ApiResult.Error -> TICustomToast.showToast(res.exception.message)

                is ApiResult.Success -> {
                    startCountDown()
                }
            }
        }
    }

    /**
     * @param buyProductType 要购买的套餐类型, 不为空时显示loading并回调对应的套餐
     * @param callback 对应类型套餐的回调
     */
    fun getCertificatePackages(
        buyProductType: Int? = null,
        callback: ((pkg: CertificatePackage?) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // Only calls that ask for a product type show loading and error toasts; background
            // refreshes stay quiet.
            if (buyProductType != null) {
                showLoading()
            }
            val res = RepositoryFactory.payRepository.certificatePackageList()
            if (buyProductType != null) {
                closeLoading()
            }
            when (res) {
                is ApiResult.Error -> {
                    if (buyProductType != null) {
                        TICustomToast.showToast(res.exception.message)
                    }
                }

                is ApiResult.Success -> {
                    // Every successful load refreshes the cached list, whether or not a type was
                    // requested.
                    certificatePackages.value = res.data
                    if (buyProductType != null) {
                        // If several packages share the type, the last one wins; with no match the
                        // callback gets null. On error the callback is never called.
                        callback?.invoke(
                            res.data.lastOrNull { item -> item.productType == buyProductType }
                        )
                    }
                }
            }
        }
    }
}
