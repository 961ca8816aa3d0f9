/*
 * Shows a centered dialog with a work's cover, its name, and the name, description and remark of a
 * certificate package. Generate passes true to the callback and then dismisses. Close only
 * dismisses, so this dialog never calls the callback with false.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import android.view.View
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogGenerateWorkCerBinding
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.glide.ImageLoadUtil

class GenerateWorkCerPopup(
    context: Context,
    private val certificatePackage: CertificatePackage,
    private val workName: String,
    private val workImgUrl: String,
    private val callback: (Boolean) -> Unit
    ) : BindingCenterPopup<DialogGenerateWorkCerBinding>(context) {
    companion object {
        /**
         * The callback runs before dismiss, so the caller reacts while the popup is still
         * attached.
         */
        private fun onGenerateClick(popup: GenerateWorkCerPopup, view: View) {
            popup.callback.invoke(true)
            popup.dismiss()
        }

        /**
         * Dismisses without calling the callback, so the caller gets no signal for this path.
         */
        private fun onCloseClick(popup: GenerateWorkCerPopup, view: View) {
            popup.dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_generate_work_cer
    }

    override fun initView() {
        val binding = this.binding
        binding.run {
            // 加载作品封面
            ImageLoadUtil.loadImage(workImgUrl, rivWorkCover)
            // 设置作品名称
            tvWorkName.text = workName
            // 设置证书名称
            tvCertificate.text = certificatePackage.productName
            // 设置证书提示
            tvCertificateTips.text = certificatePackage.productDesc
            // 设置证书备注
            tvCertificateRemark.text = certificatePackage.productRemark

            // 设置生成证书按钮点击事件
            tvGenerate.clickNoRepeat { onGenerateClick(this@GenerateWorkCerPopup, it) }
            // 设置关闭按钮点击事件
            ivClose.clickNoRepeat { onCloseClick(this@GenerateWorkCerPopup, it) }
        }
    }

    override fun getViewBinding(): DialogGenerateWorkCerBinding {
        return DialogGenerateWorkCerBinding.bind(popupImplView)
    }


}
