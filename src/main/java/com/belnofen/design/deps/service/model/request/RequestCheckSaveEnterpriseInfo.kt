/*
 * Carries five required enterprise and legal-person strings, with the licence URL set separately
 * after construction.
 */
package com.belnofen.design.deps.service.model.request

/**
 * 保存企业认证的类
 */
data class RequestCheckSaveEnterpriseInfo(
    val enterpriseName: String,
    val creditCode: String,
    val legalPersonName: String,
    val legalPersonIdCard: String,
    val legalPersonPhone: String
) {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it; it starts
     * null.
     */
    var businessLicenseUrl: String? = null
}
