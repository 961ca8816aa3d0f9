/*
 * Fetches the certificate package list, stores it in certificatePackages and passes the last
 * package matching buyProductType to callback; when goBuy is set it shows loading around the
 * request and starts buying that package, and it finally loads the work info if no detail is
 * loaded yet.
 */
package com.belnofen.design.module.asset.works.detail

import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.repository.RepositoryFactory

suspend fun WorkDetailViewModel.loadCertificatePackages(
    goBuy : Boolean,
    callback: ((CertificatePackage?) -> Unit)?,
    buyProductType: Int?
) {
    if (goBuy) {
        showLoading()
    }
    val result = RepositoryFactory.payRepository.certificatePackageList()
    if (goBuy) {
        closeLoading()
    }
    when (result){
        is ApiResult.Success -> {
            certificatePackages.value = result.data
            (callback)?.invoke(result.data.findLast {
                buyProductType != null && it.productType == buyProductType
            })
            if (goBuy) {
                buyCertificate(result.data.findLast {
                    buyProductType != null && it.productType == buyProductType
                })
            }
        }
        is ApiResult.Error -> {
            // Errors are shown as a toast only for a buy attempt.
            if (goBuy) {
                result.showErrorToast()
            } else {
                //只在作品详情尚未加载时设置提示语
                if (null == workInfoDetailResult.value){
                    loadErrorTips.value = result.exception.message
                }
            }
        }
    }
    // Runs after success and failure alike.
    if (null == workInfoDetailResult.value){
        ideaWorkInfo()
    }
}
