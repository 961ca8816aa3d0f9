/*
 * Wraps Glide in one object so callers can describe a load with an ImageOptions and not touch
 * Glide types. loadImage picks a RequestManager for the given context and builds a request typed
 * by the source. It then fills a RequestOptions with caching, priority, placeholders, size, decode
 * format and an ordered chain of bitmap transformations, and loads the result into the ImageView.
 * That RequestOptions lives in a private field that each loadImage call replaces before filling
 * it. The pause, resume, preload and cancel helpers resolve their manager through the same
 * selection logic, and the remaining helpers clear a view or Glide's memory and disk caches.
 */
package com.belnofen.design.infra.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.PreloadTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Preconditions
import com.belnofen.design.infra.glide.transformation.BlurTransformation
import com.belnofen.design.infra.glide.transformation.BorderTransformation
import com.belnofen.design.infra.glide.transformation.CircleWithBorderTransformation
import com.belnofen.design.infra.glide.transformation.GrayscaleTransformation
import com.belnofen.design.infra.glide.transformation.RoundedCornersTransformation
import java.io.File
import java.net.URL

object GlideImageLoader {
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadImage(options: ImageOptions) {
        val context = options.context
        // Both checks throw before any request is built, so a missing context or ImageView fails
        // here rather than later at into().
        Preconditions.checkNotNull(context, "Context is required")
        Preconditions.checkNotNull(options.imageView, "ImageView is required")

        //图片加载的RequestManager
        requestOptions = RequestOptions()
        // A finishing or destroyed Activity given as context is served by the application-context
        // manager, because Glide rejects loads bound to a dying Activity.
        val requestManager = getRequestManager(context)
        val requestBuilder: RequestBuilder<*>
        // GIF requests always decode as GIF whatever the source type; otherwise the source's
        // runtime type picks the load overload, and any type without its own branch is loaded as
        // Drawable.
        requestBuilder = if (options.isGif) {
            requestManager.asGif().load(options.res)
        } else when (val obj = options.res) {
            is String -> requestManager.load(obj)
            is Bitmap -> requestManager.`as`(Drawable::class.java).load(obj).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            is Drawable -> requestManager.load(obj)
            is Uri -> requestManager.load(obj)
            is URL -> requestManager.`as`(Drawable::class.java).load(obj)
            is File -> requestManager.`as`(Drawable::class.java).load(obj)

            is Int -> requestManager.load(obj)
            is ByteArray -> requestManager.load(obj)
            else -> requestManager.`as`(Drawable::class.java).load(obj)
        }
        // requestOptions was just assigned a new instance, so this block always runs, and each
        // call inside changes that instance in place.
        requestOptions?.apply {
            //设置磁盘缓存
            diskCacheStrategy(
                    when (options.diskCacheStrategy) {
                        // The when is exhaustive, so adding a DiskCache value requires a matching
                        // branch here.
                        ImageOptions.DiskCache.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
                        ImageOptions.DiskCache.RESOURCE -> DiskCacheStrategy.RESOURCE
                        ImageOptions.DiskCache.ALL -> DiskCacheStrategy.ALL
                        ImageOptions.DiskCache.DATA -> DiskCacheStrategy.DATA
                        ImageOptions.DiskCache.NONE -> DiskCacheStrategy.NONE
                    }
            )
            //图片加载优先级
            priority(
                    when (options.priority) {
                        ImageOptions.LoadPriority.HIGH -> Priority.HIGH
                        ImageOptions.LoadPriority.IMMEDIATE -> Priority.IMMEDIATE
                        ImageOptions.LoadPriority.LOW -> Priority.LOW
                        ImageOptions.LoadPriority.NORMAL -> Priority.NORMAL
                    }
            )
            //是否使用内存缓存
            skipMemoryCache(options.skipMemoryCache)
            //glide占位图 加载错误或加载时的显示图片
            options.drawableOptions.apply {
                when {
                    // A drawable takes precedence over a resource id, and an id of 0 counts as
                    // unset, so with neither given no placeholder is set; the error and fallback
                    // blocks below follow the same rule.
                    placeHolderDrawable != null -> placeholder(placeHolderDrawable)
                    placeHolderResId != 0 -> placeholder(placeHolderResId)
                }
                when {
                    errorDrawable != null -> error(errorDrawable!!)
                    errorResId != 0 -> error(errorResId)
                }
                when {
                    fallbackDrawable != null -> fallback(fallbackDrawable)
                    fallbackResId != 0 -> fallback(fallbackResId)
                }
            }
            //设置图片尺寸
            options.size?.apply {
                override(width, height)
            }
            // This runs after the size override, so when both are set the original size wins.
            if (options.isShowOriginal) {
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }
            //设置图片格式
            when (options.format) {
                // The chosen format goes to both the bitmap Downsampler and the GIF decoder; any
                // config other than ARGB_8888 or RGB_565 maps to DecodeFormat.DEFAULT.
                Bitmap.Config.ARGB_8888 -> Downsampler.DECODE_FORMAT to DecodeFormat.PREFER_ARGB_8888
                Bitmap.Config.RGB_565 -> Downsampler.DECODE_FORMAT to DecodeFormat.PREFER_RGB_565
                else -> Downsampler.DECODE_FORMAT to DecodeFormat.DEFAULT
            }.apply {
                set(first, second).set(GifOptions.DECODE_FORMAT, second)
            }
            // Without isAnim, GIFs are decoded with animation disabled.
            if (!options.isAnim) {
                set(GifOptions.DISABLE_ANIMATION, true)
            }
            //设置图片缩放方式
            if (options.centerCrop) {
                optionalCenterCrop()
            }
            if (options.isFitCenter) {
                fitCenter()
            }
            // Collected transformations are applied as one chain in list order: border or shape
            // first, then blur, grayscale and finally the caller's own transformations.
            val transforms = mutableListOf<Transformation<Bitmap>>()
            //边框
            if (!options.isCircle && !options.isRoundedCorners && options.borderWidth > 0) {
                // A plain border is added only when neither circle nor rounded corners is
                // requested, because those transformations take the border width and color
                // themselves.
                transforms.add(BorderTransformation(options.borderWidth, options.borderColor))
            }
            //圆形
            if (options.isCircle) {
                transforms.add(CircleWithBorderTransformation(options.borderWidth, options.borderColor))
            }
            //圆角
            if (options.isRoundedCorners) {
                // For FIT_CENTER, CENTER_INSIDE, CENTER and CENTER_CROP views, a CenterCrop runs
                // before the corners are cut. For example, a CENTER_INSIDE view gets [CenterCrop,
                // RoundedCorners], while a FIT_XY view gets only [RoundedCorners].
                val crop = when (options.imageView?.scaleType) {
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.CENTER_INSIDE,
                    ImageView.ScaleType.CENTER,
                    ImageView.ScaleType.CENTER_CROP -> CenterCrop()
                    else -> null
                }
                val roundedCorners = RoundedCornersTransformation(
                        options.roundRadius,
                        0,
                        options.cornerType,
                        options.borderWidth,
                        options.borderColor
                )
                if (crop == null) {
                    transforms.add(roundedCorners)
                } else {
                    transforms.add(crop)
                    transforms.add(roundedCorners)
                }
            }
            //高斯模糊
            if (options.isBlur) {
                // Uses the ImageView's context, which the check at the top guarantees is present.
                transforms.add(
                        BlurTransformation(options.imageView!!.context, options.blurRadius, options.blurSampling)
                )
            }
            //黑白图片
            if (options.isGray) {
                transforms.add(GrayscaleTransformation())
            }
            if (options.transformation != null) {
                transforms.addAll(options.transformation!!)
            }
            if (options.isGif) {
                // With no other transformations, CenterInside is set as optional, so it is skipped
                // for resource types it cannot handle. Otherwise it is appended last, running
                // after everything else in the chain.
                if (transforms.isEmpty()) optionalTransform(CenterInside()) else transforms.add(CenterInside())
            }
            if (transforms.isNotEmpty()) {
                transform(*transforms.toTypedArray())
            }
        }
        requestOptions
                ?.let {
                    // The options are merged into the builder and the HTTP loader timeout is set
                    // to 5000 ms. into() then starts the load, replacing any earlier request on
                    // the same ImageView.
                    requestBuilder.apply(it).set(HttpGlideUrlLoader.TIMEOUT, 5000).into(options.imageView!!)
                }

    }

