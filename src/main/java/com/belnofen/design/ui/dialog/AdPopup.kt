/*
 * Shows one advertisement as a centered popup. The banner is loaded into ivBg, and tapping it
 * hands pointUrl to ScenesJumpHelper under the ad scene, then closes the popup. The close icon
 * only dismisses.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import com.lxj.xpopup.util.XPopupUtils
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogAdBinding
import com.belnofen.design.deps.service.model.response.Advertise
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.util.ScenesJumpHelper

/**
 * AdPopup 显示广告弹窗
 * 显示广告图片和关闭按钮，点击图片后跳转到目标地址
 */
class AdPopup(context: Context, private val ad: Advertise) : BindingCenterPopup<DialogAdBinding>(context) {


    override fun getViewBinding(): DialogAdBinding = DialogAdBinding.bind(popupImplView)

    /**
     * The maximum width is the full app width, so the banner can span the screen from edge to
     * edge.
     */
    override fun getMaxWidth(): Int = XPopupUtils.getAppWidth(context)

    override fun getImplLayoutId(): Int = R.layout.dialog_ad

    override fun initView() {

        // 点击广告图片
        binding.ivBg.clickNoRepeat {
            // A null or empty pointUrl stops here with a toast, which is also why the later
            // non-null assertion holds.
            if (ad.pointUrl.isNullOrEmpty()) {
                showToast("未获取到目标地址链接")
                return@clickNoRepeat
            }

            // Check if activity is not null before calling checkJumpByType
            activity?.let {
                ScenesJumpHelper.checkJumpByType(
                    it,
                    ScenesJumpHelper.FROM_SCENE_AD,
                    ad.pointUrl!!
                )
                // Dismissal happens only after a jump was requested, so when activity is null the
                // tap does nothing and the popup stays open.
                dismiss()
            }
        }

        // 关闭按钮
        binding.ivClose.clickNoRepeat {
            dismiss()
        }

        // 加载广告图片
        ImageLoadUtil.loadImage(ad.bannerUrl, binding.ivBg)
    }
}
