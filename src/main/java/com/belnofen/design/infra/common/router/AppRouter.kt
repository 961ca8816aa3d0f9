package com.belnofen.design.infra.common.router

import android.app.Activity
import android.content.Context
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.log.TILog

/** Opens links inside the app, and keeps the stack of the app's open activities. */
class AppRouter {

    companion object {
        /** The app's activities, in the order they were created. */
        @JvmField
        val ACTIVITY_STACK: MutableList<Activity> = mutableListOf()
    }

    /**
     * Opens [url] in the app's web page. With [checkHttpHost], anything but an http(s) link is
     * ignored. [agentId], [fromSource] / [type] and [imagePreview] say where the link came from.
     */
    fun openUrl(
        context: Context,
        url: String,
        agentId: String? = null,
        fromSource: String? = null,
        type: String? = null,
        checkHttpHost: Boolean = false,
        imagePreview: Boolean = false
    ) {
        val isHttp = url.startsWith("http://", true) || url.startsWith("https://", true)
        TILog.d("AppRouter", "openUrl $url agent=$agentId from=${fromSource ?: type} imagePreview=$imagePreview")
        if (checkHttpHost && !isHttp) return
        CommonWebActivity.start(context, url)
    }
}
