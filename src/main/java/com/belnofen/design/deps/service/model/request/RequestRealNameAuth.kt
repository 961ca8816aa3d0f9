/*
 * Immutable holder where name and idCard are required and phone and code default to null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestRealNameAuth(
    val name: String,
    val idCard: String,
    val phone: String? = null,
    val code: String? = null,
)
