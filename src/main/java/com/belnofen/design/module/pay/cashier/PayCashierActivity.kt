/*
 * Hosts PayCashierFragment in a container activity. Its start() launches the activity with the pay
 * scene and its JSON data as extras under "PayScene" and "SceneDataJson".
 */
package com.belnofen.design.module.pay.cashier

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.util.ScenesJumpHelper

class PayCashierActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return PayCashierFragment()
    }


    companion object {

        fun start(
            context: Context,
            payScene: String = "SceneMember",
            sceneDataJson: String,
            from: String? = null
        ) {
            val intent = Intent(context, PayCashierActivity::class.java)
            intent.putExtra("PayScene", payScene)
            intent.putExtra("SceneDataJson", sceneDataJson)
            // Only a push-originated launch adds NEW_TASK plus CLEAR_TOP, which allows starting
            // from a non-activity context and clears anything above an existing instance.
            if (from == ScenesJumpHelper.FROM_SCENE_PUSH) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }

    }
}
