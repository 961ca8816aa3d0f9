/*
 * Feeds certificate pages to a banner view, one page per Certificate. The banner library inflates
 * the layout named by getLayoutId, passes the view to createViewHolder to wrap it in a
 * view-binding holder, and then calls bindData for each page. How a page looks depends on status:
 * 2 is ready and previewable, 1 is in progress and 3 has failed. The fragment is held so that a
 * tap can open the preview screen from its activity.
 */
package com.belnofen.design.module.asset.deepen.detail

import android.view.View
import android.view.ViewGroup
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemDeepenDesignCertPreivewBinding
import com.belnofen.design.deps.service.model.response.Certificate
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.preview.file.PreviewFileActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DeepenDesignCertPreviewAdapter(val fragment: DeepenDesignDetailFragment) : BaseBannerAdapter<Certificate>() {
    
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<Certificate> {
        // Uses bind rather than inflate because the library has already inflated itemView from
        // getLayoutId.
        return ViewBindingViewHolder(ItemDeepenDesignCertPreivewBinding.bind(itemView))
    }
    
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_deepen_design_cert_preivew;
    }
    
    override fun bindData(
        holder: BaseViewHolder<Certificate>,
        data: Certificate?, position: Int, pageSize: Int
    ) {
        // Holders of another type and null data are skipped.
        if (holder is ViewBindingViewHolder && data != null) {
            val binding = holder.viewBinding

            if(data.status == 2) {
                //成功
                binding.tvCertStatus.gone()
                // An image is loaded only when previewImage is non-null.
                data.previewImage?.let { ImageLoadUtil.loadImage(it, binding.rivCertPreview) }
                // A tap opens the preview with the callback path and preview image; the activity
                // check skips the tap when the fragment has no activity.
                binding.rivCertPreview.clickNoRepeat {
                    fragment.activity?.let { act ->
                        PreviewFileActivity.start(act, "Certificate", data.callbackFilePath, data.previewImage)
                    }
                }
            }else if(data.status == 1) {
                R.drawable.bg_cert_placeholder.let { ImageLoadUtil.loadImage(it, binding.rivCertPreview) }
                binding.tvCertStatus.text = "生成中"
                // Clearing the listener stops a page that was recycled from a ready certificate
                // from still opening that certificate's preview.
                binding.rivCertPreview.setOnClickListener(null)
                binding.tvCertStatus.visible()
              
            } else if(data.status == 3){
                R.drawable.bg_cert_placeholder.let { ImageLoadUtil.loadImage(it, binding.rivCertPreview) }
                binding.tvCertStatus.text = "生成失败"
                binding.rivCertPreview.setOnClickListener(null)
                binding.tvCertStatus.visible()

            }
        }
    }
}
