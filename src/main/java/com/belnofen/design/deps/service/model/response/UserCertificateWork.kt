package com.belnofen.design.deps.service.model.response

/*
* 创意证书列表
* */
data class UserCertificateWork(
    val certificates: List<CertificateInfo>?,//证书集合
    val coverImage: String?, //创作封面
    val createTime: String,  //创建时间
    val ideaId: Int, //创作id
    val productName: String, //创作名称
    val mediaType: Int,
    val threeDModelGenerateStatus: String,
    val twoDImageGenerateStatus: String
)
