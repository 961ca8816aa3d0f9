/*
 * Fills a share poster layout for one work. When initStubPoster is called, it looks up the
 * poster's views, loads the product image and QR code from the given URLs, and turns the
 * certificate section on or off depending on whether cerUrl is set. The custom poster container it
 * finds is written into a shared ObjectRef, so the code that created this listener can read it
 * after the callback has run.
 */
package com.belnofen.design.module.asset.works.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belnofen.design.R
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.ui.dialog.share.ShareHelper
import kotlin.jvm.internal.Ref

class SharePosterViewListener(
    private val customPoster: Ref.ObjectRef<View?>,
    private val productImgUrl: String,
    private val qrCode: String,
    private val cerUrl: String?
) : ShareHelper.OnSharePosterViewListener {
    override fun initStubPoster(viewPoster: View) {
        // This is stored before any other lookup; findViewById leaves null in the ref if the
        // layout has no such view.
        customPoster.element =
            viewPoster.findViewById(R.id.layout_share_custom_poster)
        // Each !! makes a view missing from the layout throw a NullPointerException here instead
        // of at first use.
        val ivTextIcon = viewPoster.findViewById<ImageView>(R.id.iv_text_icon)!!
        val rivProductImg =
            viewPoster.findViewById<ImageView>(R.id.riv_product_image)!!
        val rivCer = viewPoster.findViewById<ImageView>(R.id.riv_product_cer)!!
        val tvStatus =
            viewPoster.findViewById<TextView>(R.id.tv_product_status)!!
        val tvCerStatus =
            viewPoster.findViewById<TextView>(R.id.tv_certificate_status)!!
        val tvGuideTips =
            viewPoster.findViewById<TextView>(R.id.tv_guide_tips)!!
        val rivQrCode = viewPoster.findViewById<ImageView>(R.id.riv_qr_code)!!
        ImageLoadUtil.loadImage(productImgUrl, rivProductImg!!)
        ImageLoadUtil.loadImage(qrCode, rivQrCode!!)
        // A non-empty cerUrl shows the certificate image and a two-part status. A null or empty
        // one hides both and puts the whole status into a single text.
        if (!cerUrl.isNullOrEmpty()) {
            ivTextIcon.setImageResource(R.drawable.ic_share_product_text_a)
            ImageLoadUtil.loadImage(cerUrl, rivCer!!)
            rivCer.visible()
            tvStatus.text = "该作品"
            tvCerStatus.text = "已完成公证存证"
            tvCerStatus.visible()
            tvGuideTips.text = "扫码生成\n你的产品设计"
        } else {
            //未公证识别图
            ivTextIcon.setImageResource(R.drawable.ic_share_product_text_a)
            rivCer!!.gone()
            tvCerStatus!!.gone()
            tvStatus.text = "该作品未完成公证存证"
            tvGuideTips.text = "扫码生成\n你的创意产品"
        }
    }
}
