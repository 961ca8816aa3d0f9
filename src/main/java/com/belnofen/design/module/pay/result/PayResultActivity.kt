/*
 * Hosts PayResultFragment and, through start(), packs a payment outcome into Intent extras. The
 * fragment reads the pay scene, order number, pay type, result, error message and scene id from
 * its PayResultModel.
 */
package com.belnofen.design.module.pay.result

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class PayResultActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment {
        return PayResultFragment()
    }

    companion object {

        fun start(
            context: Context,
            payScene: String = "SceneMember",
            payResult: Boolean,
            orderNo: String,
            payType: String,
            errorMessage: String? = null,
            sceneId:Int?=null
        ) {
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra("PayScene", payScene)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("sceneId", sceneId)
            intent.putExtra("payType", payType)
            intent.putExtra("payResult", payResult)
            // The errorMessage key is added only when a message is given, so on success or an
            // unexplained failure the key is simply absent.
            if (errorMessage != null) {
                intent.putExtra("errorMessage", errorMessage)
            }
            context.startActivity(intent)

        }

    }

}
