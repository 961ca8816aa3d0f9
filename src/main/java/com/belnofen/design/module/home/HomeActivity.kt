/*
 * Hosts HomeFragment as the home screen and lets other screens open it on a chosen top tab and sub
 * tab. The start helpers put the tab index and either a second tab index or a second tab name into
 * intent extras. onNewIntent reads those extras back and asks HomeFragment to select the matching
 * tabs; onCreate does not read them. Launches from the push scene add CLEAR_TOP and NEW_TASK, so
 * activities above an existing HomeActivity are cleared and the start works from a non-activity
 * context.
 */
package com.belnofen.design.module.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.util.ScenesJumpHelper

class HomeActivity  : TIBaseContainerActivity() {

    companion object {
        fun start(
            context: Context,
            tabIndex: Int? = null,
            secondTabIndex: Int? = null,
            fromScene: String? = null
        ) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                tabIndex?.let {
                    putExtra("extra_tab_index", it) // 直接传递 Int
                }
                secondTabIndex?.let {
                    putExtra("second_tab_index", it) // 直接传递 Int
                }
                if (fromScene == ScenesJumpHelper.FROM_SCENE_PUSH) {
                    // Assigning flags replaces any flags set earlier on this intent instead of
                    // adding to them.
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intent)
        }
        fun startToTargetTabName(
            context: Context,
            tabIndex: Int? = null,
            tabName: String? = null,
            fromScene: String? = null
        ) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                tabIndex?.let {
                    putExtra("extra_tab_index", it) // 直接传递 Int
                }
                tabName?.let {
                    // handleTabSelectionFromIntent checks second_tab_name before second_tab_index,
                    // so a non-empty name wins.
                    putExtra("second_tab_name", it) // 直接传递 String
                }
                if (fromScene == ScenesJumpHelper.FROM_SCENE_PUSH) {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): TIBaseFragment {
        return HomeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TILog.e("HomeActivity", ">>> onCreate 执行了")
        //  强制窗口输入法模式为 adjustNothing，防止布局跳动或 window resize
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleTabSelectionFromIntent(intent)
    }

    /**
     * 拿到tabIndex，处理TAB选择，专用于从其他页面跳到首页选中某个tab
     * @param intent intent
     */
    private fun handleTabSelectionFromIntent(intent: Intent?) {
        // 获取安全的Tab索引
        val tabIndex = getSafeTabIndex(intent)
        // A negative index means no usable tab extra, and nothing changes; selection also needs
        // the hosted fragment to be a HomeFragment.
        if (tabIndex >= 0 && fragment is HomeFragment) { // 使用有效值
            val tabName = intent?.getStringExtra("second_tab_name")
            if (!tabName.isNullOrEmpty()) {
                (fragment as HomeFragment).changeTabSelectionByName(tabIndex, tabName)
            } else {
                // Intent cannot be null here because tabIndex >= 0 requires it, so this value is
                // never null; a missing extra arrives as -1.
                val secondTabIndex: Int? = intent?.getIntExtra("second_tab_index", -1)
                (fragment as HomeFragment).changeTabSelection(tabIndex, secondTabIndex)
            }
        }
    }

    /**
     * 安全获取Tab索引，支持多种类型转换
     * @param intent intent
     */
    private fun getSafeTabIndex(intent: Intent?): Int {
        if (intent == null) return -1
        val intExtra = intent.getIntExtra("extra_tab_index", -1)
        // getIntExtra gives -1 both for a missing extra and for a non-Int value, so a stored -1
        // and a String extra both fall through to the raw lookup.
        if (intExtra != -1) return intExtra
        // The raw lookup handles an index sent as a String: "2" gives 2 and "abc" gives -1, and
        // any other type also gives -1.
        return when (val value = intent.extras?.get("extra_tab_index")) {
            is Int -> value
            is String -> value.toIntOrNull() ?: -1
            else -> -1
        }
    }

    override fun needFinishToReLogin(): Boolean {
        return false
    }
}
