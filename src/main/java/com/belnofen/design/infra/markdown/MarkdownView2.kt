/*
 * Renders markdown content as a vertical stack of child views, one per block: tables and code
 * blocks go into horizontally scrolling containers, and every other block becomes a TextView built
 * by textView. Each render method first clears all children, so a call replaces the whole content
 * rather than adding to it. Text size, color and the immersive flag are read only while a child
 * view is being created. XML attributes and setImmersive must therefore be in place before
 * rendering to take effect. Copy taps from code blocks are forwarded to the listener set with
 * setOnCodeCopyListener.
 */
package com.belnofen.design.infra.markdown

import android.content.Context
import android.os.Build
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.base.ui.compose.theme.toAndroidColor
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.markdown.code.CodeSpan
import com.belnofen.design.infra.markdown.table.Table
import com.belnofen.design.infra.markdown.view.CustomLinkMovementMethod

import io.noties.markwon.image.AsyncDrawableScheduler

class MarkdownView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Text size in sp, because it is later assigned to TextView.textSize; the textSize XML
     * attribute can override it.
     */
    private var textSize: Int = 15
    private var marginStart: Int = dp2px(56)
    private var marginEnd: Int = dp2px(16)
    private var isImmersive = false
    /**
     * Zero means no explicit color, and textView then falls back to a theme color chosen by
     * isImmersive.
     */
    private var textColor: Int = 0
    /**
     * Passed to the table and code scroll views when they are rendered, so a change only reaches
     * blocks rendered afterwards.
     */
    var disallowIntercept = true

    private var onCodeCopyListener: OnCodeCopyListener? = null

    /**
     * Optional callback for image clicks.
     */
    var onImageClick: ((String, DescExtras) -> Unit)? = null

    init {
        orientation = VERTICAL
        attrs?.let {
            // Attributes are read only when an AttributeSet is supplied, as on inflation; views
            // built in code keep the defaults above.
            val a = getContext().obtainStyledAttributes(it, R.styleable.MarkdownView, defStyleAttr, 0)
            textSize = a.getInt(R.styleable.MarkdownView_textSize, textSize)
            textColor = a.getColor(R.styleable.MarkdownView_textColor, 0)
            marginStart = a.getDimensionPixelSize(R.styleable.MarkdownView_margin_start, marginStart)
            marginEnd = a.getDimensionPixelSize(R.styleable.MarkdownView_margin_end, marginEnd)
            a.recycle()
        }
    }

    /**
     * Wraps one TextView in a HorizontalScrollView so long lines scroll sideways, while
     * fillViewport stretches shorter content to the full width.
     */
    private fun codeView(charSequence: CharSequence): View {
        return HorizontalScrollView(getContext()).also {
            it.addView(textView(charSequence))
            it.isFillViewport = true
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    private fun tableView(charSequence: CharSequence): View {
        return HorizontalScrollView(getContext()).also {
            it.addView(TableLayout(getContext()))
            it.isFillViewport = true
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    /**
     * Builds the TextView used for plain blocks, applying the size, color and link handling
     * configured on this view at the moment of the call.
     */
    private fun textView(charSequence: CharSequence): TextView {
        return TextView(getContext()).also { tv ->
            tv.text = charSequence
            tv.movementMethod = CustomLinkMovementMethod.instance
            tv.textSize = textSize.toFloat()
            tv.gravity = Gravity.CENTER_VERTICAL
            // setLineHeight exists only from API 28, so older devices keep the default line
            // spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tv.lineHeight = dp2px(23)
            }
            // Example: with no textColor attribute (0) and setImmersive(true) called before
            // rendering, the text takes the theme's white text color.
            if (textColor == 0) {
                if (isImmersive) {
                    tv.setTextColor(TITheme.colors().textWhiteColor.toAndroidColor())
                } else {
                    tv.setTextColor(TITheme.colors().textMainColor.toAndroidColor())
                }
            } else {
                tv.setTextColor(textColor)
            }
            tv.layoutParams = ViewGroup.MarginLayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Each span's codeBlock string picks the container; any value other than "code" or "table"
     * gives a plain text view, and an empty list leaves the view empty.
     */
    fun render(spans: List<MarkdownSpan>) {
        removeAllViews()
        spans.forEach {
            val view = when (it.codeBlock) {
                "code" -> {
                    codeView(it.charSequence)
                }

                "table" -> {
                    codeView(it.charSequence)
                }

                else -> {
                    textView(it.charSequence)
                }
            }
            addView(view)
        }
    }

    fun renderEmpty() {
        removeAllViews()
    }

    /**
     * Builds one child per Spanned, choosing the container by runtime type; messageIndex, agentId
     * and extras are attached only to plain text views, as tags that later handlers can read back.
     */
    fun renderSpanned(
        items: List<Spanned>, wrapLine: Boolean = true, messageIndex: Int = 0,
        agentId: String? = null,
        extras: Map<String, Any?>? = null
    ) {
        removeAllViews()
        // Position of the current item, used only to leave the bottom margin off the last block.
        var index = 0
        items.forEach {
            when (it) {
                is Table -> {
                    TableHorizontalScrollView(getContext()).also { view ->
                        view.render(it, disallowIntercept)
                        val layoutParams = ViewGroup.MarginLayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                        )
                        // Example: with three items, the blocks at indexes 0 and 1 get a 12dp
                        // bottom margin and the block at index 2 gets none.
                        if (index != items.size - 1) {
                            layoutParams.bottomMargin = dp2px(12)
                        }
                        if (it.topSpan) {
                            layoutParams.topMargin = dp2px(12)
                        }
                        view.layoutParams = layoutParams
                        addView(view)
                    }
                }

                is CodeSpan -> {
                    CodeHorizontalScrollView(getContext(), isImmersive, textColor)
                        .also { scroll ->
                            scroll.render(it, textSize.toFloat(), disallowIntercept)
                            // The copy callback reads the code text at tap time and does nothing
                            // while no listener is set.
                            val v = CodeViewRender(wrapLine, getContext()) {
                                onCodeCopyListener?.onCopy(it.spannedCode.toString())
                            }
                            val layoutParams = ViewGroup.MarginLayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                            )
                            if (index != items.size - 1) {
                                layoutParams.bottomMargin = dp2px(12)
                            }
                            if (it.topSpan) {
                                layoutParams.topMargin = dp2px(12)
                            }
                            v.layoutParams = layoutParams
                            // Inserted at index 0 so the scroll view comes first among
                            // CodeViewRender's children.
                            v.addView(scroll, 0)
                            addView(v)
                        }
                }

                else -> {
                    textView(it).apply {
                        // Store message index, agent id and extras as tags
                        setTag(R.id.markwon_text_message_index, messageIndex)
                        setTag(R.id.markwon_text_agent_id, agentId)
                        // The extras tag is left unset when extras is null, while the agent id tag
                        // is set even when it is null.
                        if (extras != null) setTag(R.id.markwon_text_extra, extras)
                    }.also { tv ->
                        addView(tv)
                        // Refresh async drawable scheduling for the text
                        AsyncDrawableScheduler.unschedule(tv)
                        AsyncDrawableScheduler.schedule(tv)
                    }
                }
            }
            index++
        }
    }

    fun renderText(text: String) {
        removeAllViews()
        addView(textView(text))
    }

    /**
     * Only affects views created after this call; existing children keep their colors.
     */
    fun setImmersive(immersive: Boolean) {
        isImmersive = immersive
    }

    fun setOnCodeCopyListener(listener: OnCodeCopyListener) {
        onCodeCopyListener = listener
    }

    fun setText(text: String) {
        removeAllViews()
        addView(textView(text))
    }
}
