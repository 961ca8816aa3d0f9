/*
 * A plain mutable holder: callers set fields, and nothing here checks them or reacts to changes.
 * The drawable fields live in a nested DrawableOptions, and the matching top-level properties
 * forward to it, so both ways of setting them reach the same values.
 */
package com.belnofen.design.infra.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Transformation

/** Everything one image load asks for; [GlideImageLoader] turns it into a Glide request. */
class ImageOptions {

    enum class DiskCache { AUTOMATIC, RESOURCE, ALL, DATA, NONE }

    enum class LoadPriority { HIGH, IMMEDIATE, LOW, NORMAL }

    enum class CornerType {
        /** All four corners rounded. */
        ALL,
        /** All four corners rounded, with the border drawn along them. */
        ALL_BORDER
    }

    data class OverrideSize(val width: Int, val height: Int)

    /** Placeholder, error and fallback images; a drawable wins over a resource id, 0 means none. */
    class DrawableOptions {
        @DrawableRes var placeHolderResId: Int = 0
        var placeHolderDrawable: Drawable? = null
        @DrawableRes var errorResId: Int = 0
        var errorDrawable: Drawable? = null
        @DrawableRes var fallbackResId: Int = 0
        var fallbackDrawable: Drawable? = null

        companion object {
            /**
             * DEFAULT is one shared instance whose fields stay settable, so writing to it changes
             * it for every reader.
             */
            @JvmField
            val DEFAULT = DrawableOptions()
        }
    }

    var res: Any? = null
    var imageView: ImageView? = null
    var context: Context? = null

    val drawableOptions = DrawableOptions()
    /**
     * These delegate to drawableOptions: setting placeHolderResId here sets
     * drawableOptions.placeHolderResId, and reading it returns that value.
     */
    var placeHolderResId by drawableOptions::placeHolderResId
    var placeHolderDrawable by drawableOptions::placeHolderDrawable
    var errorResId by drawableOptions::errorResId
    var errorDrawable by drawableOptions::errorDrawable
    var fallbackResId by drawableOptions::fallbackResId
    var fallbackDrawable by drawableOptions::fallbackDrawable

    var crossFade = false
    var skipMemoryCache = false
    var anim = true
    var gif = false
    var diskCacheStrategy = DiskCache.AUTOMATIC
    var priority = LoadPriority.NORMAL
    var thumbnail = 0f
    var thumbnailUrl: Any? = null
    /**
     * Null leaves the size unset; otherwise one OverrideSize holds both dimensions.
     */
    var size: OverrideSize? = null
    var circle = false
    var gray = false
    var centerCrop = false
    var fitCenter = false
    var format: Bitmap.Config? = null
    var borderWidth = 0
    @ColorInt var borderColor = 0
    var blur = false
    /**
     * blurRadius and blurSampling are plain numbers here, and nothing in this class limits them.
     */
    var blurRadius = 25
    var blurSampling = 4
    var roundedCorners = false
    var roundRadius = 0
    var cornerType = CornerType.ALL
    var transformation: Array<out Transformation<Bitmap>>? = null
    var showOriginal = false

    /**
     * Read-only views of the flags above under is- names; each reads the same field, so they never
     * disagree with it.
     */
    val isGif get() = gif
    val isAnim get() = anim
    val isShowOriginal get() = showOriginal
    val isFitCenter get() = fitCenter
    val isCircle get() = circle
    val isRoundedCorners get() = roundedCorners
    val isBlur get() = blur
    val isGray get() = gray
}
