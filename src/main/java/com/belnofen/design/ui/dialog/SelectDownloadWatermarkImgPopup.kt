/*
 * Centered popup that shows the watermark image loaded from watermarkUrl and reports the user's
 * choice through selectedType before dismissing. The callback gets 0 for downloading the
 * watermarked image and 1 for buying membership.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogSelectDownloadWatermarkImgBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.glide.ImageLoadUtil

/**
 * 选择下载水印图片弹窗
 */
@SuppressLint("ViewConstructor")
class SelectDownloadWatermarkImgPopup(
    context: Context,
    private val watermarkUrl: String,
    private val selectedType: (type: Int) -> Unit,
) :
    BindingCenterPopup<DialogSelectDownloadWatermarkImgBinding>(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_select_download_watermark_img

    override fun initView() {
        ImageLoadUtil.loadImage(watermarkUrl, binding.rivWatermarkImg)
        // 下载带有水印的图
        binding.tvDownloadWatermarkImg.clickNoRepeat {
            // The callback runs before dismiss, so the caller acts while the popup is still
            // showing.
            selectedType(0)
            dismiss()
        }
        // 购买会员
        binding.tvBuyMember.clickNoRepeat {
            selectedType(1)
            dismiss()
        }
        // 关闭
        binding.ivClose.clickNoRepeat {
            // Closing calls no callback, so the caller gets no signal that the popup was
            // dismissed.
            dismiss()
        }
    }

    override fun getViewBinding(): DialogSelectDownloadWatermarkImgBinding {
        return DialogSelectDownloadWatermarkImgBinding.bind(popupImplView)
    }
}
