/*
 * Image-box item whose key ID is the md5 of its type tag and all four fields joined as text, so
 * equal fields give equal keys.
 */
package com.belnofen.design.infra.markdown.data

import java.io.IOException
import java.security.NoSuchAlgorithmException

data class RichImageBox(
    val url: String,
    val jumpUrl: String = "",
    val scene: Int = 1,
    val ratio: Float = 0f
) : RichBase() {
    override val type: String = TYPE_IMAGE_BOX

    @get:Throws(IOException::class, NoSuchAlgorithmException::class)
    override val keyID: String
        get() = md5(type + url + jumpUrl + scene + ratio)
}
