/*
 * Shows UserCertificateWork items as rows with name, creation time, a 2D/3D label, cover image and
 * a check icon, and tracks one selected row by position. updateSelectedPos changes the selection
 * and refreshes only the affected rows, and onBindViewHolder draws each row's check state from
 * lastSelectedPos.
 */
package com.belnofen.design.module.asset.cert.eligible

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belnofen.design.R
import com.belnofen.design.databinding.ItemEligibleApplyCertWorkBinding
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.glide.ImageLoadUtil

class EligibleApplyCertWorkListAdapter : TIBaseAdapter<UserCertificateWork, TIVBViewHolder<ItemEligibleApplyCertWorkBinding>>() {

    /**
     * Position of the checked row; starting at 0 means the first row shows as checked before any
     * selection is made.
     */
    var lastSelectedPos = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TIVBViewHolder<ItemEligibleApplyCertWorkBinding> {
        return TIVBViewHolder(ItemEligibleApplyCertWorkBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    fun updateSelectedPos(selectedPos: Int) {
        if (lastSelectedPos == selectedPos) return
        // The field is updated before both notifications so the rebinds read the new value; for
        // example, moving from 0 to 3 rebinds row 0 unchecked and row 3 checked.
        val temp = lastSelectedPos
        lastSelectedPos = selectedPos
        notifyItemChanged(temp)
        notifyItemChanged(lastSelectedPos)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemEligibleApplyCertWorkBinding>,
        position: Int,
        item: UserCertificateWork?
    ) {
        val binding = holder.binding
        if (item != null) {
            binding.tvWorkName.text = item.productName
            binding.tvCreateDate.text = item.createTime
            // A mediaType of 2 is labelled 3D; any other value, including null, is labelled 2D.
            binding.tvWorkType.text = if (item.mediaType == 2) {
                "3D"
            } else {
                "2D"
            }
            val cover = item.coverImage
            if (cover != null) {
                ImageLoadUtil.loadImage(cover, binding.rivWorkCover)
            } else {
                // Rows are recycled, so without a cover any pending GIF load and the old drawable
                // are cleared to stop another item's image from showing.
                ImageLoadUtil.cleanGif(binding.rivWorkCover.context, binding.rivWorkCover)
                binding.rivWorkCover.setImageDrawable(null)
            }
            binding.ivCheck.setImageResource(if (lastSelectedPos == position) R.drawable.ic_checked else R.drawable.ic_un_checked)
        }
    }
}
