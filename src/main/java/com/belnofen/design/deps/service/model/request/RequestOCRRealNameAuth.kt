package com.belnofen.design.deps.service.model.request

/**
 * OCR认证实名认证
 */
data class RequestOCRRealNameAuth(
    val realName: String, // 真实姓名
    val idCardNo: String, // 身份证号
    val idCardFrontUrl: String, // 身份证正面地址
    val idCardBackUrl: String // 身份证反面地址
)
