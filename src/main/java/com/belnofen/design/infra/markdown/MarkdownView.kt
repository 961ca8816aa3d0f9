/*
 * MarkdownView is a vertical layout that shows rendered Markdown blocks as child views, one view
 * per Spanned block. getTypeView builds a view from the block's exact class (code, table, video
 * box, image box, video, image, or a plain TextView otherwise), and renderView fills that view
 * with the block and wires the listeners held here. renderSpanned records per-message state
 * (messageIndex, agentID, extra, end) before it hands off to the parent's renderSpanned. A single
 * CursorDrawableSpan made in init is shared: appendCursorSpan attaches it, removeCursorSpan hides
 * it and renderEmpty shows it again.
 */
package com.belnofen.design.infra.markdown

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.base.ui.compose.theme.toAndroidColor
import com.belnofen.design.infra.common.router.RouterCenter
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.code.CodeSpan
import com.belnofen.design.infra.markdown.data.RichImageBox
import com.belnofen.design.infra.markdown.data.RichVideo
import com.belnofen.design.infra.markdown.image.ImageBoxSpan
import com.belnofen.design.infra.markdown.image.ImageExtras
import com.belnofen.design.infra.markdown.image.ImageSpan
import com.belnofen.design.infra.markdown.image.VideoBoxSpan
import com.belnofen.design.infra.markdown.image.VideoSpan
import com.belnofen.design.infra.markdown.medias.ImageBoxView
import com.belnofen.design.infra.markdown.medias.VideoBoxView
import com.belnofen.design.infra.markdown.medias.base.OnBoxItemClickListener
import com.belnofen.design.infra.markdown.span.CursorDrawableSpan
import com.belnofen.design.infra.markdown.span.HSpan
import com.belnofen.design.infra.markdown.table.Table
import com.belnofen.design.infra.markdown.view.CustomLinkMovementMethod
import com.belnofen.design.infra.markdown.view.MarkdownLayout
import com.belnofen.design.infra.markdown.view.MarkdownTextView
import io.noties.markwon.image.AsyncDrawableScheduler

class MarkdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MarkdownLayout(context, attrs, defStyleAttr) {

    /**
     * Passed to TextView.setTextSize(Float), which reads it as sp; from XML it is read as a plain
     * float, not as a dimension.
     */
    private var textSize: Float = 14f

    /**
     * 0 means "not set": textView then picks the theme's white or main text color from immersive
     * instead.
     */
    private var textColor: Int = 0

    /**
     * messageIndex, agentID and extra are overwritten by each renderSpanned call and are then
     * written as tags on text views or passed to media views.
     */
    private var messageIndex = 0

    private var agentID: String? = null

    private var extra: Map<String, Any>? = null

    private var onImageClick: ((url: String, descExtras: DescExtras) -> Unit)? = null

    /**
     * An image with scene 3 and a non-empty jumpUrl opens that URL instead of calling
     * onImageClick. For example, scene 3 with jumpUrl "" still goes to onImageClick.
     */
    private val onImageSpanClick: ((url: String, descExtras: DescExtras) -> Unit) =
        { url, descExtras ->
            val jumpUrl = descExtras.jumpUrl
            if (descExtras.scene == 3 && !jumpUrl.isNullOrEmpty()) {
                onImageSourceClick(descExtras)
            } else {
                onImageClick?.invoke(url, descExtras)
            }
        }

    private var onVideoClick: ((index: Int, richVideo: RichVideo) -> Unit)? = null

    private val onVideoSpanClick: ((index: Int, richVideo: RichVideo) -> Unit) =
        { index, richVideo ->
            onVideoClick?.invoke(index, richVideo)
        }

    /**
     * Opens jumpUrl through the app router with the current agentID and host checking on; a null
     * jumpUrl does nothing.
     */
    private val onImageSourceClick: ((descExtras: DescExtras) -> Unit) = { descExtras ->
        if (descExtras.jumpUrl != null) {
            RouterCenter.appRouter.openUrl(
                context,
                descExtras.jumpUrl, agentId = agentID, fromSource = "OPEN_URL_TYPE_MARKDOWN_LINK",
                checkHttpHost = true
            )
        }
    }

    /**
     * Read when a view is built or rendered, so a change only affects views built or rendered
     * after it.
     */
    var immersive: Boolean = false

    /**
     * Defaults of 56dp and 16dp, replaced by the margin_start and margin_end attributes when the
     * XML sets them.
     */
    private var marginStart: Int = 56.dp2px()

    private var marginEnd: Int = 16.dp2px()

