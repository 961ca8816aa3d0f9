/*
 * Sets up an Android WebView through a chained Builder and passes page actions to the app's event
 * bus. The caller sets flags, clients, an optional settings override and a load callback, then
 * calls initView, which applies default settings, installs either the caller's WebViewClient or a
 * built-in one, and registers JavaScript bridges. The built-in client turns link taps and other
 * navigations into CHECK_URL_TO_NATIVE_PAGE events, hands phone and email links to other apps, and
 * runs a click script after each finished page. Values read inside initView must be set before it
 * runs.
 */
package com.belnofen.design.infra.base.ui.webview.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog

class WebViewUtils {
    /**
     * initWebView exposes this to page script as clickHandler; its methods are called from script
     * on a WebView thread and only log and post bus events.
     */
    class ClickHandlerInterface(private val mCanClickImg: Boolean) {
        @JavascriptInterface
        fun imageClicked(index: Int, imgUrls: Array<String>) {
            TILog.d("ImageHandlerInterface img urls : $imgUrls")
            // A preview event is posted only when the flag captured at construction is true and at
            // least one URL arrived; an empty array is dropped.
            if (mCanClickImg && imgUrls.isNotEmpty()) {
                postEvent(
                    "JUMP_PREVIEW_IMAGES",
                    imgUrls
                )
            }
        }


        @JavascriptInterface
        fun loadUrl(url: String) {
            // Empty strings are dropped; any other URL goes to the same native-page routing event
            // that link taps use.
            if (TextUtils.isEmpty(url)) {
                return
            }
            TILog.d("js loadurl : $url")
            postEvent(
                "CHECK_URL_TO_NATIVE_PAGE",
                url
            )
        }
    }

    /**
     * Setters only store fields, and initView applies them, so it must come last; the link flag
     * and the load callback are read later, at navigation time.
     */
    class Builder(context: Context, private val mWebView: WebView) {

        private val mContext: Context = context.applicationContext
        private var mCanClickImg: Boolean = true
        private var mLinkJumpNewPage: Boolean = true
        private var mCanCache: Boolean = true
        /**
         * Non-null means initWebView skips its whole block of default settings.
         */
        private var mWebSettings: WebSettings? = null

        private var mWebViewClient: WebViewClient? = null
        private var mWebChromeClient: WebChromeClient? = null
        /**
         * Fallback client used when no WebViewClient was supplied; it reads mLinkJumpNewPage and
         * mWebViewLoadCallBack inside each callback, so changes made after initView still take
         * effect.
         */
        private val mDefaultWebViewClient: WebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                TILog.d("loadUrl:----PageFinished>>$url")
                // The string resource is wrapped as an immediately invoked function, so text T
                // becomes javascript:(T)(), and is run in the page before the load callback hears
                // of the finish.
                view.loadUrl(
                    String.format(
                        "javascript:(%s)()",
                        view.context.getString(R.string.WebView_js_click)
                    )
                )
                mWebViewLoadCallBack?.onPageFinish(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                TILog.d("loadUrl:----onPageStarted>>$url")
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Subresource failures such as a missing image are ignored; only the main
                // document's status is handled.
                if (!request.isForMainFrame) {
                    return
                }
                // A 404 or 500 main page is replaced with an empty page; any other status leaves
                // the loaded response as it is.
                when (errorResponse.statusCode) {
                    404 -> {
                        view.loadUrl("about:blank")
                    }
                    500 -> {
                        view.loadUrl("about:blank")
                    }
                }
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling refuses to continue on any certificate error, so such pages stop
                // loading.
                handler.cancel()
            }

