package com.belnofen.design.infra.base.ui.loadmore

/** The footer of a [LoadMoreAdapter]: shows each state of loading the next page. */
interface LoadMoreView {
    fun onLoading()
    fun onCompleted(hasMore: Boolean)
    fun onFail()
    /** Click-to-load mode: waiting for the user's click. */
    fun onClickLoad()
}
