/*
 * Glide-backed image loader for the picture selector. One shared instance is handed out by create,
 * and every method first checks that the context's activity is not finishing or destroyed,
 * returning without loading if it is.
 */
package com.belnofen.design.deps.pic_selector

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine

class GlideEngine : ImageEngine {

    /**
     * Holds the single engine; it is built on first use of InstanceHelper.
     */
    object InstanceHelper {
        val engine = GlideEngine()
    }

    companion object {
        fun create(): GlideEngine {
            return InstanceHelper.engine
        }
    }

    /**
     * Album covers are requested at 180 by 180, then halved by sizeMultiplier to about 90 by 90,
     * center-cropped and given 8 pixel rounded corners, with the placeholder shown while loading.
     */
    override fun loadAlbumCover(context: Context?, s: String?, view: ImageView?) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!).asBitmap().load(s)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.ps_image_placeholder).into(view!!)
    }

    /**
     * Grid cells load at 200 by 200, center-cropped, so all thumbnails share one square size.
     */
    override fun loadGridImage(context: Context?, s: String?, view: ImageView?) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!).load(s).override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(view!!)
    }

    override fun loadImage(context: Context?, s: String?, view: ImageView?) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // No size override, so Glide sizes the image from the target view.
        Glide.with(context!!).load(s).into(view!!)
    }

    override fun pauseRequests(context: Context?) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Pausing and resuming act on the request manager Glide ties to this context.
        Glide.with(context!!).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!).resumeRequests()
    }

    override fun loadImage(context: Context?, view: ImageView?, s: String?, width: Int, height: Int) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Lets the caller fix the decode size instead of the view size.
        Glide.with(context!!).load(s).override(width, height).into(view!!)
    }
}
