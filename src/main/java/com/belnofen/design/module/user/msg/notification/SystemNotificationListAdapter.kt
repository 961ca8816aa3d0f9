/*
 * Turns system notifications into list rows. onCreateViewHolder inflates one view-binding row per
 * holder, and onBindViewHolder fills that row's title, content, time and optional icon tag from a
 * single SystemNotification.
 */
package com.belnofen.design.module.user.msg.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemSystemNotificationBinding
import com.belnofen.design.deps.service.model.response.SystemNotification
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil

class SystemNotificationListAdapter :
    TIBaseAdapter<SystemNotification, TIVBViewHolder<ItemSystemNotificationBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): TIVBViewHolder<ItemSystemNotificationBinding> {
        return TIVBViewHolder(
            ItemSystemNotificationBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemSystemNotificationBinding>,
        position: Int,
        data: SystemNotification?,
    ) {
        // A null item is skipped, so the row keeps whatever its views already held.
        data?.let {
            holder.binding.run {
                tvTag.text = it.title
                tvMsg.text = it.content
                // Shows the updated time when it is non-empty and otherwise falls back to the
                // creation time. For example, an empty updatedTime with createdTime set shows
                // createdTime.
                tvTime.text = if (it.updatedTime.isNullOrEmpty()) it.createdTime else it.updatedTime
                // The tag row is hidden when customParamsMap or its icon URL is null or empty. It
                // is made visible only after the image load starts. Setting visibility in both
                // branches stops a recycled row from keeping the previous item's state.
                if (it.customParamsMap?.iconUrl.isNullOrEmpty()) {
                    llTag.gone()
                } else {
                    it.customParamsMap?.iconUrl?.let { url ->
                        ImageLoadUtil.loadImage(url, ivTag)
                        llTag.visible()
                    }
                }
            }
        }
    }

}
