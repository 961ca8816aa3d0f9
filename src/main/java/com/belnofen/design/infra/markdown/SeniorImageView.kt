/*
 * Shows one markdown image in a FrameLayout, loaded with Glide at the view's usable width, with
 * loading and failure overlays and an optional source-link badge. render stores the span and posts
 * loadImage, which sizes the image view from a height-to-width factor (radio, 9/16 by default, or
 * the span's ratio) and builds a bitmap request. Its listener sets loadingStatus, swaps overlays,
 * resizes the view and places the badge through showLinkSource. Child views are looked up in
 * onFinishInflate, so inflation must finish before render or setImageExtras is called, and
 * onViewRecycled clears per-span state before the view is bound again.
 */
package com.belnofen.design.infra.markdown

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.belnofen.design.infra.common.kts.isValidContextForGlide
import com.belnofen.design.infra.common.utils.displayWidth
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.image.ImageExtras
import com.belnofen.design.infra.markdown.image.ImageSpan
import com.belnofen.design.infra.markdown.view.MarkdownEvent

class SeniorImageView : FrameLayout, MarkdownEvent {
    private lateinit var imageView : ImageView
    private lateinit var statusIconView : ImageView
    private lateinit var statusIconAminView : ImageView
    private lateinit var statusTipsView : TextView
    private lateinit var statusView : View
    private lateinit var placeView : View
    private lateinit var iconContainerView : View
    private lateinit var linkView :ImageView
    /**
     * Placeholder background for every request; the constructors call error and transform on this
     * same instance without reassigning the result, adding the error drawable and 5dp rounded
     * corners.
     */
    private var options : RequestOptions = RequestOptions.placeholderOf(R.drawable.markdown_img_background)
    private var loadingTips : String
    private var loadingFailTips : String
    private var loadingFailIcon : Int = 0

    /**
     * All three constructors have the same body and each must assign loadingTips, loadingFailTips
     * and radio, because these properties have no initializer.
     */
    constructor(context: Context) : super(context){
        options.error(R.drawable.markdown_img_background)
        options.transform(RoundedCorners(dp2px(5)))
        loadingTips = ""
        loadingFailTips = ""
        // Default height-to-width factor 0.5625, so a 1048px wide view gets a 589px tall frame.
        radio = 9 / 16f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        options.error(R.drawable.markdown_img_background)
        options.transform(RoundedCorners(dp2px(5)))
        loadingTips = ""
        loadingFailTips = ""
        radio = 9 / 16f
    }

    constructor(context: Context, attrs: AttributeSet , defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        options.error(R.drawable.markdown_img_background)
        options.transform(RoundedCorners(dp2px(5)))
        loadingTips = ""
        loadingFailTips = ""
        radio = 9 / 16f
    }
    // 加载状态
    private  var loadingStatus: Int = 0  // 0:未加载 1:加载中 2:加载成功 3:加载失败
    /**
     * Span of the latest render; used to skip repeated urls, to report clicks and to retry after a
     * failure.
     */
    private var lastSpan : ImageSpan? = null
    /**
     * Receives the url and DescExtras of a loaded image; cleared in onViewRecycled, so it has to
     * be set again after each recycle.
     */
    private var onImageClickListener : ((String, DescExtras) -> Unit)? = null
    private var onImageSourceClickListener : ((DescExtras) -> Unit)? = null
    /**
     * Set only by setImageExtras; decides whether loadImage calls showLoadingStatus before a
     * request.
     */
    private  var isShowBackground : Boolean= false
    /**
     * Runs at the end of onFinishInflate, so values applied later by setImageExtras take
     * precedence over these defaults.
     */
    private fun initRes() {
        loadingTips = context.getString(R.string.markdown_string_img_loading_tips)
        loadingFailTips = context.getString(R.string.markdown_string_img_fail_tips)
        loadingFailIcon = R.drawable.markdown_img_fail
    }


    private lateinit var objectAnimator: ObjectAnimator
    /**
     * Full display width, used only for the oversized-bitmap check in onResourceReady.
     */
    private  var displayScreenWidth : Int = 0
    /**
     * Target width for every layout param and Glide override; starts as display width minus
     * padding and is replaced by the measured width in onSizeChanged.
     */
    private  var screenWidth : Int = 0

    // 用于处理图片比例（高宽比）
    private var radio : Float


