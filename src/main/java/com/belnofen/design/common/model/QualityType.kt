/*
 * Immutable value holding type and quality strings, with fileAttr defaulting to 1.
 */
package com.belnofen.design.common.model

data class QualityType(val fileAttr: Int = 1, val type: String, val quality: String)
