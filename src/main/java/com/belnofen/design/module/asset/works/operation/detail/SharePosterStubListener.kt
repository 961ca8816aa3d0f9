/*
 * Fills a share poster layout through ShareHelper's stub callback. initStubPoster stores the
 * poster root in the shared customPoster reference so the caller can read it later. It then loads
 * the product image and QR code, hides the certificate views, and sets the product and guide
 * texts.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belnofen.design.R
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.ui.dialog.share.ShareHelper
import kotlin.jvm.internal.Ref

/**
 * customPoster is a mutable slot shared with the caller; it holds null until initStubPoster runs.
 */
class SharePosterStubListener(
    private val customPoster: Ref.ObjectRef<View?>,
    private val productImgUrl: String,
    private val qrCode: String?,
    private val authorName: String?,
    private val productName: String?,
) : ShareHelper.OnSharePosterViewListener {

    @SuppressLint("SetTextI18n")
    override fun initStubPoster(viewPoster: View) {
        customPoster.element = viewPoster.findViewById(R.id.layout_share_custom_poster)
        // Each lookup uses !!, so a layout missing any of these ids throws NullPointerException.
        val ivTextIcon = viewPoster.findViewById<ImageView>(R.id.iv_text_icon)!!
        val rivProductImage = viewPoster.findViewById<ImageView>(R.id.riv_product_image)!!
        val rivProductCer = viewPoster.findViewById<ImageView>(R.id.riv_product_cer)!!
        val tvProductStatus = viewPoster.findViewById<TextView>(R.id.tv_product_status)!!
        val tvCertificateStatus = viewPoster.findViewById<TextView>(R.id.tv_certificate_status)!!
        val tvGuideTips = viewPoster.findViewById<TextView>(R.id.tv_guide_tips)!!
        val rivQrCode = viewPoster.findViewById<ImageView>(R.id.riv_qr_code)!!
        ImageLoadUtil.loadImage(productImgUrl, rivProductImage)
        // A null qrCode is passed to ImageLoadUtil as an empty string.
        ImageLoadUtil.loadImage(qrCode ?: "", rivQrCode)
        ivTextIcon.setImageResource(R.drawable.ic_share_product_text_a)
        rivProductCer.gone()
        tvCertificateStatus.gone()
        // A null authorName or productName appears as the text "null" through the string template.
        tvProductStatus.setText("我分享了“$authorName”设计的一款创意产品“$productName”")
        tvGuideTips.setText("扫码生成\n你的创意产品")
    }

}
