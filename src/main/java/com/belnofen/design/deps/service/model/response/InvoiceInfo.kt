package com.belnofen.design.deps.service.model.response

//发票类模型
data class InvoiceInfo(
    val invoiceStatus:Int,//发票状态
    val invoiceStatusDesc:String,//状态说明
    val invoiceSubtype:Int,//发票子类型
    val invoiceTitle:String,//发票抬头
    val invoiceType:Int,//发票类型
    val taxpayerId: String? = null,//纳税人识别号
    val companyAddress: String? = null,//公司地址
    val contactPhone: String? = null,//联系电话
    val bankName: String? = null,//开户银行
    val bankAccount: String? = null,//银行账号
    val invoiceFileUrl: String?,//发票文件下载地址
    val invoicePreviewImage: String? = null//发票预览图片地址
)
