/*
 * Shows DebugFragment inside the shared container activity, which gets it from createFragment.
 * Callers open the screen with DebugActivity.start, which builds an explicit intent from any
 * Context.
 */
package com.belnofen.design.module.settings.debug

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

@StabilityInferred(parameters = 1)
class DebugActivity: TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment {
        val debugFragment = DebugFragment()
        return debugFragment
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            context.startActivity(intent)
        }
    }
}
