/*
 * Models one index tab, where id defaults to 0 and showStatus to 1.
 */
package com.belnofen.design.deps.service.model.response

data class IndexTab(
    val id: Int = 0,
    val showStatus: Int = 1,
    val type: Int,
    val typeName: String,
)
