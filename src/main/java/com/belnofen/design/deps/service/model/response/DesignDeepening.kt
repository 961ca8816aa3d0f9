package com.belnofen.design.deps.service.model.response

/**
 * <pre>
 *     desc   : 设计深化
 * </pre>
 */
data class DesignDeepening(
    val pureBgGenerateStatus: String?,
    val bloomImage: WorkFileInfo?,
    val bloomImageGenerateStatus: String?,
    val bloomImageWatermark: String,
    val patentProductImage: String?,
    val patentProductImageWaterMark: String?,
    val patentImageGenerateStatus: String?,
    val threeDGenerateStatus: String?,
    val threeDModel: WorkFileInfo?,
    val threeDModelList: List<WorkFileInfo>?,
    val stlGenerateStatus: String?,
    val stlModel: WorkFileInfo?,
)
