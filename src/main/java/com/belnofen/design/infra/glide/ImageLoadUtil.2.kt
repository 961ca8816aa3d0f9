package com.belnofen.design.infra.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.IOScope
import com.belnofen.design.infra.glide.transformation.ResizeImageViewTarget
import com.belnofen.design.infra.glide.transformation.ResizeWidthImageViewTarget
import com.belnofen.design.infra.glide.transformation.RoundedCornersTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

fun glideLoadImageAutoHeightMatchW(
    imageView: ImageView,
    icon: Any?,
    radius: Int = 0,
    width : Int = 0,
    placeholderDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.placeHolderDrawable,
    errorDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.errorDrawable,
    fallbackDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.fallbackDrawable,
    onFinshed: () -> Unit = {}
) {
    // fallbackDrawable shows when icon is null, and errorDrawable shows when loading fails.
    Glide.with(imageView.context)
        .asBitmap()
        .transform(
            RoundedCornersTransformation(radius, 0)
        )
        .placeholder(placeholderDrawable)
        .error(errorDrawable)
        .fallback(fallbackDrawable)
        .load(icon).also {
            it.into(ResizeWidthImageViewTarget(imageView, width, onFinshed))
    }
}

fun glideLoadImageWithResize(
    imageView: ImageView,
    icon: Any?,
    leftP: Int,
    topP: Int,
    rightP: Int,
    bottomP: Int,
    width : Int,
    height : Int
) {
    Glide.with(imageView.context)
        .asBitmap()
        .load(icon).also {
        it.into(ResizeImageViewTarget(imageView, leftP, width, topP, height, rightP, bottomP))
    }
}



suspend fun glideWithBitmap(icon: Any): Bitmap = suspendCoroutine {
    IOScope.launch {
        try {
                val futureTarget  = Glide.with(App.getContext())
                    .asBitmap()
                    .load(icon)
                // get() blocks until decoding finishes, which is why this runs inside IOScope
                // rather than on the caller's thread.
                val bitmap  = futureTarget.submit().get()
                it.resume(bitmap)
        } catch (e: Exception) {
            // Failure resumes with a 1x1 bitmap instead of throwing, so callers always get a
            // Bitmap and must check its size to spot a failed load.
            it.resume(Bitmap.createBitmap(1,1, Bitmap.Config.RGB_565))
        }
    }
}

suspend fun glideWithSizeBitmap(icon: Any, w : Int = 150, h : Int = 150, q : Int = 80): Bitmap = suspendCoroutine {
    IOScope.launch {
        try {
            val futureTarget = Glide.with(App.getContext())
                .asBitmap()
                .load(icon).override(w, h)
            // BitmapEncoder reads this quality value (0–100) when it writes the decoded bitmap to
            // the disk cache.
            val bitmap  = futureTarget.set(BitmapEncoder.COMPRESSION_QUALITY, q)
                .submit().get()
            it.resume(bitmap)
        } catch (e: Exception) {
            it.resume(Bitmap.createBitmap(1,1, Bitmap.Config.RGB_565))
        }
    }
}

suspend fun glideWithThumbBitmap(icon: Any, w : Int = 150, h : Int = 150, q : Int = 80): Bitmap? {
    val bitmap = suspendCoroutine<Bitmap?> {
        IOScope.launch {
            try {
                // skipMemoryCache(true) means each call decodes again instead of reusing a bitmap
                // held in memory.
                val futureTarget = Glide.with(App.getContext())
                    .asBitmap()
                    .load(icon).override(150, 150)
                    .set(BitmapEncoder.COMPRESSION_QUALITY, 80)
                    .diskCacheStrategy(DiskCacheStrategy.Beta)
                    .skipMemoryCache(true)
                val bitmap  = futureTarget.submit().get()
                it.resume(bitmap)
            } catch (e: Exception) {
                // Unlike the other loaders, a failure here yields null rather than a 1x1 bitmap.
                it.resume(null)
            }
        }
    }
    return bitmap
}
