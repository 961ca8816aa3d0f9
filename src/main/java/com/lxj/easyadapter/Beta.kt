/*
 * Long-click listener whose Beta selects how Gamma and Delta are cast: 0 expects an adapter and
 * holder, and any other value a web binding and fragment.
 */
package com.lxj.easyadapter

import android.view.View
import com.belnofen.design.infra.base.ui.databinding.FragmentCommonWebviewBinding
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebFragment

/**
 * 长按监听：类型 0 处理适配器条目，其余类型交给网页页面处理
 */
class Beta(
    val Beta: Int,
    val Gamma: Any,
    val Delta: Any

) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (Beta) {
            0 -> {
                val pos = Gamma as MultiItemTypeAdapter
                val holder = Delta as ViewHolder
                pos.run {
                    Epsilon?.apply {
                        val pos = holder.adapterPosition - Beta.size
                    }
                }
                // Returning false leaves the long press unconsumed, so the view's other handling
                // still runs.
                return false
            }

            else -> {
                // A mismatched Gamma or Delta makes these casts throw ClassCastException.
                val binding = Gamma as FragmentCommonWebviewBinding
                val f = Delta as CommonWebFragment
                return CommonWebFragment.handleLongClick(
                    binding,
                    f,
                    v
                )
            }
        }
    }
}
