/*
 * Opens the site-message screen from any context and hosts a SiteMessagesFragment as its content.
 * The chosen tab indexes travel as intent extras under the keys from SiteMessagesViewModel. Only a
 * start from the push scene adds task flags; every other start uses the default flags.
 */
package com.belnofen.design.module.user.msg

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.util.ScenesJumpHelper

/**
 * 站内消息Activity（支持外部直达）
 *
 * <p>功能描述
 * - 独立Activity容器，支持从推送通知直接打开
 * - 支持标签页参数传递
 * - 推送场景下设置FLAG_ACTIVITY_NEW_TASK和FLAG_ACTIVITY_CLEAR_TOP标志
 *
 * @Description 站内消息页面
 */
class SiteMessagesActivity : TIBaseContainerActivity() {

    companion object {
        /**
         * 启动站内消息Activity
         * @param context 上下文
         * @param tabIndex 默认标签页索引 (0=系统通知, 1=互动消息)
         * @param secondTabIndex 二级标签页索引
         * @param fromScene 来源场景
         */
        fun start(
            context: Context,
            tabIndex: Int? = null,
            secondTabIndex: Int? = null,
            fromScene: String? = null
        ) {
            val intent = Intent(context, SiteMessagesActivity::class.java).apply {
                // Each extra is written only when it is non-null. When a value is null the key is
                // absent, and the reader gets its own default.
                tabIndex?.let { putExtra(SiteMessagesViewModel.EXTRA_TAB_INDEX, it) }
                secondTabIndex?.let { putExtra(SiteMessagesViewModel.SECOND_TAB_INDEX, it) }

                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-activity context.
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of
                // this screen in the task.
                if (fromScene == ScenesJumpHelper.FROM_SCENE_PUSH) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): TIBaseFragment {
        return SiteMessagesFragment()
    }
}
