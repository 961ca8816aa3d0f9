/*
 * Puts a BaseBoxView from createBoxView() inside a FrameLayout, behind which sits an invisible
 * text view. That text view sets the container's measured width. Render calls, click listeners and
 * recycle or reuse events all go straight through to the inner box view.
 */
package com.belnofen.design.infra.markdown.medias.base

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.belnofen.design.infra.markdown.data.RichBase
import com.belnofen.design.infra.markdown.image.ImageBoxSpan
import com.belnofen.design.infra.markdown.view.MarkdownEvent

abstract class BoxContainerView<T : RichBase>(context: Context) : FrameLayout(context), MarkdownEvent {

    private val boxView: BaseBoxView<T> = createBoxView()

    init {
//        这是宽度占位字符串不要以为我没作用，去掉我后果自己负责，但是不要被吓到，有信心你可以改改试试
        TextView(context).also {
            it.text = "这是宽度占位字符串不要以为我没作用，去掉我后果自己负责，但是不要被吓到，有信心你可以改改试试"
            it.textSize = 18f
            it.visibility = View.INVISIBLE
        }.apply { this@BoxContainerView.addView(this) }
        // Added second, so it is drawn over the hidden text view.
        addView(boxView)
    }


    abstract fun createBoxView(): BaseBoxView<T>

    override fun onViewReUse() {
        boxView.onViewReUse()
    }

    override fun onViewRecycled() {
        boxView.onViewRecycled()
        // Visibility is set back to VISIBLE on every recycle, whatever the last render left.
        boxView.visibility = VISIBLE
    }

    fun render(imageSpan: ImageBoxSpan, text: String? = "") {
        boxView.render(imageSpan, text)
    }


    fun setOnItemClickListener(listener: OnBoxItemClickListener<T>?) {
        boxView.setOnItemClickListener(listener)
    }
}
