/*
 * render records the span and posts load to the message queue, so the box width is read after the
 * current layout pass. load resolves the RichVideo from the cache, sizes the cover, starts the
 * Glide request and fills the author panel. loadingStatus is written by load and by the Glide
 * listener, and it gates both taps: the cover click fires only after a successful load, and the
 * status click retries only after a failure. onViewRecycled resets every per-item field, including
 * the click listener, so a reused view must be given its listener again.
 */
package com.belnofen.design.infra.markdown

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.data.RichVideo
import com.belnofen.design.infra.markdown.databinding.MarkdownSeniorvideoviewBinding
import com.belnofen.design.infra.markdown.image.ImageExtras
import com.belnofen.design.infra.markdown.image.VideoSpan
import com.belnofen.design.infra.markdown.medias.MarkdownCache
import com.belnofen.design.infra.markdown.view.MarkdownEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * One video of a markdown text, shown as its cover in a 16:9 box with the author's name, icon and
 * likes; a tap hands the video to the click listener. Its data comes from MarkdownCache, keyed by
 * the span's keyId. Works only when inflated from markdown_seniorvideoview.
 */
class SeniorVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MarkdownEvent {

    /**
     * Bound in onFinishInflate. Calling a method that touches it before inflation finishes throws,
     * because the lateinit is still unset.
     */
    private lateinit var binding: MarkdownSeniorvideoviewBinding
    /**
     * The span last passed to render. load reads it, and render compares its keyId to avoid
     * reloading the same video.
     */
    private var lastSpan: VideoSpan? = null
    /**
     * Set by load. It is null when the keyId is empty or nothing is cached, and the cover tap
     * needs it to be non-null.
     */
    private var richVideo: RichVideo? = null
    private var onVideoClickListener: ((Int, RichVideo) -> Unit)? = null
    /**
     * Copied from ImageExtras. It takes effect at the next load, which then puts the video
     * background behind the cover.
     */
    private var showBackground = false

