/*
 * Opens the eligible-apply-cert work list screen: start launches this activity from any Context,
 * createFragment returns the list fragment for the container base class to show, and onCreate runs
 * the base setup first, then styles the system bars.
 */
package com.belnofen.design.module.asset.cert.eligible

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class EligibleApplyCertWorkListActivity : TIBaseContainerActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, EligibleApplyCertWorkListActivity::class.java))
        }
    }

    override fun createFragment(): TIBaseFragment {
        return EligibleApplyCertWorkListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ImmersionBar only applies these settings when init() runs, so every setter must stay
        // before that call.
        ImmersionBar.with(this).run {
            statusBarColor(R.color.color_transparent)
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.color_1C1D18)
            // Enable the keyboard flag while keeping the current keyboard mode
            keyboardEnable(true)
            init()
        }
    }
}
