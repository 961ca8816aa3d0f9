/*
 * Immutable bundle of app-wide settings: integer consume amounts, three text-count limits,
 * optional image, QR and rule strings, support links and a gift switch.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Only wxGroupQrcode, kfLink and crowdfundingKfLink are non-null strings; every other string here
 * may be null.
 */
data class GlobalSettings(
    val idea2DConsume: Int,
    val idea3DConsume: Int,
    val patentImageConsume: Int,
    val ideaPrettyTextConsume: Int,
    val convert3dConsume: Int,
    val imagePureBgConsume: Int,
    val memberPackageImageUrl: String?,
    val companyMemberImageUrl: String?,
    val ideaDownloadQrcode: String?,
    val ideaDownloadUrl: String?,
    val normalTextCount: Int,
    val trialTextCount: Int,
    val vipTextCount: Int,
    val integralRule: String?,
    val inviteImage: String?,
    val inviteRule: String?,
    val wxGroupQrcode : String,
    val kfLink : String,
    val crowdfundingKfLink : String,
    val giftIntegralSwitch: Boolean ,
)