    /**
     * Set by renderSpanned and passed to code views when they are built and when they are
     * rendered.
     */
    private var end: Boolean = true

    private var onCodeCopyListener: OnCodeCopyListener? = null

    private var videoBoxClickListener: OnBoxItemClickListener<RichVideo>? = null

    private var imageBoxClickListener: OnBoxItemClickListener<RichImageBox>? = null

    private var disallowIntercept: Boolean = true

    private var imageExtras: ImageExtras? = null

    /**
     * One instance for the whole view; it is assigned in init because its drawable needs the
     * context.
     */
    private var cursorDrawableSpan: CursorDrawableSpan

    /**
     * Without attrs, imageExtras stays null, and the size, color and margin defaults above are
     * kept.
     */
    init {
        orientation = VERTICAL
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.MarkdownView, defStyleAttr, 0)
            textSize = ta.getFloat(R.styleable.MarkdownView_textSize, textSize)
            textColor = ta.getColor(R.styleable.MarkdownView_textColor, 0)
            val imageTextColor = ta.getColor(R.styleable.MarkdownView_imageTextColor, 0)
            val imageTextSize = ta.getDimension(R.styleable.MarkdownView_imageTextSize, 0f)
            val loadingTips = ta.getString(R.styleable.MarkdownView_imageLoadingTip)
            val failTips = ta.getString(R.styleable.MarkdownView_imageFailTip)
            val imgShowBackground =
                ta.getBoolean(R.styleable.MarkdownView_imgShowBackground, true)
            val extras = ImageExtras()
            // Tips are only set when the attribute is present, so ImageExtras keeps its own
            // defaults otherwise.
            if (failTips != null) {
                extras.failTips = failTips!!
            }
            if (loadingTips != null) {
                extras.loadingTips = loadingTips!!
            }
            extras.textColor = imageTextColor
            extras.textSize = imageTextSize
            extras.imgShowBackground = imgShowBackground
            imageExtras = extras

            marginStart =
                ta.getDimensionPixelSize(R.styleable.MarkdownView_margin_start, marginStart)

