/*
 * Opens the enterprise-info screen and hosts ApplyEnterpriseInfoFragment as its content. It can
 * carry an optional string under the extra key "RequestSubmitParentApply".
 */
package com.belnofen.design.module.asset.patent.enterprise

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class ApplyEnterpriseInfoActivity : TIBaseContainerActivity() {

    companion object {
        /**
         * @param context 上下文
         * @param scheme 可选，作为 "RequestSubmitParentApply" 传给页面
         */
        fun start(context: Context, scheme: String? = null) {
            val intent = Intent(context, ApplyEnterpriseInfoActivity::class.java)
            // The extra is written only for a non-null scheme, so without one the intent carries
            // no such key at all.
            if (null != scheme) {
                intent.putExtra("RequestSubmitParentApply", scheme)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The container base asks for its content here, and each call builds a new fragment instance.
     */
    override fun createFragment(): TIBaseFragment {
        return ApplyEnterpriseInfoFragment()
    }
}
