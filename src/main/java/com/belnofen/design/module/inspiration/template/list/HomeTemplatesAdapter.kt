/*
 * Renders WorkTemplate items as official-template cards for the home template list. The base
 * adapter calls onCreateViewHolder to wrap an inflated ItemOfficialTemplateBinding in a
 * view-binding holder. It then calls onBindViewHolder with each position's item, which writes the
 * product name and loads the reference image with rounded corners.
 */
package com.belnofen.design.module.inspiration.template.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemOfficialTemplateBinding
import com.belnofen.design.deps.service.model.response.WorkTemplate
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.glide.ImageLoadUtil

class HomeTemplatesAdapter :
    TIBaseAdapter<WorkTemplate, TIVBViewHolder<ItemOfficialTemplateBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemOfficialTemplateBinding> {
        // Inflating with the parent but attach set to false gives the view its layout params
        // without adding it, leaving attachment to the list.
        return TIVBViewHolder(
            ItemOfficialTemplateBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemOfficialTemplateBinding>,
        position: Int,
        item: WorkTemplate?
    ) {
        // A null item skips binding entirely, so the holder's views keep whatever they last
        // showed.
        item?.let {
            val binding = holder.binding
            binding.tvTemplateName.text = it.productName
            ImageLoadUtil.loadRoundCornerImage(
                context, it.referenceImage, binding.aivTemplate, 10
            )
        }
    }
}
