/*
 * Request for generating a work, where every choice is optional and regenerate tells a first run
 * from a repeat.
 */
package com.belnofen.design.deps.service.model.request

/**
 * The two reference images are set after construction and sit outside the constructor, so equals,
 * hashCode and toString ignore them, and copy returns them as null.
 */
data class RequestGenerateWork(
    val categoryId: Int? = null,
    val styleId: Int? = null,
    val materialId: Int? = null,
    val processId: Int? = null,
    val paramValueIds: List<Int>? = null,
    val customParams: List<String>? = null,
    val featureIds: List<Int>? = null,
    val customFeatures: List<String>? = null,
    val productIntent: String? = null,
    val productName: String? = null,
    val productDesc: String? = null,
    val productDetailOptimization: String? = null, // 产品详情优化
    val ideaId: Int? = null,
    val twoDImage : String? = null,
    var regenerate : Boolean = false, // true表示重新生成,false表示第一次生成
    val useIdeaId : Int? = null, // 使用灵感作品ID生成
    val useTemplateId : Int? = null, // 使用模板ID
) {
    // 单参考图
    var referenceImage: String? = null

    // 专属优化参考图
    var editReferenceImage: String? = null
}
