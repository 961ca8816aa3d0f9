package com.belnofen.design.deps.service.model.response

/**
 * 产权证明
 *
 * @property previewImage 预览图片
 * @property storageSubject 存投保名称
 * @property certTime 证据生成时间
 * @property callbackFilePath 存证报告路径
 * @property storageNo 存证编号
 * @property notarizationType 公证类型
 * @property status 状态
 */
data class Certificate(
    val previewImage:String? = "",
    val storageSubject:String,
    val certTime:String,
    val callbackFilePath:String,
    val storageNo:String?,
    val notarizationType:Int,
    val status:Int,
    val businessId:Int,
) {
}
