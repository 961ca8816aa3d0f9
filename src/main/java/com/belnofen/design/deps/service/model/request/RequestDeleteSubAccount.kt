/*
 * Immutable one-field value wrapping an integer id, with data-class equality and copy based on it.
 */
package com.belnofen.design.deps.service.model.request

data class RequestDeleteSubAccount(
    val id: Int,
)
