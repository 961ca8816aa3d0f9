/*
 * Binds each operation name to a list row. When an icon resource exists at the same index, it also
 * shows that icon in the row.
 */
package com.belnofen.design.infra.base.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.base.ui.databinding.ItemAttachOperationBinding
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible

class AttachOperationAdapter(
    operationList: List<String>,
    val iconList: List<Int>? = null
) : TIBaseAdapter<String, TIVBViewHolder<ItemAttachOperationBinding>>(operationList) {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemAttachOperationBinding> {
        val binding = ItemAttachOperationBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return TIVBViewHolder<ItemAttachOperationBinding>(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemAttachOperationBinding>,
        position: Int,
        item: String?
    ) {
        // A null item leaves the row unbound.
        item ?: return;
        holder.binding.run {
            tvOperation.text = item
            // Icons are matched by position. With three operations and two icons, the third row
            // hides its icon instead of indexing past the end of the list.
            if (iconList.isNullOrEmpty() || iconList.size <= position) {
                ivOperation.gone()
            } else {
                ivOperation.setImageResource(iconList[position])
                ivOperation.visible()
            }
        }
    }
}
