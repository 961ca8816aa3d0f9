/*
 * A final ImageSpan whose setDesc overload stores the given DescExtras unchanged and logs it.
 */
package com.belnofen.design.infra.markdown.image

import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.DescExtras

class VideoSpan : ImageSpan() {
    fun setDesc(desc: DescExtras) {
        extras = desc
        TILog.d("senior", extras.toString());
    }
}
