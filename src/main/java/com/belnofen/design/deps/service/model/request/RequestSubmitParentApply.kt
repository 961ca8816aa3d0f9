/*
 * Holds one application form for either kind chosen by applicationType, with trademark and patent
 * fields side by side and left null when unused. Only applicationType and id are constructor
 * properties, so the data class equals, hashCode, toString and copy ignore every body field.
 */
package com.belnofen.design.deps.service.model.request

data class RequestSubmitParentApply(
    /**
     * 审查类型，0：商标，1：专利
     */
    val applicationType: Int,
    /**
     * 商标申请标识、专利申请标识
     */
    var id: Int? = null
) {
    /**
     * 商标主体名称
     */
    var patentName: String? = null

    /**
     * 商标工商信用码
     */
    var corporateId: Long? = null

    /**
     * 商标提交的图片链接
     */
    var productImageUrls: List<String>? = null

    /**
     * 商标提交的3D预览模型
     */
    var product3DFileUrl: String? = null

    /**
     * 商标提交的3D预览文件的原始名称
     */
    var product3DFileName: String? = null

    /**
     * 专利提交的申请文件
     */
    var patentRequestDocUrl: String? = null

    /**
     * 专利提交的说明文件
     */
    var patentDescDocUrl: String? = null

    /**
     * 发明人列表
     */
    var inventUserList: List<Inventor>? = null

    /**
     * 订单中的费用标识
     */
    lateinit var feeIds: List<Int>

    /**
     * 专利申请商是否需要发票 0不需要发票 1需要发票
     */
    var needInvoice: Int = 0

    /**
     * 发票信息
     */
    var invoiceInfo: CreateParentOrderInvoice? = null

    /**
     * 申请人身份证正面照
     */
    var idCardFrontUrl: String? = null

    /**
     * 申请人身份证反面照
     */
    var idCardBackUrl: String? = null

    /**
     * 申请人营业执照
     */
    var businessLicenseUrl: String? = null

    /**
     * 申请人社保证明
     */
    var socialSecurityCertUrl: String? = null

    /**
     * 申请人费用减免证明
     */
    var feeReductionUrl: String? = null

    /**
     * 专利/商标申请id(外部原始审查单据)
     */
    var ideaId: Int? = null
}