    override fun onFinishInflate() {
        super.onFinishInflate()
        displayScreenWidth = displayWidth()
        // Example: a 1080px display with 16px padding on each side gives 1048.
        screenWidth = displayScreenWidth - this.paddingLeft - this.paddingRight
        // The !! calls throw if the inflated layout lacks any of these ids.
        imageView = findViewById<ImageView>(R.id.markdown_img)!!
        linkView = findViewById<ImageView>(R.id.markdown_img_link)!!
        linkView.visibility = View.GONE
        statusIconView = findViewById<ImageView>(R.id.markdown_img_icon)!!
        statusIconAminView = findViewById<ImageView>(R.id.markdown_img_icon_amin)!!
        statusTipsView = findViewById<TextView>(R.id.markdown_img_tips)!!
        statusView = findViewById<View>(R.id.markdown_img_status)!!
        placeView = findViewById<View>(R.id.markdown_img_link_text)!!
        iconContainerView = findViewById<View>(R.id.markdown_icon_container)!!

        // Spins the loading icon once every 1.5 s at constant speed, restarting up to 1000 times,
        // roughly 25 minutes in all.
        val animator = ObjectAnimator.ofFloat(statusIconAminView, "rotation", 0f, 360f)
        animator.duration = 1500 // 动画持续时间
        animator.repeatCount = 1000 // 重复次数
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        objectAnimator = animator
        // Clicks are reported only once a load has succeeded (status 2), passing the current
        // span's url and extras.
        imageView.setOnClickListener {
            if(loadingStatus == 2 && lastSpan != null) {
                lastSpan?.url?.let {
                    onImageClickListener?.invoke(it, lastSpan!!.descExtras)
                    TILog.d("senior", "click image url: $it")
                }
            }
        }
        // The status overlay doubles as a retry button, but only in the failed state (3); it
        // reloads the same lastSpan.
        statusView.setOnClickListener {
            if(loadingStatus == 3) {
                loadImage(lastSpan)
            }
        }
        // showLinkSource stores DescExtras in the badge's tag; any other tag value is only logged.
        linkView.setOnClickListener {
            it.tag?.let {
                if(it is DescExtras) {
                    onImageSourceClickListener?.invoke(it)
                }
                TILog.d("senior", "click image source url: $it")
            }
        }
        initRes()
        // Starts with the status overlay hidden until a load changes it.
        showSuccessStatus()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Adopts the measured width when it changes, then rescales the image view in a posted
        // block so it keeps its current proportion; e.g. a 1048x589 view at a new width of 800
        // becomes 800x449.
        if(w != oldw && screenWidth != w) {
            TILog.d("senior", "width= $w oldw= $oldw screenWidth= $screenWidth")
            screenWidth = w
            imageView.post{
                val ratio = imageView.height.toFloat() / imageView.width
                val layoutParams = FrameLayout.LayoutParams(screenWidth, ( ratio * screenWidth).toInt())
                imageView.layoutParams = layoutParams
                invalidate()
            }
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private fun loadImage(imageSpan: ImageSpan?) {
        // A missing span or url returns with loadingStatus and the overlays unchanged.
        if(imageSpan == null || imageSpan.url == null) {
            return
        }
        val url =imageSpan.url?:""
        // Urls with this prefix are not fetched: the view gets the radio-sized background and
        // status 1, and the overlay is hidden.
        if(url.startsWith("@replace=")) {
            post {
                showPlaceView()
                val layoutParams = FrameLayout.LayoutParams(screenWidth, ( screenWidth * radio).toInt())

                imageView.layoutParams = layoutParams
                imageView.setImageResource(R.drawable.markdown_img_background)
                loadingStatus = 1
                showLoadingStatus() // 显示加载中的状态
            }
            TILog.w("senior", "replace image")
            return
        }
        showPlaceView()
        // Posted, so this sizing runs after loadImage returns, while the Glide request below is
        // already built and started.
        post {
            val layoutParams = FrameLayout.LayoutParams(screenWidth, ( screenWidth * radio).toInt())
            imageView.layoutParams = layoutParams
        }

        // showLoadingStatus only hides the overlay; it is skipped while a load is already in
        // progress or when isShowBackground is false.
        if(isShowBackground && loadingStatus != 1) {
            showLoadingStatus() // 显示加载中的状态
        }
        // Set before the context check, so an invalid context leaves the status at 1 with no
        // request issued.
        loadingStatus = 1
        if(!isValidContextForGlide(context)) {
               return
        }
        val requestBuilder:RequestBuilder<Bitmap> = Glide.with(context).asBitmap().load(url).apply(options)
        val ratio =  imageSpan.descExtras.ratio
        // A null ratio becomes 0, which falls through to the default radio-based override below.
        val r:Float = ratio?: 0f
        // -1 means natural proportions: no override and no crossfade, and the real height is taken
        // from the bitmap in onResourceReady.
        if((r) == -1.0f) {
             TILog.d("senior", "ratio is " + r)
        }else {
            // Wraps a drawable crossfade so bitmap results fade in.
            val transitionOptions = BitmapTransitionOptions()
            val factory = DrawableCrossFadeFactory.Builder().build()
             transitionOptions.transition(BitmapTransitionFactory(factory))
             requestBuilder.transition(transitionOptions)

            // The span ratio is width over height here: with r = 2 and a 1048px width the bitmap
            // is requested at 1048x524.
            if (r > 0) {
                // 图片的高宽比例大于0，按照比例设置图片的宽高
                requestBuilder.override(screenWidth, ( screenWidth / r).toInt())
                TILog.d("senior", "ratio is $r")
            } else {
                // 根据手机屏幕宽度和屏幕比例，设置图片的宽高
                requestBuilder.override(screenWidth, ( screenWidth * radio).toInt())
            }
        }

        requestBuilder.listener(object : RequestListener<Bitmap?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap?>,
                isFirstResource: Boolean
            ): Boolean {
                // On failure the view returns to the radio height and the fail overlay appears;
                // returning false lets Glide show the error drawable.
                loadingStatus = 3
                post {
                    val layoutParams = FrameLayout.LayoutParams(screenWidth,  (radio * screenWidth).toInt())
                    imageView.layoutParams = layoutParams
                }
                showFailStatus() // 显示加载失败的状态

                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The field radio keeps 1/r after this load, and onViewRecycled does not reset it,
                // so later loads without a ratio reuse this proportion instead of 9/16.
                loadingStatus = 2
                showSuccessStatus() // 显示成功状态（要把加载中，失败状态干掉）
                if (r > 0) {
                    radio = 1 / r
                }

                post {
                    // 图片的真实比例(高宽比)
                    val ratio = imageSpan.descExtras.ratio
                    // Natural case: an 800x1200 bitmap gives 1.5, so a 1048px wide view becomes
                    // 1572 tall.
                    if(ratio == -1.0f){
                        val bitmapHeight =  resource.height.toFloat() / resource.width.toFloat()
                        val layoutParams = FrameLayout.LayoutParams(screenWidth,  (screenWidth * bitmapHeight).toInt())
                        imageView.layoutParams = layoutParams
                        TILog.d("senior", "bitmap:$bitmapHeight width=${resource.width} height=${resource.height}")
                    } else if(ratio != null && ratio > 0) {
                        radio = 1 / ratio
                        val layoutParams = FrameLayout.LayoutParams(screenWidth,  (radio * screenWidth).toInt())
                        imageView.layoutParams = layoutParams
                    } else {
                        val layoutParams = FrameLayout.LayoutParams(screenWidth,  (radio * screenWidth).toInt())
                        imageView.layoutParams = layoutParams
                    }
                }

                // 展示图片来源标志（是否需要显示）
                showLinkSource(imageSpan, resource.width, resource.height)
                // Tagging happens before the size check, so an oversized bitmap still leaves its
                // url as the tag.
                imageView.tag = url
                // 当图片高度超过屏幕宽度的10倍 || 图片宽度超过屏幕宽度的5倍，忽略图片展示
                if(resource.height > displayScreenWidth * 10 || resource.width > displayScreenWidth * 5) {
                    // With a 1080px display the limits are 10800px of height or 5400px of width;
                    // by now the overlay is hidden and the badge may already be shown.
                    TILog.w("senior", "bitmap too large");
                    loadingStatus = 3
                    showFailStatus()
                    // Returning true tells Glide the result was handled, so the bitmap is not put
                    // into imageView.
                    return true
                }
                // Returning false lets Glide set the bitmap into imageView with the crossfade.
                return false
            }
        }).into(imageView)
    }


