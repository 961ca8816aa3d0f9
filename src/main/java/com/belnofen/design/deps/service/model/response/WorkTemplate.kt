/*
 * Immutable data class holding one template's id, name, description, reference image and
 * timestamps stored as plain strings.
 */
package com.belnofen.design.deps.service.model.response

data class WorkTemplate(
    val id: Int,
    val productName: String,
    val productDesc: String,
    val referenceImage: String,
    val updateTime: String,
    val createTime: String
)
