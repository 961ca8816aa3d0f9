/*
 * Holds identity details whose properties are all nullable, mutable and null by default.
 */
package com.belnofen.design.deps.service.model.response

data class RealNameAuth(
    var realName: String? = null,
    var identityCardNo: String? = null,
    var idCardFront:String? = null,
    var idCardBack: String? = null
)
