package com.belnofen.design.deps.service.model.request

/**
 * 创建发票申请记录请求体
 */
data class RequestCreateInvoiceApply(
  val orderNo: String,
  val orderType: Int = 1,
  val invoiceTitleType: Int = 2,
  val invoiceType: Int,
  val invoiceTitle: String,
  val taxNo: String,
  val email: String = "",
  val receiverAddress: String? = null,
  val receiverMobile: String? = null,
  val bankName: String? = null,
  val bankAccount: String? = null,
  val invoiceContent: String? = null,
  val receiverName: String? = null,
  val registerAddress: String? = null,
  val registerPhone: String? = null,
  val remark: String? = null,
  val userId: Int? = null
)
