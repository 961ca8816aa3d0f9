/*
 * Hosts a web page in a WebView, with a title bar laid over or above the page. onViewCreated reads
 * the URL and title from WebViewModel, sizes the title bar, configures the WebView and loads the
 * URL. mWebViewClient sends each navigation through checkUrlScheme, which keeps http pages in the
 * WebView and hands other schemes to external activities. Page starts, back steps and scroll
 * callbacks feed checkLoadStatusBar and updateStatusBar, which share mLastPageTransStatusStyle and
 * mPageScrollTop to switch between a transparent bar over the content and a white bar above it.
 * Image long-presses lead to a download, and file-chooser requests wait in mUploadMessage5 until
 * onActivityResult answers them.
 */
package com.belnofen.design.infra.base.ui.webview.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.gyf.immersionbar.ImmersionBar
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.databinding.FragmentCommonWebviewBinding
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.compponents.OriginalWebView
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.setTintColor
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.AppUtils
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.common.utils.KeyboardUtils
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.util.ScenesJumpHelper

class CommonWebFragment :
    TIBaseVBFragment<FragmentCommonWebviewBinding>() {

    private var mUploadMessage: ValueCallback<Uri?>? = null

    /**
     * Pending callback from onShowFileChooser. It must receive exactly one value, either the
     * picked URIs or null, before it is dropped, so the page is not left waiting on an earlier
     * chooser.
     */
    private var mUploadMessage5: ValueCallback<Array<Uri>>? = null

    /**
     * Scoped to this fragment by viewModels(). It carries mShowUrl, mTitle and mIsAddRightMore,
     * which this fragment both reads and updates as pages load.
     */
    override val viewModel: WebViewModel by viewModels()

    //沉浸式页面路径
    private var mImmersivePaths: MutableList<String> = mutableListOf()

    //默认页面滚动到顶部
    private var mPageScrollTop = true

    //默认沉浸式页面--上一个页面
    private var mLastPageTransStatusStyle = false


    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentCommonWebviewBinding {
        // Passing false leaves attaching the inflated root to the base fragment.
        return FragmentCommonWebviewBinding.inflate(inflater, parent, false)
    }

    /**
     * 初始化WebView 配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // context is null once the fragment is detached, so the progress colours are only set
        // while attached; the bar runs from transparent to the accent colour.
        context?.apply {
            binding.webProgress.setColor(
                ContextCompat.getColor(this, R.color.color_transparent),
                ContextCompat.getColor(this, R.color.color_FF6247)
            )
        }
        // The builder applies its own settings in initView before the direct WebSettings calls
        // below, so wherever they overlap, the lines below take effect.
        binding.webContent.initConfigs().getBuilder()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setCanCache(true)
            .setLinkJumpNewPage(false)
            .initView()
        binding.webContent.isVerticalScrollBarEnabled = true
        binding.webContent.isHorizontalScrollBarEnabled = true
        binding.webContent.overScrollMode = View.OVER_SCROLL_ALWAYS
        // settings is asserted non-null with !!, so a null would throw here, before any page
        // loads.
        val webSettings = binding.webContent.settings
        //充许js脚本访问
        webSettings!!.javaScriptEnabled = true
        // 设置默认字符编码
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadWithOverviewMode = true
        //设置 缓存模式
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.databaseEnabled = true
        // Database storage goes to the app-private "db" directory of the application context.
        webSettings.setDatabasePath(App.context.getDir("db", Context.MODE_PRIVATE).path)
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true// 这个属性是进行是否使用UserAgent中的wide viewport 设置WebView的
        //初始化UA
        webSettings.userAgentString =
            webSettings.userAgentString + String.format("_cT=Android&_cV=${App.appVersion}&_cA=OneDesign")
        // The same marker is appended a second time with no separator. A default agent "X" ends as
        // X followed by the query-style suffix with the app version, then the marker again.
        webSettings.userAgentString = webSettings.userAgentString + "OneDesign"
        TILog.d("UserAgent----${webSettings.userAgentString}")

        // Lets pages in this WebView set and send cookies for other sites, which embedded login or
        // payment frames rely on.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webContent, true)

        // Remote debugging of page content follows App._showDebug.
        WebView.setWebContentsDebuggingEnabled(App._showDebug)

        //移除系统注入的 JS 接口
        binding.webContent.removeJavascriptInterface("searchBoxJavaBridge_")
        binding.webContent.removeJavascriptInterface("accessibility")
        binding.webContent.removeJavascriptInterface("accessibilityTraversal")
        // Lets an https page load http sub-resources instead of blocking them.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // The handler below always returns true, so every long press is consumed and the WebView's
        // own text-selection menu never appears.
        binding.webContent.setOnLongClickListener { v: View? ->
            onWebViewLongClick(binding, this,v!!)
        }

        // Each download is handed to an external browsable activity by URL alone; the agent,
        // disposition, type and length are ignored, and when no activity can take it nothing
        // happens beyond the stack trace.
        binding.webContent.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        binding.webContent.setScrollChangeListener(listener = object :
            OriginalWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {

            }

            // Reaching the top restores the transparent bar only on an immersive page.
            // needChangeHigh is false, so the layout and mLastPageTransStatusStyle stay as they
            // are.
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (mLastPageTransStatusStyle) {
                    updateStatusBar(true, false)
                }
                mPageScrollTop = true
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                // This fires once per departure from the top. For example, t going from 0 to 12
                // switches to the white bar and clears mPageScrollTop; later values such as 40 do
                // nothing until onPageTop sets it again.
                if (mLastPageTransStatusStyle && t > 10 && mPageScrollTop) {
                    updateStatusBar(false, false)
                    mPageScrollTop = false
                }
            }
        })
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress callbacks can arrive after the view is destroyed, so the nullable _binding
            // is used instead of binding.
            _binding?.also {
                it.webProgress.progress = newProgress
                // At 100 or above the bar hides; any lower value shows it again, so a new
                // navigation brings it back.
                if (newProgress >= 100) {
                    it.webProgress.hide()
                } else {
                    it.webProgress.show()
                }
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String) {
            super.onReceivedTitle(view, title)
            // The page title is used only when the ViewModel has none. A title passed in therefore
            // wins, and the first page's title stays through later navigations.
            if (TextUtils.isEmpty(viewModel.mTitle)) {
                viewModel.mTitle = title
                binding.tvTitle.text = viewModel.mTitle
            }
        }

        // For Android  >= 5.0
        @TargetApi(21)
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Any earlier pending request is answered with null before the new callback is stored,
            // so each callback receives exactly one value.
            mUploadMessage5?.onReceiveValue(null)
            if (null != mUploadMessage5) {
                mUploadMessage5 = null
            }
            mUploadMessage5 = filePathCallback
            // createIntent builds the picker intent from the page's accept types; its result
            // arrives in onActivityResult under FILE_CHOOSE_RESULT_CODE_FOR_21.
            val intent: Intent = fileChooserParams.createIntent()
            try {
                startActivityForResult(intent, WebViewModel.FILE_CHOOSE_RESULT_CODE_FOR_21)
            } catch (e: ActivityNotFoundException) {
                // When no activity can pick files, the callback is dropped, and returning false
                // tells the WebView that this client will not invoke it.
                mUploadMessage5 = null
                return false
            }
            return true
        }

    }


    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(p0: WebView?, p1: String?) {
            super.onPageFinished(p0, p1)
            // A null URL leaves the stored mShowUrl unchanged.
            if (p1 != null) {
                viewModel.mShowUrl = p1
            }
            p1?.apply {
                TILog.d("loadUrl:----PageFinished>>${p1}")
                // A finished page whose URL is not http(s) triggers checkBack, which steps back in
                // history or closes the screen.
                if (!p1.startsWith("http")) checkBack()
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            TILog.d("loadUrl:----onPageStarted>>${url}")
            viewModel.mShowUrl = url
            Uri.parse(url).path?.apply {
                checkLoadStatusBar(Uri.parse(url).path!!)
            }
        }

        override fun onReceivedSslError(
            webView: WebView,
            sslErrorHandler: SslErrorHandler,
            sslError: SslError
        ) {
            // Any certificate error cancels the load instead of proceeding.
            sslErrorHandler.cancel()
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url.toString()
            if (url.startsWith("https://wx.tenpay.com")) {
                if (null == request.requestHeaders) {
                    val map: MutableMap<String, String> = HashMap()
                    map["Referer"] = "kaola.com://"
                    view.loadUrl(url, map)
                } else {
                    request.requestHeaders["Referer"] = "kaola.com://"
                }
                TILog.d("WebViewClient-headers:" + request.requestHeaders)
            }
            // The response is always left to the superclass, so resources still load normally;
            // this hook only deals with the Referer for the payment host.
            return super.shouldInterceptRequest(view, request)
        }

        // Returning true stops the WebView from loading the URL itself; false lets it load.
        // checkUrlScheme makes that choice.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            TILog.d("loadUrl:----shouldOverrideUrlLoading>>${url}")
            if (checkUrlScheme(url)) return true
            return false
        }

        // Older string overload with the same rule. The URL is asserted non-null with !!.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            TILog.d("loadUrl:----shouldOverrideUrlLoading2>>${url}")
            if (checkUrlScheme(url!!)) return true
            return false
        }
    }


    /** Links that a page or its bridge (WebViewUtils, TIJavascriptInterface.jumpPage) posts. */
    override fun topics(): Array<String> = super.topics() + "CHECK_URL_TO_NATIVE_PAGE"

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // as? yields null for a non-string payload, and the check below then drops the event.
        val url = event.value as? String
        // Only the page in front routes the link; the bridge calls in on the WebView's thread.
        if (event.name == "CHECK_URL_TO_NATIVE_PAGE" && url != null && isResumed) {
            activity?.also {
                it.runOnUiThread { ScenesJumpHelper.checkJumpByType(it, ScenesJumpHelper.FROM_INTERNAL_LINK, url) }
            }
        }
    }

    private fun initListener() {

        // Close steps back through the page history with checkBack, while back finishes the
        // activity at once.
        binding.ivClose.clickNoRepeat { checkBack() }

        binding.ivBack.clickNoRepeat { activity?.finish() }
    }

    /**
     * finish() does not end this method, so setup continues even after an empty URL; loadUrl is
     * skipped only when mShowUrl is null. initWebView has to run before loadUrl so the clients and
     * settings are in place for the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent(true)
        if (TextUtils.isEmpty(viewModel.mShowUrl)) {
            showToast(getString(R.string.toast_unknown_link))
            activity?.finish()
        }
        initTitleView()
        initWebView()
        viewModel.mShowUrl?.also {
            loadUrl(it)
        }
        initListener()
        activity?.also {
            KeyboardUtils.fixAndroidBug5497(it)
        }
    }


    //检查状态栏
    private fun checkLoadStatusBar(path: String) {
        // Only transitions act. An immersive path reached from a non-immersive page goes
        // transparent, a non-immersive path reached from an immersive page goes white, and a path
        // in the same state as the last page changes nothing.
        if (mImmersivePaths.contains(path) && !mLastPageTransStatusStyle) {
            updateStatusBar(true, true)
        } else if (mLastPageTransStatusStyle && !mImmersivePaths.contains(path)) {
            updateStatusBar(false, true)
        }
    }

    /**
     * needChangeHigh is true for a page change, which moves the content layout and records the new
     * style. It is false for a scroll, which only swaps colours.
     */
    private fun updateStatusBar(
        isTranslucentStatusBar: Boolean, needChangeHigh: Boolean
    ) {
        if (isTranslucentStatusBar) {
            binding.clyTitle.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_transparent
                )
            )
            (binding.rlyContent.layoutParams as RelativeLayout.LayoutParams).addRule(
                RelativeLayout.ALIGN_PARENT_TOP
            )

            binding.ivBack.setTintColor(ContextCompat.getColor(
                    requireContext(), R.color.color_white
                )
            )
            binding.ivClose.setTintColor(ContextCompat.getColor(
                    requireContext(), R.color.color_white
                )
            )

            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_white
                )
            )

            // Light status-bar icons, to contrast with the transparent bar over the page.
            changeStatusBarDarkFont(false)
        } else {
            binding.clyTitle.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_white
                )
            )
            // Only a page change moves the content back below the title bar; a scroll-driven white
            // bar keeps the content under it.
            if (needChangeHigh) {
                (binding.rlyContent.layoutParams as RelativeLayout.LayoutParams).removeRule(
                    RelativeLayout.ALIGN_PARENT_TOP
                )
                (binding.rlyContent.layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.BELOW,
                    R.id.cly_title
                )
            }
            binding.ivBack.setTintColor(ContextCompat.getColor(
                    requireContext(), R.color.color_60black
                )
            )
            binding.ivClose.setTintColor(ContextCompat.getColor(requireContext(), R.color.color_60black)
            )
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_90black
                )
            )

            // When leaving an immersive page, mLastPageTransStatusStyle is still true here because
            // it is updated further down, so dark icons are set for the white bar. A non-immersive
            // page keeps its icons.
            if (mLastPageTransStatusStyle) {
                changeStatusBarDarkFont(true)
            }
        }
        if (needChangeHigh) {
            mLastPageTransStatusStyle = isTranslucentStatusBar
        }
    }

    /**
     * ImmersionBar applies the icon colour only when init() runs.
     */
    private fun changeStatusBarDarkFont(isDarkFont: Boolean) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(isDarkFont)
        immersionBar.init()
    }

    /**
     * 初始化标题View
     */
    private fun initTitleView() {
        // The bar grows by the status-bar height and pads its content down by the same amount, so
        // the 44dp row sits below the status bar. With a 72px status bar at density 3, the height
        // is 72 + 132 = 204px.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            val layoutParams = binding.clyTitle.layoutParams
            layoutParams.height = statusBarHeight + dp2px(44)
            binding.clyTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clyTitle.layoutParams = layoutParams
        }

        binding.tvTitle.text = viewModel.mTitle
        // The extra right-hand icon is a 44dp square added to llyTitleRight.
        if (viewModel.mIsAddRightMore) {
            val imageView = ImageView(context!!)
            imageView.setImageResource(R.drawable.ic_common_more)
            imageView.layoutParams = ViewGroup.LayoutParams(dp2px(44), dp2px(44))
            binding.llyTitleRight.addView(imageView)
            binding.llyTitleRight.clickNoRepeat { }
        }
        // The close button is always made visible, whatever the page.
        binding.ivClose.visible()
    }

    /**
     * 校验 scheme 并做一些操作
     *
     * @param url 地址
     * @return true 不需要继续加载地址 false 继续加载地址
     */
    private fun checkUrlScheme(url: String): Boolean {
        // An empty URL is reported as handled, so nothing loads.
        if (TextUtils.isEmpty(url)) return true
        // http(s) URLs load in the WebView unless they match the customer-service link, which is
        // swallowed, or the payment host, which is reloaded here.
        if (url.startsWith("http")) {
            if (!TextUtils.isEmpty(url)) {
                //"work.weixin.qq.com/kfid/" 微信客服
                if (url.contains("work.weixin.qq.com/kfid")) {
                    return true
                }
            }
            // A payment page is loaded again with its Referer, which shouldInterceptRequest can't add.
            if (url.startsWith("https://wx.tenpay.com")) {
                binding.webContent.loadUrl(url, hashMapOf("Referer" to "kaola.com://"))
                return true
            }
            return false
        }

        // The intent is parsed from the URI with its component and selector cleared, so it can
        // resolve only through the browsable category. Any failure is swallowed, and the URL still
        // counts as handled.
        if (url.contains("alipays://platformapi/startApp")) {
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.component = null
                intent.selector = null
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return true
        }

        // Other URLs naming the payment app go back into the WebView as a plain load.
        if (url.contains("alipay") || url.contains("alipays")) {
            binding.webContent.loadUrl(url)
            return true
        }

        // The app's own scheme is swallowed with no action.
        if (!TextUtils.isEmpty(url) && url.startsWith("kaola://")) {
            return true
        }

        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            // Hyphens are stripped only from phone numbers; "tel:010-1234" becomes "tel:0101234".
            val removed = if (url.startsWith("tel:")) url.replace("-".toRegex(), "") else url
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(removed))
            startActivity(intent)
            return true
        }
        // For any other scheme, the matching app is launched when checkAppInstallStatus allows it.
        // The page then steps back in history, or checkBack closes the screen. If startActivity
        // throws, a toast shows, checkBack runs and false is returned.
        try {
            if (checkAppInstallStatus(url)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            if (binding.webContent.canGoBack()) {
                binding.webContent.goBack()
            } else {
                checkBack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("未获取到对应可跳转应用，请检查是否安装")
            checkBack()
            return false
        }
        return true
    }

    /***
     * 检测三方应用是否安装  如果没有则直接toast提示 并且return false
     */
    private fun checkAppInstallStatus(url: String): Boolean {
        // Only the listed prefixes are checked; a missing app gives a toast and false, and every
        // other URL passes with true.
        if (url.startsWith("weixin://")) {
            if (!AppUtils.isWeChatInstalled(App.context)) {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "微信"
                    )
                )
                return false
            }
        } else if (url.startsWith("tmast://")) {
            if (!AppUtils.isQQDownloaderInstalled(App.context)) {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "应用宝"
                    )
                )
                return false
            }
        } else if (url.startsWith("QQ-mqqwpa//") || url.startsWith("wtloginmqq//")
            || url.startsWith("mqqapi://") || url.startsWith("mqqopensdkapi//")
        ) {
            if (!AppUtils.isQQOrTIMInstalled(App.context)) {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "QQ"
                    )
                )
                return false
            }
        } else if (url.startsWith("alipays://")) {
            if (!AppUtils.isAlipayInstalled(App.context)) {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "支付宝"
                    )
                )
                return false
            }
        }
        return true
    }

    private fun loadUrl(url: String) {
        var url = url
        TILog.d("loadUrl:--------${url}")
        if (url.startsWith("www")) {
            url = "http://$url"
        }
        binding.webContent.loadUrl(url)
        Uri.parse(url).path?.apply {
            checkLoadStatusBar(Uri.parse(url).path!!)
        }
    }


    /**
     * 返回
     */
    fun checkBack() {
        // Back steps are counted in AppSp.webViewCanBackCount, which is incremented on each step.
        // Once it reaches 6, the activity finishes even if history remains.
        if (binding.webContent.canGoBack()) {
            if (AppSp.webViewCanBackCount < 6) {
                // The status bar is matched to the page being returned to before goBack runs,
                // using the builder's record of that page's URL.
                val backUrl: String? = binding.webContent.getBuilder().getBackPageUrl()
                if (!TextUtils.isEmpty(backUrl)) {
                    TILog.d("loadUrl:----backPageUrl>>${backUrl}")
                    backUrl?.apply {
                        Uri.parse(backUrl)?.path?.apply {
                            checkLoadStatusBar(this)
                        }
                    }
                }
                binding.webContent.goBack()
                AppSp.webViewCanBackCount++
            } else {
                activity?.finish()
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * 长按图片弹出保存对话框
     */
    private fun onWebViewLongClick(bind: FragmentCommonWebviewBinding, f: CommonWebFragment, v: View): Boolean {
        // Only image hits offer saving; extra holds the image URL. Every long press is consumed
        // either way.
        f.let {
            val hitTestResult = bind.webContent.hitTestResult
            if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 获取图片的路径
                val saveImgUrl: String? = hitTestResult.extra
                if (!TextUtils.isEmpty(saveImgUrl)) {
                    f.showSaveActionDialog(saveImgUrl!!)
                }
            }
        }
        return true
    }

    /**
     * The dialog offers cancel and save; only confirming starts the download.
     */
    private fun showSaveActionDialog(url: String) {
        showAlertDialog(
            "保存图片",
            null,
            0,
            getString(R.string.common_cancel),
            null,
            "保存",
            false,
        ) { isConfirm ->
            if (isConfirm) {
                downloadPic(url)
            }
        }
    }

    /*
       *下载图片文件
       * @param url
       */
    private fun downloadPic(url: String) {
        // The file goes under "Images" with a name generated for its type. A loading indicator is
        // shown on each progress tick and closed on completion or error. An empty saved path gives
        // a plain toast; otherwise the path is shown for 3000 ms.
        DownloadManagerUtil.getInstance(App.context).apply {
            this.downloadFile(
                url,
                this.generateName(DownloadManagerUtil.FileType.IMAGE, url),
                DownloadManagerUtil.FileType.IMAGE,
                "Images",
                object : DownloadManagerUtil.DownloadListener {
                    override fun onDownloadComplete(filePath: String?) {
                        viewModel.closeLoading()
                        if (filePath == null || filePath.length == 0) {
                            showToast("下载完成")
                        } else {
                            showToast(
                                "下载完成,已保存到：$filePath",
                                3000L
                            )
                        }
                    }

                    override fun onError(error: String) {
                        viewModel.closeLoading()
                        showToast("图片下载失败: $error")
                    }

                    override fun onProgress(progress: Int) {
                        viewModel.showLoading("下载中...")
                    }
                })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WebViewModel.FILE_CHOOSE_RESULT_CODE_FOR_21) {
            // parseResult yields null when the user cancels, which still answers the pending
            // callback before it is cleared.
            mUploadMessage5?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            mUploadMessage5 = null
        }
    }
}
