/*
 * Fills a poster view with the screenshot bitmap. It also stores the poster's container view in a
 * shared mutable holder, so that code holding the same box can read the view after this call.
 */
package com.belnofen.design.module.asset.works.detail

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.belnofen.design.R
import com.belnofen.design.ui.dialog.share.ShareHelper

import kotlin.jvm.internal.Ref

class ScreenshotPosterViewListener(
    private val clScreenshot: Ref.ObjectRef<View?>,
    private val screenBitmap: Bitmap
) : ShareHelper.OnSharePosterViewListener {

    override fun initStubPoster(viewPoster: View) {
        // The holder stays unchanged until this runs; it becomes null if the id is absent.
        clScreenshot.element = viewPoster.findViewById(R.id.layout_share_custom_poster)
        viewPoster.findViewById<ImageView>(R.id.iv_screenshot)!!
            .setImageBitmap(screenBitmap)
    }
}
