/*
 * Switches a refresh-list screen between its list and one shared empty view, which serves both the
 * empty and the error state by swapping its icon, text and action button. Each call hides one of
 * rvContent and emptyView.root and shows the other, so the last call decides what is on screen.
 */
package com.belnofen.design.common.kts

import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentRefreshListBinding
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible

/**
 * FragmentRefreshListBinding 通用状态扩展
 * 统一管理 EmptyView 的显示/隐藏逻辑
 */

/**
 * 显示正常内容
 */
fun FragmentRefreshListBinding.showContent() {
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
fun FragmentRefreshListBinding.showEmpty(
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
            // Replaces any listener set by an earlier call; if onActionClick is null the button
            // still shows but does nothing on tap.
            tvAction.setOnClickListener { onActionClick?.invoke() }
        } else {
            tvAction.gone()
        }
    }
    // Runs only after the view is filled in and made visible.
    onShown?.invoke()
}

/**
 * 显示错误视图
 * @param message 错误提示文案（为空则使用默认文案）
 * @param iconRes 图标资源
 * @param onRetry 重试回调（null 则隐藏按钮）
 */
fun FragmentRefreshListBinding.showError(
    message: String? = null,
    iconRes: Int = R.drawable.ic_error_state,
    onRetry: (() -> Unit)? = null
) {
    rvContent.gone()
    emptyView.root.visible()
    emptyView.apply {
        ivEmpty.setImageResource(iconRes)
        // Blank text counts as absent: "" fails takeIf and falls through to the default string,
        // just as null does.
        tvEmptyText.text = message?.takeIf { it.isNotEmpty() }
            ?: this@showError.root.context.getString(R.string.error_load_failed_retry)
        if (onRetry != null) {
            tvAction.text = root.context.getString(R.string.retry)
            tvAction.visible()
            tvAction.setOnClickListener { onRetry() }
        } else {
            tvAction.gone()
        }
    }
}
