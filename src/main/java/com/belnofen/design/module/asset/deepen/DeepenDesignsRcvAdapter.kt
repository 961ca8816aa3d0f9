/*
 * Binds each deepen product to a card row showing a cover image, name, upload time, an in-progress
 * indicator and a nested list of five deliverable flags. The base adapter calls onCreateViewHolder
 * to inflate the view-binding layout, then calls onBindViewHolder with a nullable item for each
 * position.
 */
package com.belnofen.design.module.asset.deepen

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemDeepenDesignBinding
import com.belnofen.design.deps.service.model.response.DeepenProduct
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.glide.ImageLoadUtil

class DeepenDesignsRcvAdapter : TIBaseAdapter<DeepenProduct, TIVBViewHolder<ItemDeepenDesignBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemDeepenDesignBinding> {
        return TIVBViewHolder(ItemDeepenDesignBinding.inflate(LayoutInflater.from(context), group, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemDeepenDesignBinding>,
        position: Int,
        item: DeepenProduct?
    ) {
        // A null item leaves the row unbound.
        if (item == null) return
        holder.binding.apply {
            // Prefers the thumbnail and falls back to the full reference image only when the
            // thumbnail is null.
            val loadUrl = item.referenceImageThumb ?: item.referenceImage
            ImageLoadUtil.loadImage(loadUrl, rivCover)
            tvProductName.text = item.productName
            tvUploadTime.text ="上传时间：${item.createTime}"
            // The status row shows when any one of the four generation jobs reports exactly
            // "generating", and is gone otherwise.
            llStatus.visibleOrGone(
                item.pureBgGenerateStatus == "generating"
                        || item.threeDGenerateStatus == "generating"
                        || item.patentImageGenerateStatus == "generating"
                        || item.bloomImageGenerateStatus == "generating")
            // Labels and flags are paired by index, so label 0 goes with has3D and label 4 with
            // hasPatent, and both lists must keep the same order and length; a new nested adapter
            // is built on every bind.
            rvExpandType.adapter = DeepenDesignTypeRcvAdapter(arrayListOf("3D图","六面视图","爆炸视图","公证存证","专利证书"),
                arrayListOf(item.has3D, item.hasPatentImage,item.hasBloomImage, item.hasCertificate, item.hasPatent))
        }
    }

}
