/*
 * Models a member identity from a service response, where every field has a default: integral 0,
 * memberValid false, others null.
 */
package com.belnofen.design.deps.service.model.response

data class IdNiceIdentity(
    val levelCode: String? = null,
    val levelName: String? = null,
    val memberLevelType: Int? = null,
    val memberLevelName: String? = null,
    val integral: Int? = 0,
    val memberValid: Boolean? = false
)
