/*
 * Opens the points usage records screen, a container activity whose content is
 * PointsUsageRecordsFragment. start can pass serialized user center info under the view model's
 * key, and PointsUsageRecordsViewModel reads it back from its saved state.
 */
package com.belnofen.design.module.user.info.points.usage_record

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

@StabilityInferred(parameters = 1)
class PointsUsageRecordsActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment = PointsUsageRecordsFragment()

    companion object {
        fun start(context: Context,userCenterInfoJson:String?=null) {
            val intent = Intent(context, PointsUsageRecordsActivity::class.java)
            // When the info is null the extra is left out, so the view model fetches the info
            // itself.
            if (userCenterInfoJson!=null){
                intent.putExtra(PointsUsageRecordsViewModel.USER_CENTER_INFO,userCenterInfoJson)
            }
            context.startActivity(intent)
        }
    }
}
