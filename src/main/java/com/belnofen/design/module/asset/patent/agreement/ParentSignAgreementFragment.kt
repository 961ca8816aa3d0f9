/*
 * Shows an agreement page in a WebView, taking its URL from the view model. onViewCreated first
 * requires a logged-in user and a non-empty URL. If either is missing it ends the host activity,
 * and a signed-out user is sent to login. Otherwise initView sizes the title bar, configures the
 * WebView and loads the URL. The chrome client drives the progress bar and hands file picks to a
 * system chooser, keeping the pending callback in mUploadMessage5 until onActivityResult answers
 * it. The view client keeps web links in the WebView and hands other schemes to outside apps.
 */
package com.belnofen.design.module.asset.patent.agreement

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentParentSignAgreementBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.WebViewModel
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class ParentSignAgreementFragment :
    TIBaseVBFragment<FragmentParentSignAgreementBinding>() {
    override val viewModel by viewModels<PatentSignAgreementViewModel>()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentParentSignAgreementBinding = FragmentParentSignAgreementBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // The login check runs before any view setup, and the return skips initView, so the
        // WebView is never configured or loaded for a signed-out user.
        if (UserAccountManager.isLogin().not()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.run {
                DefaultLoginActivity.start(this)
                this.finish()
            }
            return
        }
        // Null and empty URLs both end the screen here, which is what lets initView use the URL
        // with a non-null assertion.
        if (viewModel.agreementUrl.isNullOrEmpty()) {
            showToast(getString(com.belnofen.design.infra.base.ui.R.string.toast_unknown_link))
            activity?.finish()
            return
        }
        // initView must run first because it configures the WebView before loading the URL;
        // subData and initListener come after.
        initView()
        subData()
        initListener()
    }

    override fun onDestroy() {
        // This runs on every destroy, including after the early exits in onViewCreated, so the
        // posted URL can be null or empty.
        postEvent("UPDATE_SIGN_AGREEMENT_STATUS", viewModel.agreementUrl)
        super.onDestroy()
    }

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        binding.tvConfirm.clickNoRepeat {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // With no attached context the progress colors are left unset; the rest of the setup still
        // runs.
        context?.let {
            binding.webProgress.setColor(ContextCompat.getColor(it, R.color.color_transparent),
                ContextCompat.getColor(it, R.color.color_FF6247))
        }
        // The two clients are property initializers, so they already exist when this runs, even
        // though they are declared further down.
        binding.webContent.initConfigs().getBuilder().setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient).setCanCache(true).setLinkJumpNewPage(false)
            .initView()
        binding.webContent.isVerticalScrollBarEnabled = true
        binding.webContent.isHorizontalScrollBarEnabled = true
        binding.webContent.overScrollMode = View.OVER_SCROLL_ALWAYS
        // These settings are applied after the builder chain has finished.
        val settings = binding.webContent.settings
        settings.defaultTextEncodingName = "utf-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.allowFileAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setDatabaseEnabled(true)
        // getDir creates the private "db" directory if it does not exist yet, and its path becomes
        // the WebView database location.
        settings.databasePath = App.context.getDir("db", Context.MODE_PRIVATE).path
        settings.setDomStorageEnabled(true)
        // Each += reads the current agent string, so two suffixes are appended in turn: first the
        // tagged one with the app version, then a bare one.
        settings.userAgentString += String.format("_cT=Android&_cV=${App.appVersion}&_cA=OneDesign")
        settings.userAgentString += "OneDesign"
        TILog.d("UserAgent----" + settings.userAgentString)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webContent, true)
        // Remote debugging of WebView contents follows the app's debug flag and applies to every
        // WebView in the process.
        WebView.setWebContentsDebuggingEnabled(App._showDebug)
        binding.webContent.removeJavascriptInterface("searchBoxJavaBridge_")
        binding.webContent.removeJavascriptInterface("accessibility")
        binding.webContent.removeJavascriptInterface("accessibilityTraversal")
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
    /**
     * The file-chooser callback still waiting for a result, or null when no pick is in progress.
     */
    private var mUploadMessage5: ValueCallback<Array<Uri>>? = null

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // _binding can be null once the view is gone; the progress bar is then not touched.
            // Progress of 100 or more hides it, and anything lower shows it.
            _binding?.run {
                webProgress.setProgress(newProgress)
                if (newProgress >= 100) {
                    webProgress.hide()
                } else {
                    webProgress.show()
                }
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onShowFileChooser(
            mWebView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // A still-pending callback is answered with null first, so the earlier request
            // completes before the new one replaces it.
            if (mUploadMessage5 != null) {
                mUploadMessage5!!.onReceiveValue(null)
                mUploadMessage5 = null
            }
            mUploadMessage5 = filePathCallback
            val intent = fileChooserParams.createIntent()
            // Returning true tells the WebView that the callback will be answered later, through
            // onActivityResult. If no activity can handle the intent, the callback is dropped and
            // false is returned.
            return try {
                startActivityForResult(intent, WebViewModel.FILE_CHOOSE_RESULT_CODE_FOR_21)
                true
            } catch (e: ActivityNotFoundException) {
                mUploadMessage5 = null
                false
            }
        }
    }
    private val mWebViewClient: WebViewClient = object :
        WebViewClient() {
        override fun onPageFinished(webView: WebView, str: String) {
            super.onPageFinished(webView, str)
            TILog.d("loadUrl:----PageFinished>>" + str)
        }

        override fun onPageStarted(webView: WebView, str: String, bitmap: Bitmap?) {
            super.onPageStarted(webView, str, bitmap)
            TILog.d("loadUrl:----onPageStarted>>" + str)
        }

        override fun onReceivedSslError(
            webView: WebView,
            sslErrorHandler: SslErrorHandler,
            sslError: SslError,
        ) {
            // Any certificate error cancels the load, so the page is not shown.
            sslErrorHandler.cancel()
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            val url = request.url.toString()

            // A change to the header map does not reach the issued request; shouldOverrideUrlLoading
            // loads this host with the Referer. The default response is returned either way.
            if (url.startsWith("https://wx.tenpay.com")) {
                // This callback runs off the main thread, so the reload with headers is posted to
                // the view rather than called directly.
                if (request.requestHeaders == null) {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["Referer"] = "kaola.com://"
                    view.post { view.loadUrl(url, headers) }
                } else {
                    request.requestHeaders["Referer"] = "kaola.com://"
                }
                TILog.d("WebViewClient-headers:" + request.requestHeaders)
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val urlStr = request.url.toString()
            TILog.d("loadUrl:----shouldOverrideUrlLoading>>$urlStr")
            val uri = request.url
            // http and https stay in the WebView, a payment page loaded again with its Referer. Every
            // other scheme goes to the system as a browsable VIEW intent.
            return when (uri.scheme) {
                "http", "https" -> if (urlStr.startsWith("https://wx.tenpay.com")) {
                    view.loadUrl(urlStr, hashMapOf("Referer" to "kaola.com://"))
                    true
                } else false
                "weixin", "alipay", "taobao" -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        true
                    } catch (e: Exception) {
                        TILog.e("无法处理的URL Scheme: $urlStr", e)
                        true
                    }
                }
                else -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        true
                    } catch (e: Exception) {
                        TILog.e("无法处理的URL: $urlStr", e)
                        true
                    }
                }
            }
        }
    }

    fun initView() {
        // When the status bar height is positive it becomes the title bar's top padding, and the
        // height grows by the same amount. For example, with a 72px status bar and 41dp equal to
        // 123px, the height becomes 195px.
        val top = statusBarHeight()
        if (top > 0) {
            binding.clTitle.setPadding(0, top, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + top
        }
        initWebView()
        TILog.d("loadUrl:----agreementUrl>>${viewModel.agreementUrl}")
        // The non-null assertion relies on the URL check in onViewCreated having passed.
        binding.webContent.loadUrl(viewModel.agreementUrl!!)
    }

    fun subData() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseResult turns the result code and intent into the picked URIs, or null if the pick
        // was cancelled. The callback is then cleared so that a later chooser starts fresh.
        if (requestCode == WebViewModel.FILE_CHOOSE_RESULT_CODE_FOR_21) {
            mUploadMessage5?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            mUploadMessage5 = null
        }
    }
}
