package com.belnofen.design.deps.service.model.response

/**
 * 分页列表模型
 */
data class DataList<T>(
    var page: Int,
    var limit: Int,
    val total: Int,
    val hasNext: Boolean = true,
    val list: List<T>? = null,
) {
    /**
     * Page zero or below also counts as the first page.
     */
    fun isFirstPage() = page <= 1

    /** The same, as most callers read it. */
    @get:JvmName("firstPage")
    val isFirstPage: Boolean get() = isFirstPage()
}
