/*
 * Pairs a page path with an integer type.
 */
package com.belnofen.design.sdk.jpush

data class PushExtrasData(
    val pagePath: String,
    val type: Int
)
