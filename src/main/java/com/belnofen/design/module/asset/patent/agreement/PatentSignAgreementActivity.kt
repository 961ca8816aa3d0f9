/*
 * Hosts ParentSignAgreementFragment as the screen's content. start() is the entry point: it puts
 * the agreement URL into the intent extras before launching.
 */
package com.belnofen.design.module.asset.patent.agreement

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class PatentSignAgreementActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment = ParentSignAgreementFragment()

    companion object {
        fun start(context: Context, agreementUrl: String) {
            val intent = Intent(context, PatentSignAgreementActivity::class.java)
            // The extra key is the one the view model uses when it reads the URL back.
            intent.putExtra(PatentSignAgreementViewModel.KEY_AGREEMENT_URL, agreementUrl)
            context.startActivity(intent)
        }
    }
}
