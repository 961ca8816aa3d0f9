/*
 * Opens a detail screen that hosts DeepenDesignDetailFragment, either by idea id with an optional
 * generating type or by image URL.
 */
package com.belnofen.design.module.asset.deepen.detail

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class DeepenDesignDetailActivity: TIBaseContainerActivity() {

    companion object {
        fun start(context: Context, ideaId: Int, typeGenerating: Int? = null) {
            context.startActivity(Intent(context, DeepenDesignDetailActivity::class.java).apply {
                putExtra("ideaId", ideaId)
                // A null typeGenerating adds no extra at all, so the Intent carries no
                // "typeGenerating" key.
                if (typeGenerating != null) {
                    putExtra("typeGenerating", typeGenerating)
                }
            })
        }

        /**
         * This overload puts only "imageUrl" on the Intent, with no "ideaId".
         */
        fun start(context: Context, imageUrl: String) {
            context.startActivity(Intent(context, DeepenDesignDetailActivity::class.java).apply {
                putExtra("imageUrl", imageUrl)
            })
        }
    }

    /**
     * Each call returns a new fragment instance.
     */
    override fun createFragment(): TIBaseFragment {
        return DeepenDesignDetailFragment()
    }
}
