/*
 * Callbacks for a view that is being recycled or reused.
 */
package com.belnofen.design.infra.markdown.view

interface MarkdownEvent {
    /**
     * 当回收的view将要被重新使用的时候
     */
    fun onViewReUse()

    /**
     * 当view要被回收的时候被调用
     */
    fun onViewRecycled()
}
