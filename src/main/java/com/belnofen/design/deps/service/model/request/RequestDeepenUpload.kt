/*
 * Immutable value whose image URL is required and whose product name may be left null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestDeepenUpload(
  val imageUrl: String,
  val productName: String? = null,
)