    /**
     * Does not cancel the spinner animator; it only hides the spinning icon and shows the fail
     * icon and text.
     */
    internal fun showFailStatus() {
        statusView.visibility = View.VISIBLE
        statusIconView.setImageResource(loadingFailIcon)
        statusTipsView.text = loadingFailTips
        statusTipsView.visibility = View.VISIBLE
        statusIconAminView.visibility = View.GONE
    }

    /**
     * Shows the badge only for scene 2 with a non-empty jumpUrl, with margins that put it 5dp
     * inside the bottom-right corner of the drawn image rather than the frame; the extras are
     * returned on every path.
     */
    internal fun showLinkSource(imageSpan: ImageSpan, imageWidth: Int, imageHeight: Int): DescExtras? {
        val descExtras = imageSpan.descExtras
        try {
            var bottomMargin = dp2px(5)
            var rightMargin = dp2px(5)
            // 如果是链接类型的图片，需要配置一下
            if (descExtras.scene == 2) {
                if (!descExtras.jumpUrl.isNullOrEmpty()) {
                    linkView.visibility = View.VISIBLE
                    val ratio: Float = descExtras.ratio?: 0f
                    // Null or 0 ratios take this branch; -1 keeps the plain 5dp margins below.
                    if (ratio >= 0) {
                        val radio = imageWidth.toFloat() / imageHeight
                        // 图片相对展示区域更高时，计算水平留白
                        if (radio <= this.screenWidth / (this.screenWidth * this.radio)) {
                            // Drawn width is frame height times the image ratio: frame 1048x589.5
                            // with a 1000x1000 image draws 589.5 wide, so each side gap is about
                            // 229px plus 5dp.
                            val spaceX = (this.screenWidth - this.screenWidth * this.radio * radio) / 2 + dp2px(5)
                            rightMargin = (spaceX).toInt()
                        }
                        // 图片相对展示区域更宽时，计算垂直留白
                        else {
                            // Drawn height is screenWidth*h/w: a 2000x500 image draws 262 tall in
                            // a 589.5 frame, leaving about 164px plus 5dp below.
                            val spaceY = (this.screenWidth * this.radio - this.screenWidth * imageHeight.toFloat() / imageWidth) / 2 + dp2px(5)
                            bottomMargin = (spaceY).toInt()
                        }
                        val layoutParam : FrameLayout.LayoutParams =  linkView.layoutParams as LayoutParams
                        layoutParam.bottomMargin = bottomMargin
                        layoutParam.rightMargin = rightMargin
                    } else {
                        val layoutParam : FrameLayout.LayoutParams =  linkView.layoutParams as LayoutParams
                        layoutParam.bottomMargin = bottomMargin
                        layoutParam.rightMargin = rightMargin

                    }
                    linkView.tag = descExtras
                    return descExtras
                }
            }
            // Other scenes or an empty jumpUrl hide any badge left from an earlier span.
            if (linkView.visibility != View.GONE) {
                linkView.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Exceptions are only printed and the extras are still returned.
            e.printStackTrace()
        }
        return descExtras
    }

    /**
     * Hiding the overlay is the whole loading state; no spinner is started here.
     */
    private fun showLoadingStatus() {
        statusView.visibility = View.GONE
    }

    /**
     * INVISIBLE, not GONE, so the view still takes up layout space.
     */
    private fun showPlaceView() {
        if( placeView.visibility != INVISIBLE){
            placeView.visibility = View.INVISIBLE
         }
     }

     internal fun showSuccessStatus() {
         objectAnimator.cancel()
         statusView.visibility = View.GONE
     }

    override fun onViewRecycled() {
        TILog.d("senior", "onViewRecycled")
        // Restores the default 5dp badge margins and clears the bitmap, span, listeners and
        // status; radio and screenWidth are kept.
        val layoutParam : FrameLayout.LayoutParams =  linkView.layoutParams as LayoutParams
        layoutParam.bottomMargin = dp2px(5)
        layoutParam.rightMargin = dp2px(5)
        imageView.setImageBitmap(null)
        linkView.visibility = View.GONE
        lastSpan = null
        onImageClickListener = null
        onImageSourceClickListener = null
        loadingStatus = 0
        showSuccessStatus()
    }

    override fun onViewReUse() {

    }

    /**
     * Loads only when the url differs from the previous span's, so rendering the same url again
     * does nothing; the try covers only the post call, not loadImage, which runs later.
     */
    fun render(imageSpan: ImageSpan, s: String? = "") {
        if(imageSpan.url != lastSpan?.url) {
            lastSpan = imageSpan
            try  {
                post {
                    loadImage(imageSpan)
                }
            } catch (e : Exception){
                e.printStackTrace()
                TILog.e("senior", e)
            }
        }
        return
    }

    /**
     * Zero or empty fields keep the current values, except isShowBackground, which is always
     * overwritten; new tips apply at the next showFailStatus.
     */
    fun setImageExtras(imageExtras: ImageExtras?) {
        if(imageExtras == null) {
            return
        }
        if(imageExtras.loadingTips.isNotEmpty()) {
            this.loadingTips = imageExtras.loadingTips
        }
        if(imageExtras.failTips.isNotEmpty()) {
            this.loadingFailTips = imageExtras.failTips
        }
        if(imageExtras.faliIcon != 0) {
            this.loadingFailIcon = imageExtras.faliIcon
        }
        if(imageExtras.textSize != 0f) {
            statusTipsView.textSize = imageExtras.textSize
        }
        if(imageExtras.textColor != 0) {
            statusTipsView.setTextColor(imageExtras.textColor)
        }
        if(imageExtras.iconSize != 0) {
            // Replaces the container's params with a square of iconSize pixels, dropping any
            // gravity or margins from the layout.
            iconContainerView.layoutParams = LayoutParams(imageExtras.iconSize, imageExtras.iconSize)
        }

        isShowBackground = imageExtras.imgShowBackground
    }
    /**
     * Set again after every onViewRecycled, which clears it.
     */
    fun setOnImageClickListener(listener: (String, DescExtras) -> Unit) {
        onImageClickListener = listener
    }
    fun setOnImageSourceClickListener(listener: (DescExtras) -> Unit) {
        onImageSourceClickListener = listener
    }
}
