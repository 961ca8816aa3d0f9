/*
 * Base for rich-content items that expose a type tag and a key ID; subclasses build the key by
 * hashing their fields with md5.
 */
package com.belnofen.design.infra.markdown.data

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

abstract class RichBase {
    abstract val type: String

    @get:Throws(IOException::class, NoSuchAlgorithmException::class)
    abstract val keyID: String

    companion object {
        const val TYPE_VIDEO_BOX = "videoBox"
        const val TYPE_VIDEO = "video"
        const val TYPE_IMAGE_BOX = "imageBox"
        const val TYPE_IMAGE = "image"

        /**
         * Hashes the UTF-8 bytes of text and formats each byte as two lowercase hex digits, giving
         * 32 characters.
         */
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun md5(text: String): String =
            MessageDigest.getInstance("MD5")
                .digest(text.toByteArray())
                .joinToString("") { String.format("%02x", it) }
    }
}
