/*
 * Holds one file attached to a work: its format, type, URLs, checksum and timestamps as strings,
 * plus a mutable lock flag.
 */
package com.belnofen.design.deps.service.model.response

data class WorkFileInfo(
    val id: Int,
    val fileFormat: String,
    val fileType: String? = null, //文件类型（如: image,video,model,document）
    val fileName: String? = null,
    val fileMd5: String? = null,
    val fileSize: String? = null,
    val fileUrl: String = "", //文件路径
    val fileWatermarkUrl: String? = null, //水印文件路径
    val filePreviewUrl: String? = null, //预览文件路径
    val generateId: Int? = null, //根据fileType分别对应id如(image=fileId/imageId,video=videoId/videoUUid,model=modelId)
    val isValid: Boolean = true,
    val remark: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val uploadTime: String? = null,
    val fileAttr: Int? = 1 //1=主要，2=次要，3=参考，4=其他
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and copies start
     * unlocked.
     */
    var isLock:Boolean = false
}
