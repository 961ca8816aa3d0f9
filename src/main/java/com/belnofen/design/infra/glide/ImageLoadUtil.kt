/*
 * Wraps Glide image loading behind preset calls. Most public methods of ImageLoadUtil fill a few
 * named arguments and forward to loadImageOptions, which copies every argument into a new
 * ImageOptions and passes it to GlideImageLoader.loadImage. getBitmap and getFile skip that path:
 * they drive Glide directly through a CustomTarget and report the result to a listener.
 * saveToAlbum writes a Bitmap under the app's external files directory and registers it with
 * MediaStore. The top-level functions either load into a view through custom resizing targets or,
 * as suspend functions, block an IOScope thread on Glide and resume the caller with a Bitmap or a
 * fallback value.
 */
package com.belnofen.design.infra.glide

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageOptions.CornerType
import com.belnofen.design.infra.glide.ImageOptions.DiskCache
import com.belnofen.design.infra.glide.ImageOptions.DrawableOptions
import com.belnofen.design.infra.glide.ImageOptions.LoadPriority
import com.belnofen.design.infra.glide.ImageOptions.OverrideSize
import com.belnofen.design.infra.glide.listener.OnDownloadPicListener
import com.belnofen.design.infra.glide.listener.OnFileResourceListener
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

/**
 * 图片加载，支持常规GIF加载和WebP加载
 */
object ImageLoadUtil {

    fun setDefault() {

    }

    /**
     * 加载gif
     */
    fun loadGif(context: Context, res: Any?, image: ImageView?, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId) {
        // Sets gif and anim to true. The error image stays at the DrawableOptions default, while
        // most presets below reuse the placeholder as the error image.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, anim = true, gif = true)
    }

    /**
     * 取消加载webp和gif
     */
    fun cleanGif(context: Context, imageView: ImageView) {
        GlideImageLoader.cleanImg(context, imageView)
    }

    /**
     * 加载灰色效果图片
     */
    fun loadGrayImage(context: Context, res: Any?, image: ImageView?, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId) {
        // The placeholder also serves as the error image.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = placeholderId, gray = true)
    }

