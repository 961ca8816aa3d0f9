package com.belnofen.design.infra.base.ui.loadmore

/** Asked for the next page; answer with [LoadMore.loadCompleted] or [LoadMore.loadFail]. */
fun interface OnLoadMoreListener {
    fun onLoadMore()
}
