package com.belnofen.design.deps.service.model.response

import com.belnofen.design.deps.service.model.request.Inventor

/**
 * Detail of one application. Being a data class, equals and hashCode cover every field, including
 * the var ones (businessLicenseUrl, corporateId, inventUserList, hasPaid), so changing those after
 * storing the object in a hash-based collection breaks lookups.
 */
data class ParentOrderDetail(
    //申请id
    val id: Int,
    //申请编号
    val applyNo: String,
    //提交时间
    val createTime: String,
    //专利id
    val ideaId: Int?,
    //身份证反面
    val idCardBackUrl: String? = null,
    //身份证正面
    val idCardFrontUrl: String? = null,
    //营业照片
    var businessLicenseUrl: String? = null,
    //公司id
    var corporateId: Long? = null,
    //申请类型
    val applicationType: Int,
    //申请类型名
    val applicationTypeDesc: String,
    //流程类型
    val flowType: String,
    //审核状态
    val applyStatusDesc: String,
    //节点名称
    val nodeRecord: String,
    //申请状态
    val applyStatus: Int,
    //失败类型
    val failType: Int = -1,
    //失败原因
    val failDesc: String? = "",
    //订单图片
    val productImageUrls: List<String>,
    //选择的费用id列表
    val feeIds: List<Int>,
    //费用明细
    val feeDetails: List<FeeDetail>,
    //减免证明url
    val feeReductionUrl: String? = null,
    //总费用
    val feeTotal: Float,
    //是否需要发票
    val needInvoice: Int,
    //发票信息
    val invoiceInfo: InvoiceInfo? = null,
    //是否已取消
    val isCancelled: Boolean = false,
    //项目名称
    val patentName: String? = null,
    //项目文件url
    val patentFileUrl: String? = null,
    //项目预览图
    val patentPreviewImage: String? = null,
    //社保证明url
    val socialSecurityCertUrl: String? = null,
    //发明人列表
    var inventUserList: List<Inventor>? = null,
    //是否支付过
    var hasPaid: Boolean = false,
)
