/*
 * Opens a single-fragment settings screen: the container base activity hosts the fragment built by
 * createFragment, and start launches it from a given Context.
 */
package com.belnofen.design.module.settings

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class SettingsActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return SettingsFragment()
    }

    companion object {
        fun start(context: Context) {
            // Explicit intent with no extras.
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
