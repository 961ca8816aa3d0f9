/*
 * Replaces each match of the shared pattern with a fixed placeholder chosen by the DescExtras type
 * it describes. Unknown types become empty, and any failure returns the input unchanged.
 */
package com.belnofen.design.infra.markdown.medias

import com.belnofen.design.infra.common.kts.pattern
import com.belnofen.design.infra.markdown.DescExtras

fun String.replaceRichMedias(): String = try {
    pattern.replace(this) { matchs ->
        matchs.value.split("]")[0].let { split ->
            if (split.isNotEmpty() && split.length >= 2) {
                // The text before the first "]" loses its first two characters, for example
                // "xyDATA" parses "DATA".
                DescExtras.fromString(split.substring(2)).let { de ->
                    when (de.type) {
                        "image" -> "「此处是图片」"
                        "video" -> "「此处是视频」"
                        "imageBox" -> "点击查看「图片」合集"
                        "videoBox" -> "点击查看「视频」合集"
                        else -> {
                            ""
                        }
                    }
                }
            } else {
                ""
            }
        }
    }
} catch (e: Exception) {
    // A throw from any match, including inside fromString, discards all replacements and returns
    // the whole original string.
    this
}
