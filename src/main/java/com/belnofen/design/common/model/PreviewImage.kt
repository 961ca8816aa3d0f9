/*
 * Pairs a required image URL with a watermark URL that defaults to null.
 */
package com.belnofen.design.common.model

data class PreviewImage(val imageUrl: String, val watermarkUrl: String? = null)
