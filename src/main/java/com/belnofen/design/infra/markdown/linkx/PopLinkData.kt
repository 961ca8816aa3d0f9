/*
 * Immutable value pairing a list of ids with two raw float coordinates, plus optional agent id,
 * index and extra map.
 */
package com.belnofen.design.infra.markdown.linkx

data class PopLinkData(
    val ids: List<String>,
    val rawX: Float,
    val rawY: Float,
    val agentID: String? = null,
    val index: Int = 0,
    val extra: Map<String, Any>? = null
)
