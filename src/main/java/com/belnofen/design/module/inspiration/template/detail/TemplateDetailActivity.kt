/*
 * Container activity that hosts the template detail fragment, with a start helper that passes the
 * template id as an Intent extra.
 */
package com.belnofen.design.module.inspiration.template.detail

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class TemplateDetailActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment {

        // A new fragment instance is returned on each call.
        return TemplateDetailFragment()
    }

    companion object {
        /**
         * The id travels as an Int extra under "templateId", so whatever reads it must use the
         * same key and type.
         */
        fun start(context: Context, templateId: Int) {
            val intent = Intent(context, TemplateDetailActivity::class.java)
            intent.putExtra("templateId", templateId)
            context.startActivity(intent)
        }
    }
}
