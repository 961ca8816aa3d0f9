/*
 * Groups ready-made MIME type arrays that callers can put into a custom file type config for the
 * picker.
 */
package com.belnofen.design.infra.common.helper.filepicker

object FileTypes {
    val DOCUMENTS = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "text/plain",
        "text/csv",
        "application/rtf"
    )
    
    /**
     * Wildcard subtypes let the picker match any image, audio or video format with a single entry.
     */
    val IMAGES = arrayOf("image/*")
    val AUDIO = arrayOf("audio/*")
    val VIDEO = arrayOf("video/*")
    
    /**
     * Lists the generic binary and plain text types as well, so this set also admits any file the
     * provider labels with those types.
     */
    val MODELS_3D = arrayOf(
        "model/gltf-binary",
        "model/gltf+json", 
        "application/x-object",
        "application/x-directory",
        "application/octet-stream",
        "text/plain"
    )
    
    val ARCHIVES = arrayOf(
        "application/zip",
        "application/x-rar-compressed",
        "application/x-7z-compressed",
        "application/x-tar",
        "application/gzip"
    )
    
    val IMAGES_AND_VIDEOS = arrayOf("image/*", "video/*")
    /**
     * Built by array concatenation, so it holds the PDF entry followed by every DOCUMENTS entry in
     * order.
     */
    val DOCUMENTS_AND_PDF = arrayOf("application/pdf") + DOCUMENTS
}
