/*
 * A text builder that also carries an image url and its DescExtras. A url that begins with
 * ReplaceFlag marks a placeholder: the text after the flag is a key into MarkdownCache, and any
 * type found there is written into extras. Both the url setter and setDesc do this lookup.
 */
package com.belnofen.design.infra.markdown.image

import android.text.SpannableStringBuilder
import com.belnofen.design.infra.markdown.DescExtras
import com.belnofen.design.infra.markdown.medias.MarkdownCache

open class ImageSpan : SpannableStringBuilder() {
    var extras: DescExtras = DescExtras(1)

    companion object {
        // Prefix marking a placeholder url whose type is looked up in MarkdownCache
        const val ReplaceFlag = "@replace="
    }

    val descExtras: DescExtras
        get() {
            return extras;
        }

    var url: String = ""
        set(value) {
            field = value;
            if (value.startsWith(ReplaceFlag)) {
                // For example, "@replace=abc" gives the key "abc".
                val key = value.substring(ReplaceFlag.length)
                val type = MarkdownCache.get.getTypeMap(key)
                if (type != null) {
                    extras.type = type
                }
            }
        }

    override fun get(index: Int): Char {
        return super.get(index)
    }


    fun setDesc(desc: String) {
        // This replaces extras wholesale, so the lookup is repeated here. Without it, a type the
        // url setter applied earlier would be lost.
        var extras = DescExtras.fromString(desc)
        if (url.startsWith(ReplaceFlag)) {
            val key = url.substring(ReplaceFlag.length)
            val type = MarkdownCache.get.getTypeMap(key)
            if (type != null) {
                extras.type = type
            }
        }
        this.extras = extras
    }

    override val length: Int
        get() {
            return super.length
        }

    fun isPlaceholder(): Boolean {
        return url.startsWith(ReplaceFlag);
    }
}
