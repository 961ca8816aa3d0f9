/*
 * Shows one work's details by hosting WorkDetailFragment in a container activity, with a static
 * start helper that packs the launch arguments into the intent.
 */
package com.belnofen.design.module.asset.works.detail

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.util.ScenesJumpHelper

class WorkDetailActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return WorkDetailFragment()
    }

    companion object {
        fun start(
            context: Context, 
            ideaId: Int, 
            sourceGenerateStatus: String? = null,
            fromScene: String? = null
        ) {
            val intent = Intent(context, WorkDetailActivity::class.java)
            intent.putExtra("ideaId", ideaId)
            // When the status is null the extra is left out, so it is absent rather than set to
            // null.
            if (sourceGenerateStatus != null) {
                intent.putExtra("sourceGenerateStatus", sourceGenerateStatus)
            }
            // 推送/外链来源时设置 Intent flag
            if (fromScene == ScenesJumpHelper.FROM_SCENE_PUSH ||
                fromScene == ScenesJumpHelper.FROM_EXTERNAL_LINK) {
                // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP reuses an
                // existing instance in the task by finishing the activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }
}
