/*
 * Mutable one-field holder for a non-null String, with data-class equality and copy.
 */
package com.belnofen.design.deps.service.model.request

data class RequestDescPrettyByIntent(
    var productNameIntent: String
)
