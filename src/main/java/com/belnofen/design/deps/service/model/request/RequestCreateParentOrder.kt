/*
 * Holds a page number, which defaults to 1, and a nullable invoice.
 */
package com.belnofen.design.deps.service.model.request

/**
 * invoice has no default, so every constructor call must pass it, even as null.
 */
data class RequestCreateParentOrder(
  var pageNum:Int = 1,
  var invoice: CreateParentOrderInvoice?,
)