    // 0: not loaded, 1: loading, 2: loaded, 3: failed
    private var loadingStatus = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MarkdownSeniorvideoviewBinding.bind(this)
        binding.markdownImg.setOnClickListener { clickLambda0(this, it) }
        binding.markdownImgStatus.setOnClickListener { clickLambda1(this, it) }
        // Stays hidden until a load fails; runLambda1 shows it.
        binding.markdownImgStatus.visibility = View.GONE
        binding.markdownImgTips.text = context.getString(R.string.markdown_string_img_fail_tips)
    }

    fun setImageExtras(imageExtras: ImageExtras?) {
        // Only non-default values override the layout: empty failTips, a zero colour or a zero
        // text size keep what is already there. This must run after inflation, because it writes
        // to binding.
        if (imageExtras == null) return
        if (imageExtras.failTips.isNotEmpty()) {
            binding.markdownImgTips.text = imageExtras.failTips
        }
        if (imageExtras.textColor != 0) {
            binding.markdownImgTips.setTextColor(imageExtras.textColor)
        }
        if (imageExtras.textSize != 0f) {
            binding.markdownImgTips.textSize = imageExtras.textSize
        }
        showBackground = imageExtras.imgShowBackground
    }

    fun setOnVideoClickListener(listener: (Int, RichVideo) -> Unit) {
        onVideoClickListener = listener
    }

    /** Loads the span's video unless it is the one already shown. */
    fun render(videoSpan: VideoSpan, agentId: String? = "") {
        // Returns early when the same keyId is shown and the load has not failed, so rebinding
        // during loading or after success does nothing. After a failure (3) the video loads again.
        // Two spans whose keyIds are both null also count as the same video here.
        if (lastSpan != null && lastSpan?.descExtras?.keyId == videoSpan.descExtras.keyId && loadingStatus != 3) {
            return
        }
        lastSpan = videoSpan
        // Deferred with post, so load runs after the current layout pass, when the view's width
        // may be known.
        post(Runnable { runLambda0(this) })
    }

    private fun load() {
        val span = lastSpan ?: return
        val keyId = span.descExtras.keyId
        val video = if (keyId.isNullOrEmpty()) null else MarkdownCache.get.getCache<RichVideo>(keyId)
        richVideo = video
        // Falls back to the screen width before layout. For example, a width of 1080 gives a cover
        // height of 1080*9/16 = 607 with integer division.
        val width = if (width > 0) width else resources.displayMetrics.widthPixels
        binding.markdownImg.layoutParams = binding.markdownImg.layoutParams.apply {
            this.width = width
            this.height = width * 9 / 16
        }
        if (showBackground) {
            binding.markdownBgImg.setImageResource(R.drawable.markdown_video_background)
        }
        // The cached video's videoUrl is used as the cover image; otherwise the span's url is
        // used.
        val cover = video?.videoUrl ?: span.url
        // Placeholder spans and missing URLs show the static background and stay at status 1.
        // Neither tap does anything then, and a later render with the same keyId is skipped as
        // well.
        if (cover.isEmpty() || span.isPlaceholder()) {
            loadingStatus = 1
            binding.markdownImg.setImageResource(R.drawable.markdown_img_background)
            return
        }
        // Set before the request so that render does not restart it; the listener below moves it
        // to 2 or 3.
        loadingStatus = 1
        binding.markdownImgStatus.visibility = View.GONE
        Glide.with(context).load(cover)
            .transform(CenterCrop(), RoundedCorners(dp2px(8)))
            .error(R.drawable.markdown_video_background)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Marks the failure, which re-enables render and the retry tap. The status
                    // view is shown on a later message-loop turn.
                    loadingStatus = 3
                    post(Runnable { runLambda1(this@SeniorVideoView) })
                    // Returning false lets Glide still apply the error drawable to the target.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    loadingStatus = 2
                    return false
                }
            })
            .into(binding.markdownImg)
        val panel = binding.markdownSivVideoLl
        // Without a cached video, the panel shows an empty name and a like count of "0".
        panel.markdownSivName.text = video?.name ?: ""
        panel.markdownSivTime.text = video?.likeNum ?: "0"
        // Cleared first, so a reused view does not keep the previous author's icon when this video
        // has none.
        panel.markdownSivIcon.setImageResource(0)
        video?.icon?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(context).load(it).transform(CircleCrop()).into(panel.markdownSivIcon)
        }
        panel.markdownSivAuthIcon.setImageResource(0)
        video?.authIconUrl?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(context).load(it).into(panel.markdownSivAuthIcon)
        }
    }

    override fun onViewReUse() {
    }

    /**
     * Clears all per-item state so that the next render always loads. It also drops the click
     * listener, which the binder has to set again.
     */
    override fun onViewRecycled() {
        binding.markdownImg.setImageDrawable(null)
        binding.markdownImgStatus.visibility = View.GONE
        lastSpan = null
        richVideo = null
        onVideoClickListener = null
        loadingStatus = 0
    }

    companion object {
        /** A tap on the cover hands the loaded video to the listener. */
        @JvmStatic
        fun clickLambda0(view: SeniorVideoView, clicked: View) {
            val video = view.richVideo
            if (view.loadingStatus == 2 && video != null) {
                view.onVideoClickListener?.invoke(0, video)
                TILog.d("senior", "click video ${video.playUrl}")
            }
        }

        /** A tap on the failure status loads the video again. */
        @JvmStatic
        fun clickLambda1(view: SeniorVideoView, clicked: View) {
            if (view.loadingStatus == 3) {
                view.load()
            }
        }

        @JvmStatic
        fun runLambda0(view: SeniorVideoView) {
            view.load()
        }

        /** Shows the failure status. */
        @JvmStatic
        fun runLambda1(view: SeniorVideoView) {
            view.binding.markdownImgStatus.visibility = View.VISIBLE
        }

        @JvmStatic
        fun bindVideoSpan(videoSpan: VideoSpan, view: SeniorVideoView) {
            view.render(videoSpan)
        }
    }
}
