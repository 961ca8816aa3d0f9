/*
 * Fills one row per points usage record with its scene name, the signed points change, the time
 * and the remaining balance behind a fixed label. The colour of the points change depends on its
 * sign.
 */
package com.belnofen.design.module.user.info.points.usage_record

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemPointsUsageRecordBinding
import com.belnofen.design.deps.service.model.response.IntegralRecord
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

@StabilityInferred(parameters = 1)
class PointsUsageRecordsAdapter :
    TIBaseAdapter<IntegralRecord, TIVBViewHolder<ItemPointsUsageRecordBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemPointsUsageRecordBinding> {
        val binding = ItemPointsUsageRecordBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemPointsUsageRecordBinding>,
        position: Int,
        data: IntegralRecord?
    ) {
        // A null item returns early, and the row keeps whatever its previous bind set.
        data?:return
        holder.binding.apply {
            tvUseScene.text = data.consumeTypeName
            // toString keeps the sign, so a deduction shows as, for example, -50.
            tvUsePoints.text = data.consumeIntegral.toString()
            // A negative amount uses color_white, while zero or a positive amount uses
            // color_E6BA8D. For example, -50 is drawn white and 30 in the other colour.
            tvUsePoints.setTextColor(ContextCompat.getColor(context,if (data.consumeIntegral<0) R.color.color_white else R.color.color_E6BA8D))
            tvUseTime.text = data.consumeTime
            tvRemainingPoints.text = "余额："+data.balance
        }
    }
}
