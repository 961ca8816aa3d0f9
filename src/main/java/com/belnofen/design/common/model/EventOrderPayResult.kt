/*
 * Event payload reporting an order payment's scene, optional scene ID and integer result.
 */
package com.belnofen.design.common.model

data class EventOrderPayResult(
    // 支付场景
    var payScene: String,

    // 场景ID
    var sceneId: Int?,

    // 支付结果
    var result: Int
)
