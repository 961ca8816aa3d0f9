/*
 * Maps a heading level to text styling: savePaint sets bold and a text size on the given Paint,
 * and lineHeight returns the matching line spacing.
 */
package com.belnofen.design.infra.markdown.htext

import android.graphics.Paint

import com.belnofen.design.infra.common.utils.dp2px

import kotlin.jvm.JvmStatic

object HeadingStyle {
    //标题等级
    const val H1 = 1
    const val H2 = 2
    const val H3 = 3
    const val H4 = 4
    const val H5 = 5
    const val H6 = 6

    @JvmStatic
    fun savePaint(paint: Paint, level: Int) {
        paint.isFakeBoldText = true
        // Only H1 and H2 get their own sizes; H3 to H6 and any other level share the 15f size, the
        // same way lineHeight groups them.
        when (level) {
            H1 -> paint.textSize =
                dp2px(19f)

            H2 -> paint.textSize =
                dp2px(17f)

            else -> paint.textSize =
                dp2px(15f)
        }
    }

    fun lineHeight(level: Int): Float {
        with(level) {
            return when (this) {
                H1 -> dp2px(30f)
                H2 -> dp2px(26f)
                else -> dp2px(23f)
            }
        }
    }
}