    /**
     * 清空
     */
    @JvmStatic
    fun clearImage(context: Context, imageView: ImageView?) {
        // Takes the manager straight from the retriever for this context, without the Activity
        // state checks in getRequestManager; a null imageView throws at the !!.
        val requestManager = Glide.get(context).requestManagerRetriever.get(context)
        requestManager.clear(imageView!!)
    }

    /**
     * 清除图片内存缓存
     */
    @JvmStatic
    fun clearMemory(context: Context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory()
    }

    /**
     * 清除图片磁盘缓存 需要在子线程中执行
     */
    suspend fun clearDiskCache(context: Context) {
        // Glide requires this call off the main thread, and being suspend does not move it, so the
        // caller must run it from a background dispatcher.
        Glide.get(context).clearDiskCache()
    }

    /**
     * 根据不同的参数返回不同的RequestManager
     */
    private fun getRequestManager(`object`: Any?): RequestManager {
        // A Context that is not a destroyed or finishing Activity goes straight to Glide.with. A
        // dying Activity falls through to the next branch, where it gets the application-context
        // manager.
        if (`object` is Context && !(`object` is Activity && (`object`.isDestroyed || `object`.isFinishing))) {
            return Glide.with((`object` as Context))
        } else if (`object` is Activity) {
            return if ((`object` as Activity).isDestroyed || (`object` as Activity).isFinishing) {
                Glide.with((`object` as Activity).applicationContext)
            } else {
                Glide.with((`object` as Activity).applicationContext)
            }
        } else if (`object` is FragmentActivity) {
            return if ((`object` as FragmentActivity).isDestroyed || (`object` as FragmentActivity).isFinishing) {
                Glide.with((`object` as FragmentActivity).applicationContext)
            } else {
                Glide.with((`object` as FragmentActivity))
            }
        } else if (`object` is Fragment) {
            // An added, attached support Fragment whose activity is not finishing gets a manager
            // tied to its own lifecycle; otherwise its context is used, and a null context throws.
            return if ((`object` as Fragment).isAdded && (`object` as Fragment).activity != null && !(`object` as Fragment).activity!!.isFinishing && !(`object` as Fragment).isDetached) {
                Glide.with((`object` as Fragment))
            } else {
                (`object` as Fragment).context?.let { Glide.with(it) }
                        ?: throw NullPointerException("Fragment context is null")
            }
        } else if (`object` is android.app.Fragment) {
            // A platform Fragment is served through its activity's application context in both
            // branches, so its loads are not tied to the fragment; with no activity it throws.
            return if ((`object` as android.app.Fragment).isAdded && (`object` as android.app.Fragment).activity != null && !(`object` as android.app.Fragment).activity!!.isFinishing) {
                Glide.with(
                        Preconditions.checkNotNull(
                                (`object` as android.app.Fragment).activity!!,
                                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
                        ).applicationContext
                )
            } else {
                (`object` as android.app.Fragment).activity?.applicationContext?.let { Glide.with(it) }
                        ?: throw NullPointerException("Fragment activity is null")
            }
        } else if (`object` is View) {
            // A View gets the manager of whichever Fragment or Activity holds it.
            return Glide.with((`object` as View))
        }
        // Null and every unsupported type end here with an exception.
        throw NullPointerException("not support")
    }

