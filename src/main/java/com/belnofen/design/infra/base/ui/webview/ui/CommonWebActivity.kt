/*
 * Hosts CommonWebFragment in the shared container activity, and start() launches it with the URL,
 * the title and the more-button flag as intent extras under WebViewModel's keys.
 */
package com.belnofen.design.infra.base.ui.webview.ui

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class CommonWebActivity : TIBaseContainerActivity() {


    override fun createFragment(): TIBaseFragment {
        return CommonWebFragment()
    }

    companion object {
        /**
         * 打开webView页面
         */
        fun start(
            context: Context,
            url: String,
            title: String = "",
            isAddRightMore: Boolean = false,
            notifyFlow: String? = null
        ) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra(WebViewModel.WEB_URL, url)
            intent.putExtra(WebViewModel.WEB_TITLE, title)
            intent.putExtra(WebViewModel.WEB_ADD_RIGHT_MORE, isAddRightMore)
            // Only the exact value PUSH adds NEW_TASK and CLEAR_TOP, so a non-Activity context can
            // launch the page and any activities above an existing instance are cleared.
            if (notifyFlow == "PUSH") {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }

}
