/*
 * Gives the titled refresh-list layout the same three states (content, empty and error), all drawn
 * in one emptyView whose icon, message and action button are rewritten on each call. Every
 * function sets the visibility of both rvContent and emptyView.root, so only the last call's
 * choice holds.
 */
package com.belnofen.design.common.kts

import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentTitleRefreshListBinding
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible

/**
 * FragmentTitleRefreshListBinding 通用状态扩展
 * 统一管理 EmptyView 的显示/隐藏逻辑
 */

/**
 * 显示正常内容
 */
fun FragmentTitleRefreshListBinding.showContent() {
    rvContent.visible()
    emptyView.root.gone()
}

/**
 * 显示空视图
 * @param message 提示文案
 * @param iconRes 图标资源
 * @param actionText 操作按钮文案（null 则隐藏按钮）
 * @param onActionClick 操作按钮点击回调
 * @param onShown 展示时的回调
 */
fun FragmentTitleRefreshListBinding.showEmpty(
    message: String = root.context.getString(R.string.data_empty_tips),
    iconRes: Int = R.drawable.ic_empty_state,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    onShown: (() -> Unit)? = null
) {
    rvContent.gone()
    emptyView.root.visible()
    emptyView.apply {
        ivEmpty.setImageResource(iconRes)
        tvEmptyText.text = message
        if (actionText != null) {
            tvAction.text = actionText
            tvAction.visible()
            // Each call sets a fresh listener; a non-null actionText with a null onActionClick
            // leaves a visible button that does nothing.
            tvAction.setOnClickListener { onActionClick?.invoke() }
        } else {
            tvAction.gone()
        }
    }
    onShown?.invoke()
}

/**
 * 显示错误视图
 * @param message 错误提示文案（为空则使用默认文案）
 * @param iconRes 图标资源
 * @param onRetry 重试回调（null 则隐藏按钮）
 */
fun FragmentTitleRefreshListBinding.showError(
    message: String? = null,
    iconRes: Int = R.drawable.ic_error_state,
    onRetry: (() -> Unit)? = null
) {
    rvContent.gone()
    emptyView.root.visible()
    emptyView.apply {
        ivEmpty.setImageResource(iconRes)
        // Null and "" both resolve to the default load-failed text; this@showError reaches the
        // outer binding's context from inside apply.
        tvEmptyText.text = message?.takeIf { it.isNotEmpty() }
            ?: this@showError.root.context.getString(R.string.error_load_failed_retry)
        if (onRetry != null) {
            tvAction.text = root.context.getString(R.string.retry)
            tvAction.visible()
            tvAction.setOnClickListener { onRetry() }
        } else {
            // Any earlier listener stays attached, but a gone view receives no taps.
            tvAction.gone()
        }
    }
}