    /**
     * 加载圆角图片
     * @param radius 圆角角度 单位dp
     */
    fun loadRoundCornerImage(context: Context, res: Any?, image: ImageView?, radius: Int = 0, type: CornerType = CornerType.ALL, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId, @DrawableRes errorId: Int = DrawableOptions.DEFAULT.errorResId, showOriginal: Boolean = false, fitCenter: Boolean = false) {
        // Rounding is requested only for a positive radius, so 0 or a negative value loads a plain
        // image. The dp radius is converted to pixels with dp2px before it reaches the options.
        val useCorner = radius > 0
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = errorId, showOriginal = showOriginal, fitCenter = fitCenter, roundedCorners = useCorner, roundRadius = dp2px(radius), cornerType = type)
    }

    fun loadRoundCornerAndBorderImage(context: Context, res: Any?, image: ImageView?, radius: Int = 0, borderWidth: Int = 0, @ColorInt borderColor: Int = 0, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId) {
        val useCorner = radius > 0
        // Both the border width and the radius are converted from dp here, and the corner type is
        // fixed to ALL_BORDER whatever the caller wants. By contrast, loadBorderImage and
        // loadCircleImage pass their widths through unconverted.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = placeholderId, borderWidth = dp2px(borderWidth), borderColor = borderColor, roundedCorners = useCorner, roundRadius = dp2px(radius), cornerType = CornerType.ALL_BORDER)
    }

    /**
     * 加载高斯模糊图片
     * @param image 要显示的控件
     * @param radius：范围，
     * @param sampling ：图片压缩倍数
     * */
    fun loadBlurImage(context: Context, res: Any?, image: ImageView?, radius: Int = 25, sampling: Int = 4, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId) {
        // Radius and sampling pass through unchanged, with defaults of 25 and 4.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = placeholderId, blur = true, blurRadius = radius, blurSampling = sampling)
    }

    /**
     * 加边框的图片
     */
    fun loadBorderImage(context: Context, res: Any?, image: ImageView?, width: Int = 0, @ColorInt color: Int = 0, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId) {
        // The width is forwarded as given, with no dp2px conversion.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = placeholderId, borderWidth = width, borderColor = color)
    }

    /**
     * 加载圆图
     */
    fun loadCircleImage(context: Context, res: Any?, image: ImageView?, width: Int = 0, @ColorInt color: Int = 0, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId) {
        // Circle cropping with an optional border; the width is passed through unconverted.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = placeholderId, circle = true, borderWidth = width, borderColor = color)
    }

    /**
     * 加载指定大小的图片
     */
    fun loadResizeImage(context: Context, res: Any?, image: ImageView?, width: Int, height: Int, @DrawableRes @RawRes placeholderId: Int = DrawableOptions.DEFAULT.placeHolderResId) {
        // Width and height go into OverrideSize exactly as given.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = placeholderId, size = OverrideSize(width, height))
    }

    /**
     * 加载图片，使用DiskCache.ALL缓存策略
     */
    fun loadImageWithCache(context: Context, res: Any?, image: ImageView?, @DrawableRes @RawRes placeholderId: Int = 0, @DrawableRes @RawRes errorId: Int = placeholderId) {
        // The placeholder defaults to 0 here, not to DrawableOptions.DEFAULT, and errorId defaults
        // to whatever placeholderId turns out to be.
        loadImageOptions(context, res, image, placeHolderResId = placeholderId, errorResId = errorId, diskCacheStrategy = DiskCache.ALL)
    }

    fun loadImage(context: Context, res: Any?, image: ImageView?) {
        loadImageOptions(context, res, image)
    }

    /**
     * Kotlin prefers an overload that needs no default arguments. A call with only context, res
     * and image therefore resolves to the three-parameter version above, which keeps the
     * DrawableOptions defaults. The 0 defaults for placeholderId and errorId here apply only when
     * at least one further argument is passed.
     */
    fun loadImage(context: Context, res: Any?, image: ImageView?, @DrawableRes @RawRes placeholderId: Int = 0, @DrawableRes @RawRes errorId: Int = placeholderId, anim: Boolean = true, size: OverrideSize? = null) {
        loadImageOptions(context, res, image, anim = anim, size = size, placeHolderResId = placeholderId, errorResId = errorId)
    }

    fun loadImage(res: Any?, imageView: ImageView?, showOriginal: Boolean = false) {
        // If imageView is null the safe call skips loading entirely, and the context is always
        // taken from the view itself.
        imageView?.context?.apply {
            loadImageOptions(this, res, imageView, showOriginal = showOriginal)
        }
    }

    /**
     * 加载图片
     * @param res  图片路径、uri，id都可以
     * @param image
     * @param placeHolderResId  占位图
     * @param errorResId  加载失败图片
     * @param fallbackResId  url为空时显示的图片
     * @param skipMemoryCache
     * @param diskCacheStrategy 缓存方式
     * @param priority 优先级
     * @param thumbnail 缩略图大小比例
     * @param thumbnailUrl 缩略图对应的大图url，用于标识，以便更好命中缓存
     * @param size 指定加载图片尺寸
     * @param anim 加载完成后是否执行动画
     * @param gif 加载gif还是webp
     * @param circle 是否加载为圆形图片
     * @param gray 是否加载为灰度图
     * @param blur 是否加载为模糊图
     * @param blurRadius 模糊半径，根据图片大小，一般在15-25之间。
     * @param blurSampling 采样率，缩放倍数，手机一般在2-5之间，默认为4。
     * @param roundedCorners 是否加载圆角图
     * @param roundRadius 圆角半径 dp
     * @param cornerType 圆角类型
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @param transformation 转换器，实现其transform进行自定义图片加载
     */
    fun loadImageOptions(context: Context, res: Any?, image: ImageView?, @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId, placeHolderDrawable: Drawable? = DrawableOptions.DEFAULT.placeHolderDrawable, @DrawableRes errorResId: Int = DrawableOptions.DEFAULT.errorResId, errorDrawable: Drawable? = DrawableOptions.DEFAULT.errorDrawable, @DrawableRes fallbackResId: Int = DrawableOptions.DEFAULT.fallbackResId, fallbackDrawable: Drawable? = DrawableOptions.DEFAULT.fallbackDrawable,
                         skipMemoryCache: Boolean = false, diskCacheStrategy: DiskCache = DiskCache.AUTOMATIC, priority: LoadPriority = LoadPriority.NORMAL, thumbnail: Float = 0f, thumbnailUrl: Any? = null, size: OverrideSize? = null, anim: Boolean = true, showOriginal: Boolean = false, gif: Boolean = false, crossFade: Boolean = false, circle: Boolean = false, gray: Boolean = false,
                         fitCenter: Boolean = false, centerCrop: Boolean = false, format: Bitmap.Config? = null, borderWidth: Int = 0, @ColorInt borderColor: Int = 0,
                         blur: Boolean = false, blurRadius: Int = 25, blurSampling: Int = 4,
                         roundedCorners: Boolean = false, roundRadius: Int = 0, cornerType: CornerType = CornerType.ALL, vararg transformation: Transformation<Bitmap>) {
        // Each call builds a fresh ImageOptions. Both the resource-id and the Drawable forms of
        // placeholder, error and fallback are copied, and the vararg transformation array is
        // stored as received.
        val options = ImageOptions().apply {
            this.res = res
            this.imageView = image
            this.context = context
            this.placeHolderResId = placeHolderResId
            this.placeHolderDrawable = placeHolderDrawable
            this.errorResId = errorResId
            this.errorDrawable = errorDrawable
            this.fallbackResId = fallbackResId
            this.fallbackDrawable = fallbackDrawable

            this.crossFade = crossFade
            this.skipMemoryCache = skipMemoryCache
            this.anim = anim
            this.gif = gif
            this.diskCacheStrategy = diskCacheStrategy
            this.priority = priority
            this.thumbnail = thumbnail
            this.thumbnailUrl = thumbnailUrl

            this.size = size
            this.circle = circle
            this.gray = gray
            this.centerCrop = centerCrop
            this.fitCenter = fitCenter
            this.format = format
            this.borderWidth = borderWidth
            this.borderColor = borderColor

            this.blur = blur
            this.blurRadius = blurRadius
            this.blurSampling = blurSampling

            this.roundedCorners = roundedCorners
            this.roundRadius = roundRadius
            this.cornerType = cornerType

            this.transformation = transformation
            this.showOriginal = showOriginal
        }
        // Nothing is built or started here; request assembly and the into() call happen in
        // GlideImageLoader.loadImage.
        GlideImageLoader.loadImage(options)
    }

    /**
     * 获取图片Bitmap
     * @param res  图片路径、uri，id都可以
     * @param listener  传入的监听
     */
    @SuppressLint("CheckResult")
    fun getBitmap(context: Context, res: Any?, listener: OnDownloadPicListener) {
        // 1.创建网络请求
        val requestBuilder = Glide.with(context).`as`(Drawable::class.java).load(res)
        // 2.设置加载监听
        val cus = object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                //图片被清除时调用
                listener.onLoadCleared()
            }

            // The listener learns only that the load failed: the error drawable and the cause are
            // not passed on.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                listener.onFail()
            }

            // A BitmapDrawable's Bitmap is handed over without copying; other drawables are drawn
            // into a new Bitmap. After onLoadCleared the listener should not keep using it.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                //当图片加载完成 & 准备显示时调用
                //设置要显示的图片
                val bitmap = (resource as? BitmapDrawable)?.bitmap ?: drawableToBitmap(resource)
                // Glide delivers target callbacks on the main thread, so onSuccess runs there.
                listener.onSuccess(bitmap)
            }

        }

        // 3.启动网络请求
        requestBuilder.into(cus)
    }

    /**
     * The size comes from the drawable's intrinsic dimensions, raised to at least 1. Drawables
     * without an intrinsic size, such as a ColorDrawable, report -1, and createBitmap rejects
     * non-positive sizes. In that case the result is a 1x1 bitmap.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A drawable paints only inside its bounds, so without setBounds the bitmap would stay
        // blank.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * 获取图片资源文件
     * @param res  图片路径、uri，id都可以
     * @param listener  传入的监听
     */
    @SuppressLint("CheckResult")
    fun getFile(context: Context, res: Any?, listener: OnFileResourceListener) {
        // 1.创建网络请求
        val requestBuilder = Glide.with(context).`as`(File::class.java).apply(RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)).load(res)
        // 2.设置加载监听
        val cus = object : CustomTarget<File>() {
            // The File points into Glide's disk cache, because the request uses
            // DiskCacheStrategy.DATA to keep the undecoded source. It can disappear after
            // clearDiskCache or cache eviction. No failure callback is overridden, so a failed
            // load produces no call on the listener.
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                //当图片加载完成 & 准备显示时调用
                //设置要显示的文件资源
                listener.onFileResource(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        // 3.启动网络请求
        requestBuilder.into(cus)
    }

    fun isGifByPath(urlOrPath: String): Boolean {
        // A case-sensitive substring test anywhere in the string. For example, "a.gif?x=1" and
        // "a.gif.png" give true, while "a.Gif" gives false.
        return urlOrPath.contains(".GIF") || urlOrPath.contains(".gif") || urlOrPath.contains("..gif&")
    }

    suspend fun clearDiskCache(context: Context) {
        // Glide requires clearDiskCache to run off the main thread, hence the switch to
        // Dispatchers.IO.
        withContext(Dispatchers.IO) {
            Glide.get(context).clearDiskCache()
        }

    }

    fun clearMemory(context: Context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory()
    }

    /**
     * 保存到相册
     * @param bitmap 原图
     * @param saveFileName 目标文件名
     * @param suffix 文件后缀
     * @return 用于存储的图片文件
     */
    fun saveToAlbum(context: Context, bitmap: Bitmap?, saveFileName: String = "pic", suffix: String = "png"): File? {
        // A null bitmap returns null before any directory or file is touched.
        if (bitmap == null) return null
        // The "Download" folder sits under the app-specific external files directory; mkdir
        // creates only this last level.
        val file = File(context.getExternalFilesDir(null), "Download")
        if (!file.exists()) {
            file.mkdir()
        }
        // A trailing dot is dropped before the suffix is added, so "pic." and "pic" both become
        // "pic.png". A name that already has an extension gets another one, e.g. "a.jpg" becomes
        // "a.jpg.png".
        val saveFile = if (saveFileName.endsWith(".")) {
            File(file, "${saveFileName.removeSuffix(".")}.$suffix")
        } else {
            File(file, "${saveFileName}.$suffix")
        }
        try {
            val pngOutputStream = FileOutputStream(saveFile)
            // The suffix is compared case-insensitively; any value other than "png", such as
            // "webp", writes JPEG data under that suffix.
            val format = if ("png".equals(suffix, true)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            bitmap.compress(format, 100, pngOutputStream)
            pngOutputStream.close()
            // The saved file is decoded back from disk and inserted as a new MediaStore image, so
            // the album receives its own copy alongside the file.
            MediaStore.Images.Media.insertImage(context.contentResolver, BitmapFactory.decodeFile(saveFile.absolutePath), saveFile.name, null)
            // The broadcast asks the media scanner to index the file at its saved path.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(saveFile)
            context.sendBroadcast(intent)
            return saveFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when any step throws. This includes steps after the file was written, so a file
        // can exist on disk while null is returned.
        return null
    }
}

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
    // RoundedCornersTransformation is applied even when radius is 0. Sizing the view and calling
    // onFinshed are left to ResizeWidthImageViewTarget.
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
    // No placeholder, error or transformation is set. Note that ResizeImageViewTarget takes its
    // values in the order left, width, top, height, right, bottom, which differs from this
    // function's parameter order.
    Glide.with(imageView.context)
        .asBitmap()
        .load(icon).also {
        it.into(ResizeImageViewTarget(imageView, leftP, width, topP, height, rightP, bottomP))
    }
}



/**
 * The caller suspends while IOScope blocks a worker thread on submit().get(). With no override,
 * submit() asks for the original size. The application context ties the request to no lifecycle.
 * Any exception resumes the caller with a 1x1 RGB_565 bitmap instead of throwing, so a failure
 * shows only as that size.
 */
suspend fun glideWithBitmap(icon: Any): Bitmap = suspendCoroutine {
    IOScope.launch {
        try {
                val futureTarget  = Glide.with(App.getContext())
                    .asBitmap()
                    .load(icon)
                val bitmap  = futureTarget.submit().get()
                it.resume(bitmap)
        } catch (e: Exception) {
            it.resume(Bitmap.createBitmap(1,1, Bitmap.Config.RGB_565))
        }
    }
}

/**
 * override(w, h) lets Glide downsample toward 150x150 by default instead of decoding at full size.
 * Failures resume with the same 1x1 bitmap as glideWithBitmap.
 */
suspend fun glideWithSizeBitmap(icon: Any, w : Int = 150, h : Int = 150, q : Int = 80): Bitmap = suspendCoroutine {
    IOScope.launch {
        try {
            val futureTarget = Glide.with(App.getContext())
                .asBitmap()
                .load(icon).override(w, h)
            // COMPRESSION_QUALITY only controls how BitmapEncoder writes bitmaps into the disk
            // cache; the returned Bitmap is the decoded one.
            val bitmap  = futureTarget.set(BitmapEncoder.COMPRESSION_QUALITY, q)
                .submit().get()
            it.resume(bitmap)
        } catch (e: Exception) {
            it.resume(Bitmap.createBitmap(1,1, Bitmap.Config.RGB_565))
        }
    }
}

/**
 * The source is reloaded on every call, since both the disk cache and the memory cache are
 * bypassed. Unlike the two functions above, a failure yields null rather than a placeholder
 * bitmap.
 */
suspend fun glideWithThumbBitmap(icon: Any, w : Int = 150, h : Int = 150, q : Int = 80): Bitmap? {
    val bitmap = suspendCoroutine<Bitmap?> {
        IOScope.launch {
            try {
                val futureTarget = Glide.with(App.getContext())
                    .asBitmap()
                    .load(icon).override(w, h)
                    .set(BitmapEncoder.COMPRESSION_QUALITY, q)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                val bitmap  = futureTarget.submit().get()
                it.resume(bitmap)
            } catch (e: Exception) {
                it.resume(null)
            }
        }
    }
    return bitmap
}
