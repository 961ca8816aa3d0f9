/*
 * Hosts HonorLevelsFragment as this screen's only content through the container activity's
 * createFragment hook, and offers a static start helper.
 */
package com.belnofen.design.module.user.info.honor.level

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

/**
 * 荣誉等级列表页面
 */
@StabilityInferred(parameters = 1)
class HonorLevelsActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment = HonorLevelsFragment()

    companion object {
        // Builds an explicit intent with no extras, so the screen opens without any arguments.
        fun start(context: Context) {
            val intent = Intent(context, HonorLevelsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