    /** 恢复Activity 的Glide请求 */
    @JvmStatic
    fun resumeRequests(`object`: Any?) {
        // Pause and resume act on the manager that the object resolves to, so pass an object that
        // resolves to the same manager for both calls.
        getRequestManager(`object`).resumeRequests()
    }

    /** 暂停Activity 的Glide请求 */
    @JvmStatic
    fun pauseRequests(`object`: Any?) {
        getRequestManager(`object`).pauseRequests()
    }

    /** 预加载图片 */
    @JvmStatic
    fun preloadImage(`object`: Any?, url: String?) {
        val requestManager = getRequestManager(`object`)
        // Caches both the source data and the decoded result on disk and decodes at original size,
        // so a later load of the same URL can be served from cache.
        val requestBuilder = requestManager.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        val target: PreloadTarget<Drawable> = PreloadTarget.obtain(requestManager,
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL)
        // The PreloadTarget clears itself once the resource is ready, so nothing stays bound to a
        // view.
        requestBuilder.into(target)
    }

    /** 取消图片加载 */
    @JvmStatic
    fun cleanImg(`object`: Any?, view: ImageView) {
        // Any Exception from picking the manager or clearing the view is printed and swallowed, so
        // it never reaches the caller.
        try {
            val requestManager = getRequestManager(view.context)
            requestManager.clear(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the options for the load in progress; loadImage replaces it with a new instance on
     * every call and only ever assigns it a non-null value.
     */
    private var requestOptions: RequestOptions? = null
}
