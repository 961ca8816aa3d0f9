package com.belnofen.design.deps.service.repository

    /**
     * 微信订单支付状态
     * @param orderNo 订单号
     * @param orderType 订单类型
     * @return Boolean 支付状态
     */
    suspend fun PayRepository.wechatPayResultInlined(orderNo: String, orderType: String) = apiService.wechatPayResult(orderNo, orderType)
