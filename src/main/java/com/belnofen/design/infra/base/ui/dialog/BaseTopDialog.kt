/*
 * Preset base for top dialogs that fill the screen width with wrap-content height, stay cancelable
 * and use the top animation with the default dialog theme; subclasses may call initParams again to
 * override any of these.
 */
package com.belnofen.design.infra.base.ui.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belnofen.design.infra.base.ui.R

abstract class BaseTopDialog<T : ViewBinding>() : BaseDialogFragment<T>() {
    init {
        initParams(
            cancel = true,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.TOP,
            animation = R.style.dialogTopAnimationAlpha,
            theme = R.style.DialogTheme
        )
    }
}
