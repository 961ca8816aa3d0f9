/*
 * Hosts OpenWorkDetailFragment in the base container activity. start() builds the launching
 * intent, carrying the idea id and choosing launch flags from the caller's scene.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.util.ScenesJumpHelper

class OpenWorkDetailActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return OpenWorkDetailFragment()
    }

    companion object {
        /**
         * fromScene defaults to null; null or any other unmatched scene skips the when, so the
         * intent keeps default flags.
         */
        fun start(context: Context, ideaId:Int, fromScene: String? = null) {
            val intent = Intent(context, OpenWorkDetailActivity::class.java)
            // Stored as an Int extra, so a reader must use an Int getter with this key.
            intent.putExtra("ideaId", ideaId)
            // Opened from a push or an external link: start in a new task and clear activities above it
            when (fromScene) {
                ScenesJumpHelper.FROM_SCENE_PUSH, ScenesJumpHelper.FROM_EXTERNAL_LINK -> {
                    // Assignment replaces any earlier flags rather than adding to them.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            context.startActivity(intent)
        }
    }
}
