package com.belnofen.design.infra.base.ui.components.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.activity.ComponentDialog

/** Base of the app's Compose dialogs: no title and a transparent window, so only the content is drawn. */
open class TIDialog(context: Context) : ComponentDialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
