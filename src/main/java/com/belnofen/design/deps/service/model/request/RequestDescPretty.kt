/*
 * Mutable value that requires the description and the prettyTextFree flag, while the product name
 * defaults to null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestDescPretty(
    var productName: String? = null,
    var productDesc: String,
    var prettyTextFree: Boolean,
)
