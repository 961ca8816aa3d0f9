/*
 * Binds string items into rows built from ItemOpenWorkFeatureBinding, with each row showing its
 * string in tvFeature.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.databinding.ItemOpenWorkFeatureBinding
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

class OpenWorkFeaturesRcvAdapter : TIBaseAdapter<String, TIVBViewHolder<ItemOpenWorkFeatureBinding>>() {

    /**
     * Passing attachToRoot false leaves attaching the row to the adapter's container. The parent
     * is still passed so its layout params apply to the inflated row.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemOpenWorkFeatureBinding> =
        TIVBViewHolder(ItemOpenWorkFeatureBinding.inflate(LayoutInflater.from(context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TIVBViewHolder<ItemOpenWorkFeatureBinding>, position: Int, item: String?) {
        // A null item leaves tvFeature untouched, so the holder keeps whatever text it already
        // had.
        item?.let {
            holder.binding.tvFeature.text = it
        }
    }
}