            marginEnd = ta.getDimensionPixelSize(R.styleable.MarkdownView_margin_end, marginEnd)
            // The TypedArray must be recycled once every attribute has been read from it.
            ta.recycle()
        }

        // The !! throws during construction if the cursor drawable cannot be loaded.
        cursorDrawableSpan = CursorDrawableSpan(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_markdown_cursor
            )!!
        )
    }

    /**
     * Builds the full-width, wrap-height TextView used for every block with no dedicated view,
     * with link clicks handled by CustomLinkMovementMethod.
     */
    private fun textView(text: CharSequence?): TextView {
        val textView = MarkdownTextView(context)
        textView.text = text
        textView.movementMethod = CustomLinkMovementMethod.instance
        textView.setTextSize(textSize)
        textView.gravity = Gravity.CENTER_VERTICAL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setLineHeight exists only from API 28. The line height is 1.5× the scaled text size
            // in px, so it follows the user's font scale.
            textView.lineHeight = (textView.textSize * 1.5f).toInt()
        }
        if (textColor == 0) {
            if (immersive) {
                textView.setTextColor(TITheme.colors().textWhiteColor.toAndroidColor())
            } else {
                textView.setTextColor(TITheme.colors().textMainColor.toAndroidColor())
            }
        } else {
            textView.setTextColor(textColor)
        }
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = layoutParams
        return textView
    }

    /**
     * Adds the shared cursor to the end of the block. Code blocks get a new spannedCode with the
     * cursor appended, image blocks get no cursor, and for any other block only a
     * SpannableStringBuilder is changed.
     */
    override fun appendCursorSpan(spanned: Spanned) {
        if (spanned is CodeSpan && cursorDrawableSpan != null) {
            spanned.spannedCode = spanned.spannedCode.addCursorSpan(cursorDrawableSpan!!)
        } else if (spanned is Table) {
            if (cursorDrawableSpan != null) {
                // The cursor goes after the last non-empty cell of the last row. If every cell is
                // empty, or the table has no rows, no cursor is added.
                val cells = spanned.rows.lastOrNull()?.cells ?: return
                for (index in cells.lastIndex downTo 0) {
                    if (cells[index].text.isEmpty()) {
                        continue
                    }
                    cells[index].text = cells[index].text.addCursorSpan(cursorDrawableSpan!!)
                    break
                }
            }
        } else if (spanned is ImageSpan) {

        } else {
            cursorDrawableSpan?.let {
                if (spanned is SpannableStringBuilder) {
                    spanned.addCursorSpan(cursorDrawableSpan!!)
                }
            }
        }
    }


    /**
     * Collects headings of the given level from every TextView in this view's tree whose text is a
     * SpannableString. Each entry holds the heading text and the bottom of its first line, taken
     * from that TextView's own layout. The views must already be laid out, because it.layout is
     * read.
     */
    fun getCatalogs(level: Int = 1): List<Catalog>? {
        val catalogs = mutableListOf<Catalog>()
        allViews.forEach {
            TILog.d("markdown", "view: $it")
            if (it is TextView) {
                val text = it.text
                if (text is SpannableString) {
                    // Spans are read over the whole text and their order is reversed before they
                    // are filtered by level.
                    val hSpans = text.getSpans(0, text.length, HSpan::class.java).reversed()
                    hSpans.forEach { hspan ->
                        if (hspan.level == level) {
                            val hText = text.subSequence(
                                text.getSpanStart(hspan),
                                text.getSpanEnd(hspan)
                            ).toString()
                            // The line is found from the span's start offset, so a heading that
                            // wraps reports the bottom of its first line only.
                            val line = it.layout.getLineForOffset(text.getSpanStart(hspan))
                            val bounds = Rect()
                            it.layout.getLineBounds(line, bounds)

                            catalogs.add(
                                Catalog(
                                    hspan.level,
                                    hText,
                                    bounds.bottom,
                                )
                            )
                            TILog.d("markdown", "bounds: y=${bounds.bottom} line=$line title=$hText")
                        }
                    }
                }
            }
        }
        // Returns null instead of an empty list when no heading matches.
        return catalogs.ifEmpty {
            null
        }
    }

    /**
     * Matching uses equals on the class, so a subclass of these span types gets a plain text view.
     * Margins are 5dp above and below for code, 10dp above and below for tables, and 10dp below
     * for the media views.
     */
    override fun getTypeView(clazz: Class<Spanned>): View? {
        if (clazz.equals(CodeSpan::class.java)) {
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 5.dp2px(), 0, 5.dp2px())
            val scrollCodeView = ScrollCodeView(context, textColor, immersive, end)
            scrollCodeView.layoutParams = layoutParams
            return scrollCodeView
        } else if (clazz.equals(Table::class.java)) {
            val scrollTableView = ScrollTableView(context)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 10.dp2px(), 0, 10.dp2px())
            scrollTableView.layoutParams = layoutParams
            scrollTableView.setImmersive(immersive)
            return scrollTableView
        } else if (clazz.equals(VideoBoxSpan::class.java)) {
            val videoBoxView = VideoBoxView(context)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 10.dp2px())
            videoBoxView.layoutParams = layoutParams
            return videoBoxView
        } else if (clazz.equals(ImageBoxSpan::class.java)) {
            val imageBoxView = ImageBoxView(context)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 10.dp2px())
            imageBoxView.layoutParams = layoutParams
            return imageBoxView
        } else if (clazz.equals(VideoSpan::class.java)) {
            // Inflated with a null root, so the layout params are set here. The cast throws if the
            // layout's root is not a SeniorVideoView.
            val seniorvideoView =
                LayoutInflater.from(context).inflate(R.layout.markdown_seniorvideoview, null)
            (seniorvideoView as SeniorVideoView).setImageExtras(imageExtras)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 10.dp2px())
            seniorvideoView.layoutParams = layoutParams
            return seniorvideoView
        } else if (clazz.equals(ImageSpan::class.java)) {
            // Inflated with a null root, so the layout params are set here; the cast throws if the
            // root is not a SeniorImageView.
            val seniorimageView =
                LayoutInflater.from(context).inflate(R.layout.markdown_seniorimageview, null)
            (seniorimageView as SeniorImageView).setImageExtras(imageExtras)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 10.dp2px())
            seniorimageView.layoutParams = layoutParams
            return seniorimageView
        }
        // Any other block class gets an empty text view; renderView sets its text later.
        return textView(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * The argument is ignored; the shared cursor is hidden everywhere it is drawn. The view is
     * redrawn only when setHide reports true.
     */
    override fun removeCursorSpan(spanned: Spanned) {
        if (cursorDrawableSpan!!.setHide()) {
            invalidate()
            TILog.d("markdown", "removeCursorSpan")
        }
    }

    override fun renderEmpty() {
        super.renderEmpty()
        // Shows the cursor again so the next streamed content draws it.
        cursorDrawableSpan?.setShow()
    }

    fun destroy() {
    }

    /**
     * 渲染消息流
     */
    fun renderSpanned(
        spanneds: List<Spanned>,
        end: Boolean = true,
        messageIndex: Int = 0,
        agentID: String? = null,
        extra: Map<String, Any>? = null,
        isLast: Boolean = false
    ) {
        // These fields are stored before super.renderSpanned runs, so renderView sees this
        // message's values.
        this.messageIndex = messageIndex
        this.agentID = agentID
        this.extra = extra
        this.end = end
        super.renderSpanned(spanneds, isLast)
    }

    /**
     * Each branch casts the block to the type getTypeView paired with that view, so a mismatched
     * pair throws ClassCastException. The plain TextView branch comes last so that the earlier,
     * more specific view types are matched first.
     */
    override fun renderView(spanned: Spanned, view: View) {
        if (view is ScrollCodeView) {
            (view as ScrollCodeView).render(spanned as CodeSpan, textSize, true, end)
            view.setOnCopyClickListener { content ->
                onCodeCopyListener?.onCopy(content)
            }
        } else if (view is ScrollTableView) {
            (view as ScrollTableView).setImmersive(immersive)
            view.render(spanned as Table, disallowIntercept)
        } else if (view is VideoBoxView) {
            view.render(spanned as VideoBoxSpan, agentID)
            view.setOnItemClickListener(videoBoxClickListener)
        } else if (view is ImageBoxView) {
            view.render(spanned as ImageBoxSpan, agentID)
            view.setOnItemClickListener(imageBoxClickListener)
        } else if (view is SeniorVideoView) {
            view.render(spanned as VideoSpan, agentID)
            view.setOnVideoClickListener(onVideoSpanClick)
        } else if (view is SeniorImageView) {
            view.render(spanned as ImageSpan, agentID)
            view.setOnImageClickListener(onImageSpanClick)
            view.setOnImageSourceClickListener(onImageSourceClick)
        } else if (view is TextView) {
            view.text = spanned
            // The tags attach this message's index, agent id, image settings and extras to the
            // text view.
            view.setTag(R.id.markwon_text_message_index, messageIndex)
            view.setTag(R.id.markwon_text_agent_id, agentID)
            // When imageExtras is null, no tag is written for it, so any tag already on the view
            // stays. The extra tag is always written so it matches the current message.
            imageExtras?.let {
                view.setTag(R.id.markwon_text_image_extra, it)
            }
            view.setTag(R.id.markwon_text_extra, extra)
            // Unscheduling first drops the async drawables of the old text before those of the new
            // text are scheduled.
            AsyncDrawableScheduler.unschedule(view)
            AsyncDrawableScheduler.schedule(view)
        } else {
            // Only views built by getTypeView are expected here; any other view type throws.
            throw IllegalArgumentException("view type is not supported")
        }
    }

    /**
     * A null tip is ignored. Otherwise the tip is set on the existing ImageExtras, or on a new one
     * if none exists, and the result is passed to updateImageExtras.
     */
    public fun setFailTip(failTip: String?) {
        if (failTip != null) {
            if (imageExtras != null) {
                imageExtras?.failTips = failTip
            } else {
                val extras = ImageExtras()
                extras.failTips = failTip
                imageExtras = extras
            }
            super.updateImageExtras(imageExtras)
        }
    }

    /**
     * Same flow as setFailTip, but for the loading tip.
     */
    public fun setLoadingTip(loadingTip: String?) {
        if (loadingTip != null) {
            if (imageExtras != null) {
                imageExtras?.loadingTips = loadingTip
            } else {
                val extras = ImageExtras()
                extras.loadingTips = loadingTip
                imageExtras = extras
            }
            super.updateImageExtras(imageExtras)
        }
    }

    /**
     * Receives the content copied from a code block's copy button.
     */
    fun setOnCodeCopyListener(listener: OnCodeCopyListener) {
        onCodeCopyListener = listener
    }

    fun setOnImageBoxClick(listener: OnBoxItemClickListener<RichImageBox>) {
        imageBoxClickListener = listener
    }

    /**
     * Called for image clicks that are not sent to the source URL by onImageSpanClick.
     */
    fun setOnImageClick(listener: (String, DescExtras) -> Unit) {
        onImageClick = listener
    }

    fun setOnVideoBoxClick(listener: OnBoxItemClickListener<RichVideo>) {
        videoBoxClickListener = listener
    }

    /**
     * Called through onVideoSpanClick with the clicked video's index and data.
     */
    fun setOnVideoClick(listener: (Int, RichVideo) -> Unit) {
        onVideoClick = listener
    }

    public fun setText(text: String) {
        // Plain Markdown text goes through the parent's renderText rather than through
        // renderSpanned.
        renderText(text)
    }
}
