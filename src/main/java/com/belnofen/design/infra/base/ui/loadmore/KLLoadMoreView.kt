/*
 * Supplies a footer view for load-more lists that switches between a progress bar and a message
 * line as LoadMoreView callbacks arrive. The layout is inflated into this FrameLayout when it is
 * constructed. onLoading shows only the spinner and onFail shows the failure text. onCompleted
 * shows the no-more text, or hides both views when more data remains.
 */
package com.belnofen.design.infra.base.ui.loadmore

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.log.TILog

class KLLoadMoreView(context: Context) : FrameLayout(context), LoadMoreView {

    private val tvMsg: TextView
    private val progressLoading: ContentLoadingProgressBar

    init {
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById works straight away.
        LayoutInflater.from(context).inflate(R.layout.kl_load_more_view, this,true)
        tvMsg = findViewById<TextView>(R.id.msg_tv)!!
        progressLoading =
            findViewById<ContentLoadingProgressBar>(R.id.progress_loading)!!
        // Text is set here, on failure and when there is no more data. onClickLoad shows
        // whatever text was last set, so after a no-more completion it shows that message.
        tvMsg.text = context.getString(R.string.adapter_load_more_fail)
    }

    override fun onLoading() {
        progressLoading.visible()
        progressLoading.show()
        tvMsg.gone()
    }

    /**
     * When hasMore is true, tvMsg is made visible and then gone, so both views end up hidden. Only
     * false leaves the message shown.
     */
    override fun onCompleted(hasMore: Boolean) {
        TILog.d("KLLoadMoreView  加载完成：---------------hasMore$hasMore")
        progressLoading.hide()
        tvMsg.visible()
        if (!hasMore) {
            tvMsg.text = context.getString(R.string.adapter_no_more_message)
        }else{
            tvMsg.gone()
        }
    }

    override fun onFail() {
        progressLoading.hide()
        tvMsg.text = context.getString(R.string.adapter_load_more_fail)
        tvMsg.visible()
    }

    override fun onClickLoad() {
        progressLoading.hide()
        tvMsg.visible()
    }


}
