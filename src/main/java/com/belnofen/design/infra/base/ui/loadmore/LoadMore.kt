package com.belnofen.design.infra.base.ui.loadmore

/**
 * Callers drive the footer state. Each load-more cycle must end with loadCompleted or loadFail.
 */
interface LoadMore {
    /**
     * Passing null is allowed by the signature.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?)
    /**
     * 设置加载更多的View的展示时机
     *
     * 如果总页数为 1 ，是否显示加载更多
     */
    fun setVisibilityWhenNoMore(visibility: Int)

    /**
     * 当没有更多数据时，是否自动隐藏第一个加载更多条目 即用户一首刷新且不足一页时
     *
     * autoHiddenWhenNoMore为true，第一条加载更多条目消失不可见
     *
     * autoHiddenWhenNoMore为false，第一条加载更多条目会显示“没有更多”
     *
     * 但是如果总页数>1，上面两种设置都一样。显示“没有更多”
     */
    fun setAutoHiddenWhenNoMore(autoHiddenWhenNoMore: Boolean)

    /**
     * 必须是 getIsLoadingMore后立即手动调用loadCompleted()或者的loadFail()
     *
     * @return Boolean
     */
    val isLoadingMore: Boolean

    /**
     * 加载完成
     * 主要是处理是否显示没有更多和总页数只有一页时是否自动隐藏一条加载更多条目
     *
     * @param hasMore Boolean 是否还有更多数据
     */
    fun loadCompleted(hasMore: Boolean)

    /**
     * 加载失败
     */
    fun loadFail()

    /**
     * 设置加载模式
     *
     * @param mode Int，如果要手动加载模式 使用LoadMode.CLICK_LOAD  如果自动加载模式 使用LoadMode.AUTO_LOAD
     */
    fun setLoadMode(@LoadMode mode: Int)

    /**
     * 设置加载更多间隔时间
     *
     * @param interval Long
     */
    fun setMinLoadMoreInterval(interval: Long)
}
