/*
 * Shows team sub-accounts as list rows. The base adapter calls onCreateViewHolder to inflate a row
 * binding and wrap it in a holder. It then calls onBindViewHolder with each TeamSubAccount to fill
 * in the avatar, name, phone, points and join time. How points appear depends on whether the
 * account shares points.
 */
package com.belnofen.design.module.user.team.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belnofen.design.databinding.ItemTeamSubAccountBinding
import com.belnofen.design.deps.service.model.response.TeamSubAccount
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.glide.ImageLoadUtil

class TeamSubAccountsAdapter :
    TIBaseAdapter<TeamSubAccount, TIVBViewHolder<ItemTeamSubAccountBinding>>() {

    var currentAvailablePoints: Int = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemTeamSubAccountBinding> {
        // The parent is passed only so the row gets the right layout params; attachToParent is
        // false because the list attaches the row itself.
        val binding = ItemTeamSubAccountBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemTeamSubAccountBinding>,
        position: Int,
        item: TeamSubAccount?
    ) {
        // A null item leaves the holder as it is, so a recycled row keeps whatever it last showed.
        item?.let {
            holder.binding.apply {
                ImageLoadUtil.loadImage(
                    item.avatar ?: "",
                    rivAvatar
                )
                tvName.text = item.subName
                tvAccountPhone.text = item.mobile

                // Only the value 1 counts as shared; 0 or any other value goes to the allocated
                // branch. For example, switch 1 with integral 300 shows "共享积分", allocated "0" and
                // available "300". Switch 0 with recentAllocateIntegral 50 and integral 300 shows
                // "分配积分", "50" and "300".
                if (item.shareIntegralSwitch == 1) {
                    tvPointsType.text = "共享积分"
                    tvAllocatePoints.text = "0"
                    tvAvailablePoints.text = item.integral.toString()
                } else {
                    tvPointsType.text = "分配积分"
                    tvAllocatePoints.text = item.recentAllocateIntegral.toString()
                    tvAvailablePoints.text = item.integral.toString()
                }

                tvCreateTime.text = "创建时间：${item.joinedTime}"
            }
        }
    }

    /**
     * This only stores the value and triggers no rebind, and onBindViewHolder never reads it, so
     * rows on screen do not change.
     */
    fun updateAvailablePoints(points: Int) {
        currentAvailablePoints = points
    }
}
