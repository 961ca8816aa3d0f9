/*
 * Shows a group of image items inside a BoxContainerView. The inner box view is built here with an
 * ImageBoxAdapter, and item clicks pass through to clickListener. Box visibility is applied to
 * this outer container, so hiding the box hides the whole container.
 */
package com.belnofen.design.infra.markdown.medias

import android.content.Context
import android.view.View
import com.belnofen.design.infra.markdown.data.RichBase
import com.belnofen.design.infra.markdown.data.RichImageBox
import com.belnofen.design.infra.markdown.medias.adpter.ImageBoxAdapter
import com.belnofen.design.infra.markdown.medias.base.BaseBoxView
import com.belnofen.design.infra.markdown.medias.base.BoxAdapter
import com.belnofen.design.infra.markdown.medias.base.BoxContainerView
import com.belnofen.design.infra.markdown.medias.base.OnBoxItemClickListener

class ImageBoxView(context: Context) : BoxContainerView<RichImageBox>(context) {
    override fun createBoxView(): BaseBoxView<RichImageBox> {
        return object : BaseBoxView<RichImageBox>(context) {
            override fun createAdapter(): BoxAdapter<RichImageBox> {
                // clickListener is read when the click happens, so a listener assigned after the
                // box is built still receives clicks. While it is null, clicks are dropped.
                return ImageBoxAdapter(context, object : OnBoxItemClickListener<RichImageBox> {
                    override fun onItemClick(position: Int, isLongClick: Boolean, data: List<RichImageBox>) {
                        clickListener?.onItemClick(position, isLongClick, data)
                    }
                })
            }

            /**
             * this@ImageBoxView targets the outer container, not the anonymous inner box view.
             */
            override fun showBox(show: Boolean) {
                if (show) {
                    // Visibility is only assigned when it differs, which skips redundant updates.
                    // GONE also removes the container from layout rather than only hiding it.
                    if (this@ImageBoxView.visibility != View.VISIBLE) {
                        this@ImageBoxView.visibility = View.VISIBLE
                    }
                } else {
                    if (this@ImageBoxView.visibility != View.GONE) {
                        this@ImageBoxView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
