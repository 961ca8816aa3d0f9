/*
 * Subtracts the size of the adapter's Beta from adapterPosition before passing holder, position
 * and view on; a null Epsilon ignores the click.
 */
package com.lxj.easyadapter

import android.view.View

/**
 * 条目点击监听：将点击转发给适配器的条目点击回调
 */
class Alpha(
    val Beta: MultiItemTypeAdapter,
    val Gamma: ViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        Beta.Epsilon?.apply {
            val pos = Gamma.adapterPosition - Beta.Beta.size
            Alpha(Gamma, pos, v)
        }
    }
}
