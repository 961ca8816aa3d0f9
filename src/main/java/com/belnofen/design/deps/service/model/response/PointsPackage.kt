/*
 * Describes one points package; price is a String, while integral and sort are ints.
 */
package com.belnofen.design.deps.service.model.response

data class PointsPackage(
    val createTime: String,
    val id: Int,
    val integral: Int,
    val price: String,
    val sort: Int,
    val status: Boolean,
    val updateTime: String
)
