/*
 * Exposes a jumpPage method to page script that logs the requested URL and posts it as a
 * CHECK_URL_TO_NATIVE_PAGE event.
 */
package com.belnofen.design.infra.base.ui.webview.utils

import android.content.Context
import android.webkit.JavascriptInterface

import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog

/**
 *  TIJavascriptInterface :  JS调用页面
 */
class TIJavascriptInterface(private val mContext: Context) {

    /**
     * 页面跳转
     */
    @JavascriptInterface
    fun jumpPage(pageURL: String) {
        TILog.d("ScenesJump checkIntent: InternalLink--jumpPage>>$pageURL")
        postEvent(
            "CHECK_URL_TO_NATIVE_PAGE",
            pageURL
        )
    }

    companion object {
        /**
         * WebViewUtils registers the bridge under this name, and since it is a var, changing it
         * before initView changes the script-side name.
         */
        var alias = "klJsBridge"
    }
}
