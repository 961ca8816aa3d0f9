/*
 * Hosts the launch screen: the container base class gets its content from createFragment, and
 * onCreate records the splash start in StartupMonitor once the base setup has run.
 */
package com.belnofen.design.module.launch

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.util.StartupMonitor

@SuppressLint("CustomSplashScreen")
class LaunchScreenActivity : TIBaseContainerActivity() {

    companion object {
        /**
         * Opens the screen with a plain explicit intent that carries no extras or flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LaunchScreenActivity::class.java))
        }
    }


    override fun createFragment(): TIBaseFragment {
        return LaunchScreenFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 记录启动页开始时间
        StartupMonitor.recordSplashStart()
    }
}
