/*
 * Holds the full detail of one work as a response model: its category, style, material and
 * process, its product text, and the generated 2D image, 3D model, bloom image and patent image,
 * each paired with a generation status string. It also carries the author's avatar and nickname,
 * the like, collect and share counts, and the viewer's follow, like and collect flags.
 */
package com.belnofen.design.deps.service.model.response

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the var
 * fields such as likeCount. Updating one in place changes the hash of an instance already kept in
 * a hash-based set or map.
 */
data class WorkInfoDetail(
    val categoryId: Int,
    val categoryName: String,
    val certificates: List<Certificate>?,
    val createTime: String,
    val customFeatureList: List<String>?,
    val customParamList: List<String>?,
    val firstCategoryId: Int,
    val firstCategoryName: String,
    val generateStatus: Int,
    val id: Int,
    val materialId: Int?,
    val materialName: String?,
    val mediaType: Int,
    val paramValueList: List<ParamValueInfo>?,
    val pdfList: List<WorkFileInfo>?,
    val processId: Int?,
    val processName: String?,
    val productDesc: String,
    val productDetailOptimization: String?=null,
    val productFeatureList: List<ProductFeature>?,
    val productName: String,
    val productIntent: String?,
    val referenceImage: String?,
    val remark: String,
    val parentStyleId: Int,
    val parentStyleName: String,
    val styleId: Int,
    val styleName: String,
    val threeDModel: WorkFileInfo?,
    val threeDModelList: List<WorkFileInfo>?,
    var threeDModelGenerateStatus: String?,
    val twoDImage: WorkFileInfo?,
    val twoDImageGenerateStatus: String?,
    val bloomImage: String?,
    //水印图
    val bloomImageWatermark: String?,
    val bloomImageGenerateStatus: String?,
    val userId: Int,

    var patentProductImage: String?=null,
    var patentProductImageWaterMark: String?=null,
    var patentProductImageGenerateStatus: String?=null,
    var applyId: Int?=null,
    //用户头像
    val avatar: String,
    //用户昵称
    val nickname: String,
    //点赞数量
    var likeCount: Int,
    //收藏数量
    var collectCount: Int,
    //分享数量
    var shareCount: Int,
    //是否已经关注用户
    val isFocus: Boolean,
    //是否已经点赞作品
    val isLike: Boolean,
    //是否已经收藏作品
    val isCollect: Boolean,
    //是否为广场作品
    var isPublic: Int=0,
    //被使用次数
    var beUsedNum: Int,
    //是否允许同创二创
    var allowRemake: Int=0,
    var creationExperience: String? = null,
)
