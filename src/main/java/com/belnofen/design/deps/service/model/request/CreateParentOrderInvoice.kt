package com.belnofen.design.deps.service.model.request

/**
 * 创建订单发票
 *
 * @param invoiceType 发票类型  1个人普通发票 2企业普通发票 3企业专用发票
 * @param invoiceSubtype 发票内容细环 1服务费 2纤维制品
 * @param invoiceTitle 发票抬头
 * */
data class CreateParentOrderInvoice(
	val invoiceType: Int,
	val invoiceTitle: String,
	val invoiceSubtype: Int = 1,
	val taxpayerId: String? = null,
	val companyAddress: String? = null,
	val contactPhone: String? = null,
	val bankName: String? = null,
	val bankAccount: String? = null,
)
