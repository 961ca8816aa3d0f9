/*
 * Models one video entry of rich markdown content; keyID is recomputed on every read by passing
 * the type tag and all fields, concatenated in declaration order, to md5.
 */
package com.belnofen.design.infra.markdown.data

import java.io.IOException
import java.security.NoSuchAlgorithmException

data class RichVideo(
    val videoUrl: String,
    val playUrl: String? = "",
    val videoDuration: Long? = 0,
    val likeNum: String? = "0",
    val exportId: String? = "",
    val feedNonceId: String? = "",
    val publishTime: String? = "",
    val title: String? = "",
    val name: String? = "",
    val icon: String? = "",
    val authIconUrl: String? = "",
    val scene: Int? = 2
) : RichBase() {

    override val type: String = "video"

    @get:Throws(IOException::class, NoSuchAlgorithmException::class)
    override val keyID: String get() {
        // Nullable fields append as "null", so a null value and an empty one yield different keys.
        return md5(
            type
                    + videoUrl + playUrl + videoDuration
                    + likeNum + exportId + feedNonceId
                    + publishTime + title + name + icon
                    + authIconUrl + scene
        )
    }
}
