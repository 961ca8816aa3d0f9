package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestWechatOrderPayAndSign

    /**
     * 微信聚合支付-获取签名包
     *
     * @param productId 商品Id
     * @param payChannel 支付方式
     * @return 返回 WechatPayAndSign 对象
     */
    suspend fun PayRepository.wechatOrderPayAndSignInlined(productId: Int, payChannel: String) = RequestWechatOrderPayAndSign(productId, payChannel).let {
        // Sends productId and payChannel positionally as one RequestWechatOrderPayAndSign body, so
        // argument order matters.
        apiService.wechatOrderPayAndSign(it)
    }
