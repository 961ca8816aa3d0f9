package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestPointsOrderCreateAndPay

    /**
     * 使用用户积分购买物品，并支付
     * @param pay 请求体 RequestPointsOrderCreateAndPay
     * @return OrderPayment 订单支付信息
     */
    suspend fun PayRepository.pointsOrderCreateAndPayInlined(pay: RequestPointsOrderCreateAndPay) = apiService.pointsOrderCreateAndPay(pay)
