/*
 * Opens the points purchase screen, a container activity whose content is BuyPointsFragment; start
 * puts the optional package id and launch flags into the intent.
 */
package com.belnofen.design.module.user.info.points

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.util.ScenesJumpHelper

class BuyPointsActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return BuyPointsFragment()
    }

    companion object {
        fun start(context: Context, packageId: Int? = null, fromScene: String? = null) {
            val intent = Intent(context, BuyPointsActivity::class.java)
            // With a null packageId the intent carries no packageId extra at all.
            packageId?.let { id ->
                intent.putExtra("packageId", id)
            }
            // For push launches, NEW_TASK allows starting from a non-Activity context, and
            // CLEAR_TOP removes activities above an existing instance.
            if (fromScene == ScenesJumpHelper.FROM_SCENE_PUSH) {
                intent.apply { this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
            }
            context.startActivity(intent)
        }
    }

}
