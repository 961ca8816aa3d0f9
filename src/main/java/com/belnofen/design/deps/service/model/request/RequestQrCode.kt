/*
 * Mutable holder where text is required and height and width each default to 300.
 */
package com.belnofen.design.deps.service.model.request

data class RequestQrCode(
    var text: String,
    var height: Int = 300,
    var width: Int = 300
)
