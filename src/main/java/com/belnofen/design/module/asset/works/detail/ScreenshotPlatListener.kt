/*
 * Reacts to a platform choice for a screenshot share. It inflates the bottom strip that holds the
 * QR code, shows loading, and starts the QR download. Merging and sharing continue in
 * ScreenshotDownloadListener.
 */
package com.belnofen.design.module.asset.works.detail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.belnofen.design.R
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.ui.dialog.share.ShareHelper

class ScreenshotPlatListener(
    private val activity: FragmentActivity,
    private val fragment: WorkDetailFragment,
    private val qrCode: String,
    private val screenBitmap: Bitmap
) : ShareHelper.OnPlatSelectedListener {
    @SuppressLint("DefaultLocale", "MissingInflatedId")
    override fun onPlatSelected(plat: String) {
        // The view is inflated with no parent and attachToRoot set to false, so it stays off
        // screen and is only drawn into the merged bitmap.
        val inflate = fragment.layoutInflater.inflate(
            R.layout.layout_screenshot_append_bottom,
            null,
            false
        )
        // This throws if the layout lacks iv_qr_code.
        val ivQrCode = inflate.findViewById<ImageView>(R.id.iv_qr_code)!!  // 二维码
        // 先下载二维码
        fragment.viewModel.showLoading()
        ImageLoadUtil.getBitmap(
            activity,
            qrCode,
            ScreenshotDownloadListener(fragment, ivQrCode, screenBitmap, inflate, plat)
        )
    }
}
