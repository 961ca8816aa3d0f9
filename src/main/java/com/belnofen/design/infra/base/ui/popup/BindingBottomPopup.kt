/*
 * Base for bottom popups driven by a view binding. onCreate binds the content through
 * getViewBinding, focuses the root and pads its bottom by the navigation bar inset. It then runs
 * initView before initData, so both can use binding.
 */
package com.belnofen.design.infra.base.ui.popup

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 *
 * @Description:     底部弹窗基类
 */
abstract class BindingBottomPopup<VB : ViewBinding>(context: Context) : BottomPopupView(context) {

    lateinit var binding: VB

    abstract fun getViewBinding():VB
    abstract fun initView()

    open fun initData(){}

    override fun onCreate() {
        binding = getViewBinding()
        //请求焦点
        binding.root.requestFocus()
        //底部留出导航栏高度
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The inset replaces the bottom padding rather than adding to it. Returning insets
            // unconsumed lets child views still receive them.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBarInsets.bottom)
            insets
        }
        initView()
        initData()
    }
}
