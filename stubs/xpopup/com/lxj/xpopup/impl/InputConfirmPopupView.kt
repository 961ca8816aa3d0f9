// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a centred popup with one input field.
package com.lxj.xpopup.impl

import android.content.Context
import android.widget.EditText
import com.lxj.xpopup.core.CenterPopupView

open class InputConfirmPopupView(context: Context) : CenterPopupView(context) {
    @JvmField var et_input: EditText = EditText(context)

    val editText: EditText get() = et_input

    override fun onCreate() {
        if (et_input.parent == null) popupContentView.addView(et_input)
    }
}
