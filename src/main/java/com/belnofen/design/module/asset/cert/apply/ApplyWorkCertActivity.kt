/*
 * Opens a container screen whose content is an ApplyWorkCertFragment, carrying the idea id,
 * product name and cover image as intent extras.
 */
package com.belnofen.design.module.asset.cert.apply

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class ApplyWorkCertActivity : TIBaseContainerActivity() {
    companion object {
        fun start(context: Context, ideaId: Int, productName: String, coverImage: String) {
            val intent = Intent(context, ApplyWorkCertActivity::class.java)
            // The keys are literal strings, so any code reading these extras must use exactly the
            // same names.
            intent.putExtra("ideaId", ideaId)
            intent.putExtra("productName", productName)
            intent.putExtra("coverImage", coverImage)
            context.startActivity(intent)
        }
    }

    /**
     * Builds a new fragment instance on each call rather than reusing one.
     */
    override fun createFragment(): TIBaseFragment {
        return ApplyWorkCertFragment()
    }
}
