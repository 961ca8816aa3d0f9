package com.belnofen.design.module.user.team.eidt

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

/**
 * 编辑子账号页面容器
 * 该 Activity 管理与 EditSubAccountFragment 对应的容器页面，
 * 用于加载并展示编辑子账号内容。
 * 主要功能：
 * 1. 提供静态方法 `start` 启动该页面，并可选传入子账号信息（JSON 格式）。
 * 2. 重写 `createFragment` 方法，创建 [EditSubAccountFragment] 实例，
 *    作为容器内容展示。
 * @constructor  创建 `EditSubAccountActivity` 实例。
 */
class EditSubAccountActivity : TIBaseContainerActivity() {

    companion object {
        /**
         * 启动 EditSubAccountActivity
         *
         * 该方法用于启动编辑子账号的页面，并可选地传入子账号的 JSON 数据。如果传入 `subAccountJson`，
         * 它将作为 Intent 的额外参数传递给目标活动。
         *
         * @param context 启动该活动时所需的上下文。
         * @param subAccountJson （可选）需要传递的子账号数据，格式为 JSON 字符串。
         */
        fun start(context: Context, subAccountJson: String? = null) {
            val intent = Intent(context, EditSubAccountActivity::class.java)
            // The key "subAccountJson" must match whatever reads it back. When the JSON is null
            // the extra is left out entirely, so the reader sees a missing key.
            subAccountJson?.let { intent.putExtra("subAccountJson", it) }
            // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
            context.startActivity(intent)
        }
    }
    // 创建并返回对应的 Fragment
    override fun createFragment(): TIBaseFragment {
        // The fragment gets no arguments here; the JSON is carried only on this Activity's Intent.
        return EditSubAccountFragment()
    }

}
