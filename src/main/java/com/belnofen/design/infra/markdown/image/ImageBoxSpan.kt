/*
 * An ImageSpan whose setDesc overload stores the given DescExtras as is, without the placeholder
 * type lookup, and logs it.
 */
package com.belnofen.design.infra.markdown.image

import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.DescExtras

open class ImageBoxSpan : ImageSpan() {
    fun setDesc(desc: DescExtras) {
        extras = desc
        TILog.d("senior", extras.toString());
    }
}
