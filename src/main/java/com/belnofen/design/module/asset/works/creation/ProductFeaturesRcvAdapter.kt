/*
 * Renders a list of WorkFeature in two view types. An item with an empty featureName becomes an
 * add tile whose click calls addCustom. Every other item becomes a feature chip. A feature with a
 * null id is always drawn selected with a delete icon, and clicking it hands it to
 * removeCustomFeature. A feature with an id toggles its own isSelected on click and rebinds.
 */
package com.belnofen.design.module.asset.works.creation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belnofen.design.databinding.ItemProductFeatureAddBinding
import com.belnofen.design.databinding.ItemProductFeatureBinding
import com.belnofen.design.deps.service.model.response.WorkFeature
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible

class ProductFeaturesRcvAdapter(
    private val addCustom: () -> Unit,
    private val removeCustomFeature: (WorkFeature) -> Unit
) : TIBaseAdapter<WorkFeature, RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ADD_ITEM = 0
        private const val TYPE_FEATURE_ITEM = 1
    }

    /**
     * This is a separate holder class so that onBindViewHolder can tell add tiles apart from
     * feature chips with an is check.
     */
    open class AddViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /**
     * For example, features named "A" and "" get types 1 and 0, so the empty-named entry is drawn
     * as the add tile.
     */
    override fun getItemViewType(position: Int, list: List<WorkFeature>): Int {
        return if (list[position].featureName.isEmpty()) {
            TYPE_ADD_ITEM
        } else {
            TYPE_FEATURE_ITEM
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_ADD_ITEM) {
            val binding = ItemProductFeatureAddBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return AddViewHolder(binding)
        } else {
            val binding = ItemProductFeatureBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return TIVBViewHolder(binding)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: WorkFeature?
    ) {
        item?.let {
            // These checks match the holder classes that onCreateViewHolder built for each view
            // type, which makes each binding cast line up with the layout that was inflated.
            if (holder is AddViewHolder<*>) {
                val binding = holder.binding as ItemProductFeatureAddBinding
                binding.root.clickNoRepeat {
                    addCustom()
                }
            } else if (holder is TIVBViewHolder<*>) {
                val binding = holder.binding as ItemProductFeatureBinding
                binding.tvFeature.text = it.featureName
                // A null id marks a custom feature, so it shows the delete icon and ignores its
                // isSelected flag.
                if (item.id == null) {
                    binding.root.isSelected = true
                    binding.tvFeature.isSelected = true
                    binding.ivDelete.visible()
                } else {
                    binding.root.isSelected = it.isSelected
                    binding.tvFeature.isSelected = it.isSelected
                    binding.ivDelete.gone()
                }
                binding.root.clickNoRepeat {
                    if (item.id == null) {
                        removeCustomFeature(item)
                    } else {
                        // The flag is changed on the list's own object, so the new selection stays
                        // in the adapter data and is seen by the later rebind.
                        item.isSelected = !item.isSelected
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
