/*
 * Base class for attach popups that use view binding. onCreate builds the binding, focuses its
 * root, then calls initView and initData, so binding is usable only from onCreate onward.
 */
package com.belnofen.design.infra.base.ui.popup

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.AttachPopupView

abstract class BindingAttachPopup<VB : ViewBinding>(context: Context) : AttachPopupView(context) {

    lateinit var binding: VB

    public override fun onCreate() {
        binding = getViewBinding()
        binding.root.requestFocus()
        initView()
        initData()
    }

    abstract fun getViewBinding(): VB

    abstract fun initView()

    open fun initData() {
    }

}
