/*
 * Base for centred popups that binds the content in onCreate, focuses its root, then calls
 * initView and initData, so binding is usable from both but not before onCreate.
 */
package com.belnofen.design.infra.base.ui.popup

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 *
 * @Description:     中间弹窗基类
 */
abstract class BindingCenterPopup<VB : ViewBinding>(context: Context) : CenterPopupView(context) {

    lateinit var binding: VB

    abstract fun getViewBinding():VB
    abstract fun initView()

    open fun initData(){}

    override fun onCreate() {
        binding = getViewBinding()
        //请求焦点
        binding.root.requestFocus()
        initView()
        initData()
    }
}
