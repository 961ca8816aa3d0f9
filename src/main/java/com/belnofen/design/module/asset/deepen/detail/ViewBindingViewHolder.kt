/*
 * Banner view holder for Certificate items; it keeps the preview item binding and hands its root
 * view to BaseViewHolder.
 */
package com.belnofen.design.module.asset.deepen.detail

import com.belnofen.design.databinding.ItemDeepenDesignCertPreivewBinding
import com.belnofen.design.deps.service.model.response.Certificate
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingViewHolder(var viewBinding: ItemDeepenDesignCertPreivewBinding) :
    BaseViewHolder<Certificate>(viewBinding.root)
