/*
 * Banner view holder for ProductStyle pages; it exposes the item binding, whose root is the
 * holder's view.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.databinding.ItemProductStyle2Binding
import com.belnofen.design.deps.service.model.response.ProductStyle
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingViewHolder(var viewBinding: ItemProductStyle2Binding) :
    BaseViewHolder<ProductStyle>(viewBinding.root) {
}
