/*
 * Shows a centred popup that loads a reference image and lets the user choose how to supply a
 * patent product image. Uploading calls the callback with false and generating calls it with true,
 * each followed by dismiss. The close button dismisses without calling the callback.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import com.belnofen.design.R
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.DialogUploadPatentProductImageMethodBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.glide.ImageLoadUtil

class UploadPatentProductImageMethodPopup(
    context: Context,
    private val referenceUrl: String,
    private val callback: (uploadLatest: Boolean) -> Unit,
) :
    BindingCenterPopup<DialogUploadPatentProductImageMethodBinding>(context) {
    override fun getImplLayoutId() = R.layout.dialog_upload_patent_product_image_method

    override fun getViewBinding(): DialogUploadPatentProductImageMethodBinding =
        DialogUploadPatentProductImageMethodBinding.bind(popupImplView)

    override fun initView() {
        ImageLoadUtil.loadImage(referenceUrl, binding.rivReference)
        // The point cost is filled into both texts only when settings are loaded; otherwise the
        // layout's default texts remain.
        if (BusinessConstant.settings != null) {
            val formatStr = context.getString(R.string.dialog_generate_six_view_diagram_points)
            // The string resource is used as a format pattern, and patentImageConsume is
            // substituted into it.
            binding.tvContent.text = String.format(formatStr, BusinessConstant.patentImageConsume)
            binding.tvConsumePoints.text = "(${BusinessConstant.patentImageConsume}积分)"
        }
        binding.tvUpload.clickNoRepeat {
            callback(false)
            dismiss()
        }
        // Generating is the choice that costs points, shown in tvConsumePoints.
        binding.llGenerate.clickNoRepeat {
            callback(true)
            dismiss()
        }
        binding.ivClose.clickNoRepeat {
            dismiss()
        }
    }
}
