/*
 * Hosts the device info screen: the base container activity shows the fragment that createFragment
 * returns, here a new DevInfoFragment.
 */
package com.belnofen.design.module.settings.devInfo

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

// 设备信息
class DevInfoActivity : TIBaseContainerActivity() {
    companion object {
        /**
         * Launches this activity with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DevInfoActivity::class.java))
        }
    }
    override fun createFragment(): TIBaseFragment {
        return DevInfoFragment()
    }
}
