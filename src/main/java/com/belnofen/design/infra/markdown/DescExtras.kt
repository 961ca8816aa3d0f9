/*
 * Holds extras for an item and rebuilds them from a '&'-separated string. fromString needs at
 * least five fields and URL-decodes the non-empty jumpUrl, topic and desc fields. It reads type
 * and keyId only when seven or more fields are present.
 */
package com.belnofen.design.infra.markdown

import java.net.URLDecoder

data class DescExtras constructor(
    val scene: Int,
    val jumpUrl: String? = "",
    val desc: String? = "",
    val topic: String? = "",
    val ratio: Float? = 0f,
    var type: String = "image",
    val keyId: String? = ""
) {
    companion object {
        // Fields are '&'-separated: scene, ratio, jumpUrl, topic, desc[, type, keyId]
        fun fromString(encoded: String?): DescExtras {
            if (encoded != null) {
                val s = encoded.split("&")
                // Null input, fewer than five fields or any parse or decode exception falls
                // through to the fallback below.
                if (s.size >= 5) {
                    try {
                        val scene = s[0].toInt()
                        val ratio = s[1].toFloat()
                        val jumpUrl = if (s[2].isNotEmpty()) URLDecoder.decode(s[2], "UTF-8") else ""
                        val topic = if (s[3].isNotEmpty()) URLDecoder.decode(s[3], "UTF-8") else ""
                        val desc = if (s[4].isNotEmpty()) URLDecoder.decode(s[4], "UTF-8") else ""
                        val type: String
                        val keyId: String
                        if (s.size >= 7) {
                            type = if (s[5].isNotEmpty()) URLDecoder.decode(s[5], "UTF-8") else ""
                            keyId = s[6].takeIf { it.isNotEmpty() } ?: ""
                        } else {
                            type = "image"
                            keyId = ""
                        }
                        // For example, "2&1.5&&&hi" gives scene 2, ratio 1.5, empty jumpUrl and
                        // topic, desc "hi" and type "image".
                        return DescExtras(scene, jumpUrl, desc, topic, ratio, type, keyId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The fallback keeps the whole raw input as desc, sets scene to 1 and marks the result
            // with ratio -1.
            return DescExtras(scene = 1, jumpUrl = "", desc = encoded, topic = "", ratio = -1f)
        }
    }
}
