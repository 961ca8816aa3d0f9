package com.belnofen.design.infra.base.ui.dialog

import android.view.Gravity
import androidx.viewbinding.ViewBinding

/** A dialog centred on the screen, closed by back or an outside touch unless the subclass says otherwise. */
abstract class BaseCenterDialog<T : ViewBinding> : BaseDialogFragment<T>() {
    init {
        initParams(cancel = true, gravity = Gravity.CENTER)
    }
}