            // Older callback form; true stops the WebView from loading the URL itself, while false
            // lets it load in place. The choice rests on the hit test result, which describes what
            // the user last touched.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                TILog.d("loadUrl:----shouldOverrideUrlLoading>>$url")
                val hitTestResult = view.hitTestResult
                // 如果是图片链接类型
                if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // Taps on a linked image are swallowed, with no load and no event.
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.EMAIL_TYPE) {
                    sendEmail(url, "", "")
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    // With the flag off, plain links load inside this same WebView.
                    if (mLinkJumpNewPage) {
                        postEvent(
                            "CHECK_URL_TO_NATIVE_PAGE",
                            url
                        )
                        return true
                    }
                    return false
                } else {
                    if (hitTestResult.type == WebView.HitTestResult.PHONE_TYPE) {
                        // Dashes are stripped before dialing, so tel:400-123-4567 becomes
                        // tel:4001234567; if no Activity is found in the context chain, nothing
                        // starts.
                        val telUrl = url.replace("-".toRegex(), "")
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(telUrl))
                        findActivityContext(mWebView.context)?.startActivity(intent)
                        return true
                    }
                }
                // Every other hit type, including navigations not started by a touch such as
                // redirects or script loads, is routed to the native-page event and blocked here.
                postEvent(
                    "CHECK_URL_TO_NATIVE_PAGE",
                    url
                )
                return true
            }

            // Request-based form used on API 21 and later; it repeats the String overload's
            // branches with the URL taken from the request.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                webView: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                TILog.d("loadUrl:----shouldOverrideUrlLoading>>$url")
                val hitTestResult = webView.hitTestResult
                //如果是图片链接类型
                if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.EMAIL_TYPE) {
                    sendEmail(url, "", "")
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    if (mLinkJumpNewPage) {
                        postEvent(
                            "CHECK_URL_TO_NATIVE_PAGE",
                            url
                        )
                        return true
                    }
                    return false
                } else {
                    if (hitTestResult.type == WebView.HitTestResult.PHONE_TYPE) {
                        val telUrl = url.replace("-".toRegex(), "")
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(telUrl))
                        findActivityContext(mWebView.context)?.startActivity(intent)
                        return true
                    }
                }
                postEvent(
                    "CHECK_URL_TO_NATIVE_PAGE",
                    url
                )
                return true
            }
        }
        /**
         * Declared after the default client, but read only inside its callbacks, which run after
         * construction.
         */
        private var mWebViewLoadCallBack: WebViewLoadCallBack? = null


        /**
         * Walks the chain of ContextWrapper base contexts until an Activity appears; it returns
         * null for an application context or any chain without one, and callers then skip
         * startActivity.
         */
        private fun findActivityContext(context: Context): Context? {
            var temp = context
            while (temp is ContextWrapper) {
                if (temp is Activity) {
                    return temp
                }
                temp = temp.baseContext
            }
            return null
        }


        /**
         * 加载数据
         * @param data 数据/Url
         * @param mimeType 数据类型
         * @param encoding 编码方式
         */
        @JvmOverloads
        fun loadDataOrUrl(
            data: String,
            mimeType: String? = "text/html",
            encoding: String? = "utf-8"
        ) {
            // Input containing <html> or </html> is loaded as given; anything else, such as
            // <p>Hi</p>, is put into the body of a fixed template with a mobile viewport. Loading
            // uses neither a base URL nor a history URL.
            var newData = ""
            newData = if (data.contains("<html>") || data.contains("</html>")) {
                data
            } else {
                String.format(
                    "<!DOCTYPE html>" +
                            "<html lang=\"en\">" +
                            "<head>" +
                            "    <meta charset=\"UTF-8\">" +
                            "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1, user-scalable=no\">" +
                            "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                            "    <title>Document</title>" +
                            "</head>" +
                            "<body> %1\$s</body>" +
                            "</html>", data
                )
            }
            mWebView.loadDataWithBaseURL(
                null, newData, mimeType, encoding,
                null /* historyUrl */
            )
        }

        /**
         * webView
         * @param enabled 是否可以点击图片
         */
        fun setCanClickImg(enabled: Boolean): Builder {
            // Captured into ClickHandlerInterface when initView runs, so a later change does not
            // reach the registered bridge.
            this.mCanClickImg = enabled
            return this
        }

        /**
         * webView
         * @param enabled 链接打开新页面
         */
        fun setLinkJumpNewPage(enabled: Boolean): Builder {
            // The default client reads this on each plain-link tap, so it can change at any time.
            this.mLinkJumpNewPage = enabled
            return this
        }

        /**
         * webView
         * @param enabled 是否可以缓存
         */
        fun setCanCache(enabled: Boolean): Builder {
            // Sets database and DOM storage in the default settings; it has no effect when an
            // override settings object was given.
            this.mCanCache = enabled
            return this
        }

        /**
         * webView
         * WebChromeClient
         */
        fun setWebChromeClient(client: WebChromeClient?): Builder {
            // Null leaves the WebView's current chrome client in place.
            this.mWebChromeClient = client
            return this
        }

        /**
         * WebViewClient
         */
        fun setWebViewClient(client: WebViewClient?): Builder {
            // Null makes initWebView fall back to the built-in client with its routing and error
            // handling.
            this.mWebViewClient = client
            return this
        }

        /**
         * WebSettings
         */
        fun setOverrideSettings(client: WebSettings?): Builder {
            this.mWebSettings = client
            return this
        }


        /**
         * 发送邮件
         * @param emailAddressTo String  邮箱地址
         * @param EXTRA_SUBJECT  String  主题
         * @param EXTRA_TEXT     String  内容
         */
        private fun sendEmail(emailAddressTo: String, EXTRA_SUBJECT: String, EXTRA_TEXT: String) {
            // The whole mailto link serves as both the intent data and the EXTRA_EMAIL value, and
            // the chooser lets the user pick a mail app.
            val uri = Uri.parse(emailAddressTo)
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra(Intent.EXTRA_EMAIL, emailAddressTo)
            intent.putExtra(Intent.EXTRA_SUBJECT, EXTRA_SUBJECT)
            intent.putExtra(Intent.EXTRA_TEXT, EXTRA_TEXT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            findActivityContext(mWebView.context)?.startActivity(Intent.createChooser(intent, "选择邮箱"))
        }


        /**
         * 设置网页加载的监听
         */
        fun setWebViewLoadCallBack(callBack: WebViewLoadCallBack?): Builder {
            mWebViewLoadCallBack = callBack
            return this
        }

        /**
         * 初始化WebView
         */
        @SuppressLint("SetJavaScriptEnabled")
        private fun initWebView() {
            // The defaults below are applied only when no override settings were given.
            if (mWebSettings == null) {
                //获取 WebSettings 对象
                val ws = this.mWebView.settings
                //设置js可用
                ws.javaScriptEnabled = true
                //默认缓存模式
                ws.cacheMode = WebSettings.LOAD_DEFAULT
                //将图片调整到适合webView的大小
                ws.useWideViewPort = true
                //缩放至屏幕的大小
                ws.loadWithOverviewMode = true
                //把所有内容放到WebView宽度中
                ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                //设置 缓存模式
                ws.databaseEnabled = mCanCache
                ws.domStorageEnabled = mCanCache

                ws.textZoom = 100
                // Content and file access are allowed, but pages loaded from file URLs may not
                // read other files or other origins.
                ws.allowContentAccess = true
                ws.allowFileAccess = true
                ws.loadsImagesAutomatically = true
                ws.allowFileAccessFromFileURLs = false
                ws.allowUniversalAccessFromFileURLs = false

                //兼容http和https
                ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // The hardware layer, client choice and bridges are applied whether or not the
            // defaults ran.
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val webViewClient = mWebViewClient ?: mDefaultWebViewClient
            mWebView.webViewClient = webViewClient
            if (null != mWebChromeClient) {
                mWebView.webChromeClient = mWebChromeClient
            }
            // Two bridges are registered: clickHandler with the image flag's current value, and
            // the app interface under its shared alias; page script reaches each by that name.
            mWebView.addJavascriptInterface(
                ClickHandlerInterface(mCanClickImg),
                "clickHandler"
            )
            mWebView.addJavascriptInterface(
                TIJavascriptInterface(mWebView.context),
                TIJavascriptInterface.alias
            )
            mWebView.requestFocus()
            mWebView.isEnabled = true
        }


        /**
         * Passes a page's ready-state text to the load callback; being inner, it reads the
         * builder's callback at call time.
         */
        inner class PmExtensionInterface {
            @JavascriptInterface
            fun onReadyStateChange(readyState: String) {
                TILog.d("PmExtension:--------onReadyStateChange:\n$readyState")
                mWebViewLoadCallBack?.onReadyStateChange(readyState)
            }
        }

        /**
         * 初始化
         */
        fun initView(): Builder {
            // Applies every stored setting, so all setters should be called before this.
            initWebView()
            return this
        }

        /**
         * Takes a copy of the history and returns the entry just before the current one: current
         * index 2 gives entry 1's URL, while index 0 or an empty history gives null.
         */
        fun getBackPageUrl(): String? {
            val historyList = mWebView.copyBackForwardList()
            if (historyList.size != 0) {
                var currentindex = historyList.currentIndex

                //得到上一个页面的url
                if (currentindex > 0) {
                    currentindex--
                    val item = historyList.getItemAtIndex(currentindex)
                    if (null != item) {
                        return item.url
                    }
                }
            }
            return null
        }
        /**
         * 获取ContentSize
         */
        val bodySize: Unit
            get() {
                // Each read of this property runs the script; the result string reaches
                // fetchBodySize later, and the getter itself returns nothing.
                mWebView.evaluateJavascript("javascript:window.pm_ext.fetchBodySize();") {
                    TILog.d("PmExtension:--------fetchBodySize:\n$it")
                    mWebViewLoadCallBack?.fetchBodySize(it)
                }
            }


        /**
         * Only onPageFinish must be implemented; the other two do nothing by default, so
         * implementers can ignore events driven by script.
         */
        interface WebViewLoadCallBack {

            fun onReadyStateChange(readyState: String?) {}

            fun fetchBodySize(jsonRect: String?) {}

            /**
             * Called by the default client after it queues the click script; it is not called when
             * a custom WebViewClient replaced that client.
             */
            fun onPageFinish(view: WebView?, url: String?)
        }
    }

}
