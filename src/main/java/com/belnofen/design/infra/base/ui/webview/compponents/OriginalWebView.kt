package com.belnofen.design.infra.base.ui.webview.compponents

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ActionMode
import android.webkit.WebView
import com.belnofen.design.infra.base.ui.webview.utils.WebViewUtils
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.log.TILog

/**
 * Custom WebView for handling HTML content with intelligent styling
 */
class OriginalWebView : WebView {
    /**
     * Set by initConfigs. getBuilder recreates it if it is null, and setWebViewLoadCallBack drops
     * the callback in that case.
     */
    private var mBuilder: WebViewUtils.Builder? = null
    /**
     * When this is null, scroll events are only logged.
     */
    private var mOnScrollChangeListener: OnScrollChangeListener? = null

    /**
     * Each constructor runs initConfigs after super, so the view gets the same setup whether it is
     * built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        initConfigs()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initConfigs()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initConfigs()
    }

    /**
     * Check if the HTML is product content carrying data-id and data-sub-title attributes
     */
    @Suppress("unused")
    private fun isComplexProductHTML(html: String): Boolean {
        // Plain substring tests: both markers may appear anywhere, even in text or unrelated
        // attributes, and still match.
        return html.contains("data-id") && html.contains("data-sub-title")
    }

    private fun isParagraphImageHTML(html: String): Boolean {
        // The markers "<p>" and "shop-editor-zone-insert" must both be present.
        return html.contains("<p>") && html.contains("shop-editor-zone-insert")
    }

    /**
     * Check if the HTML is a simple image-based content (wscnph)
     */
    @Suppress("unused")
    private fun isSimpleImageHTML(html: String): Boolean {
        return html.contains("<p>") && html.contains("wscnph")
    }

    /**
     * Check if the HTML contains table layouts
     */
    @Suppress("unused")
    private fun isTableLayoutHTML(html: String): Boolean {
        // Only the exact spacing "width: 790px" matches, so "width:790px" is not seen as a table
        // layout.
        return html.contains("<table") && html.contains("width: 790px")
    }

    /**
     * The raw string's ${'$'} yields a literal dollar sign, so the placeholder is "%1$s". replace
     * scans only the template, so a "%1$s" inside html is inserted as it stands and is not
     * substituted again.
     */
    private fun wrapComplexProductHTML(html: String): String {
        return """<!DOCTYPE html><html lang="en"><head>    <meta name="color-scheme" content="dark light"/>    <meta charset="UTF-8">    <meta name="viewport" content="width=device-width,initial-scale=1.0, user-scalable=no">    <meta http-equiv="X-UA-Compatible" content="IE=edge">    <title>Document</title>    <style>        {margin: 0 !important;padding: 0 !important;box-sizing: border-box !important;}        html, body { margin: 0; padding: 0; width: 100%;background-color: #fff;overflow-x: hidden;-webkit-text-size-adjust: 100%;}        div { max-width: 100% !important; width: 100% !important; overflow: visible !important;}        div[style*="width: 790px"] { display: block !important; width: 100% !important; max-width: 100% !important;}        div[style*="display: inline-block"] { display: block !important; width: 100% !important; max-width: 100% !important;}        img { display: block !important; width: 100% !important; max-width: 100% !important; height: auto !important; }        img:not([class]) { display: block !important; width: 100% !important; max-width: 100% !important; height: auto !important; }        .wscnph { width: 100% !important; max-width: 100% !important; height: auto !important; }        .screenshot._m { width: 100% !important; text-align: center;}    </style></head><body> %1${'$'}s</body></html>""".replace(
            "%1\$s", html
        )
    }

    @Suppress("unused")
    private fun wrapSimpleImageHTML(html: String): String {
        // Divs get width auto here rather than 100%, so only divs styled "width: 790px" are
        // stretched to full width.
        return """<!DOCTYPE html><html lang="en"><head>    <meta name="color-scheme" content="dark light"/>    <meta charset="UTF-8">    <meta name="viewport" content="width=device-width,initial-scale=1.0, user-scalable=no">    <meta http-equiv="X-UA-Compatible" content="IE=edge">    <title>Document</title>    <style>        {margin: 0 !important;padding: 0 !important;box-sizing: border-box !important;}        html, body { margin: 0; padding: 0; width: 100%;background-color: #fff;overflow-x: hidden;-webkit-text-size-adjust: 100%;}        div { max-width: 100% !important; width: auto !important; }        div[style*="width: 790px"] { width: 100% !important; max-width: 100% !important;}        div[style*="display: inline-block"] { max-width: 100% !important;}        img { display: block !important; width: 100% !important; max-width: 100% !important; height: auto !important; }        .wscnph { width: 100% !important; max-width: 100% !important; height: auto !important; }        .screenshot._m { width: 100% !important; text-align: center;}    </style></head><body> %1${'$'}s</body></html>""".replace(
            "%1\$s", html
        )
    }

    /**
     * Create specific wrapper for table layouts
     */
    @Suppress("unused")
    private fun wrapTableLayoutHTML(html: String): String {
        // This template resets margin and padding on every element and collapses table borders,
        // then shrinks tables styled "width: 790px" to the screen width.
        return """<!DOCTYPE html><html lang="en"><head>    <meta name="color-scheme" content="dark light"/>    <meta charset="UTF-8">    <meta name="viewport" content="width=device-width,initial-scale=1.0, user-scalable=no">    <meta http-equiv="X-UA-Compatible" content="IE=edge">    <title>Document</title>    <style>        * {margin: 0 !important; padding: 0 !important; box-sizing: border-box !important;}        html, body { margin: 0; padding: 0; width: 100%;background-color: #fff;overflow-x: hidden;-webkit-text-size-adjust: 100%;}        table { width: 100% !important;max-width: 100% !important;border-collapse: collapse !important;border-spacing: 0 !important;}        td  { padding: 0 !important; margin: 0 !important;display: table-cell !important;}        tr  { display: table-row !important;}        img { display: block !important; width: 100% !important; max-width: 100% !important; height: auto !important; }        table[style*="width: 790px"] { width: 100% !important; max-width: 100% !important;}    </style></head><body> %1${'$'}s</body></html>""".replace(
            "%1\$s", html
        )
    }

    /**
     * Wrap HTML with the default styling
     */
    private fun wrapDefaultHTML(html: String) =
        """<!DOCTYPE html><html lang="en"><head>    <meta name="color-scheme" content="dark light"/>    <meta charset="UTF-8">    <meta name="viewport" content="width=device-width,initial-scale=1.0, user-scalable=no">    <meta http-equiv="X-UA-Compatible" content="IE=edge">    <title>Document</title>    <style>        * {margin: 0 !important; padding: 0 !important; box-sizing: border-box !important;}        html, body { margin: 0; padding: 0; width: 100%;background-color: #fff;overflow-x: hidden;-webkit-text-size-adjust: 100%;}        p { margin: 0 !important; padding: 0 !important; line-height: 1 !important;}        img { display: block !important; width: 100% !important; max-width: 100% !important; height: auto !important; }    </style></head><body> %1${'$'}s</body></html>""".replace(
            "%1\$s", html
        )

    /**
     * Wrap HTML with a template picked by the markers found in it
     */
    @Suppress("unused")
    private fun wrapHTMLStringBasedOnContent(html: String): String {
        // Choose appropriate wrapper based on content type
        return when {
            // The first matching branch wins. HTML that has "<p>", "wscnph", "data-id" and
            // "data-sub-title" gets the simple-image template, not the product one.
            isSimpleImageHTML(html) -> {
                wrapSimpleImageHTML(html)
            }

            isComplexProductHTML(html) -> {
                wrapComplexProductHTML(html)
            }

            isTableLayoutHTML(html) -> {
                wrapTableLayoutHTML(html)
            }

            // The paragraph-image branch and the else branch both return wrapDefaultHTML, so this
            // check does not change the output.
            isParagraphImageHTML(html) -> {
                wrapDefaultHTML(html)
            }

            else -> {
                wrapDefaultHTML(html)
            }
        }
    }

    /**
     * Only delegates to WebView.draw and adds no drawing.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    @Suppress("unused")
    fun getBuilder(): WebViewUtils.Builder {
        // Lazy creation for callers reached before initConfigs has stored a builder. The returned
        // instance is the same one setWebViewLoadCallBack configures.
        if (mBuilder == null) {
            mBuilder = WebViewUtils.Builder(context, this)
        }
        return mBuilder!!
    }

    /**
     * Public and returns this so calls can be chained. Calling it again builds a new Builder, and
     * a load callback passed to the old builder through setWebViewLoadCallBack is not passed to
     * the new one.
     */
    fun initConfigs(): OriginalWebView {
        val isDebug = App._showDebug
        // setWebContentsDebuggingEnabled is static, so this applies to every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(isDebug)
        // Turns off the overscroll glow and bounce at the edges.
        overScrollMode = OVER_SCROLL_NEVER
        mBuilder = WebViewUtils.Builder(context, this)
            .initView() // initialize common settings
        return this
    }

    /**
     * 方便封装使用,自动判断 data 和 url 并区分 encoding
     */
    @JvmOverloads
    fun loadDataOrUrl(
        data: String,
        mimeType: String? = "text/html",
        encoding: String? = "utf-8"
    ) {
        if (data.startsWith("http://") || data.startsWith("https://")) loadUrl(data)
        else {
            // Wrap bare HTML fragments in a full document; complete documents are loaded as they are
            val wrappedHtml = if (!data.contains("<html>") && !data.contains("</html>")) {
                """<!DOCTYPE html><html lang="en"><head>    <meta name="color-scheme" content="dark light"/>    <meta charset="UTF-8">    <meta name="viewport" content="width=device-width,initial-scale=1.0, user-scalable=no">    <meta http-equiv="X-UA-Compatible" content="IE=edge">    <title>Document</title>    <style>        body { display: block !important; margin: 0; padding: 0; }        img { display: block !important; width: 100% !important; max-width: 100% !important; height: auto !important; }        div { max-width: 100% !important; width: auto !important; }    </style></head><body> %1${'$'}s</body></html>""".replace(
                    "%1\$s", data
                )
            } else data
            // The data is wrapped only when neither "<html>" nor "</html>" appears. A document
            // opened with "<html lang=...>" still contains "</html>" and passes through unwrapped.
            // A null base URL means relative links and images have no host to resolve against.
            loadDataWithBaseURL(null, wrappedHtml, mimeType, encoding, null)
        }
    }

    /**
     * 描述：监听滚动事件回调
     */
    interface OnScrollChangeListener {
        /** 页面到底回调  */
        fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int)

        /** 页面到头回调  */
        fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int)

        /** 非到底或非到头回调回调  */
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * contentHeight is in CSS pixels, and scale converts it to view pixels. For example, with
     * contentHeight 1000, scale 2.0, height 800 and scrollY 1197, |2000 - 1997| = 3 < 5, so this
     * reports onPageEnd. Bottom is tested before top, so a page whose scaled height is within 5
     * pixels of the view height reports end even at scrollY 0.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        //适配滚动到底和滚动到头的监听
        if (Math.abs((this.contentHeight * scale - (height + scrollY)).toDouble()) < 5) {
            //到底
            TILog.d("OriginalWebView:----onScrollChanged:到底了--" + l + "--" + t + "--" + oldl + "--" + oldt)
            // Each branch checks the listener before calling it, so scrolling without a listener
            // is safe.
            if (null != mOnScrollChangeListener) {
                mOnScrollChangeListener!!.onPageEnd(l, t, oldl, oldt)
            }
        } else if (scrollY == 0) {
            //到头
            TILog.d("OriginalWebView:----onScrollChanged:到顶了---" + l + "--" + t + "--" + oldl + "--" + oldt)
            if (null != mOnScrollChangeListener) {
                mOnScrollChangeListener!!.onPageTop(l, t, oldl, oldt)
            }
        } else {
            //中间
            TILog.d("OriginalWebView:----onScrollChanged:" + l + "--" + t + "--" + oldl + "--" + oldt)
            if (null != mOnScrollChangeListener) {
                mOnScrollChangeListener!!.onScrollChanged(l, t, oldl, oldt)
            }
        }
    }

    /**
     * Passing null removes the listener. Returns this for chaining.
     */
    fun setScrollChangeListener(listener: OnScrollChangeListener?): OriginalWebView {
        this.mOnScrollChangeListener = listener
        return this
    }

    /**
     * Forwards to the stored builder. If mBuilder is null, the callback is silently ignored.
     */
    fun setWebViewLoadCallBack(back: WebViewUtils.Builder.WebViewLoadCallBack?): OriginalWebView {
        if (mBuilder != null)
            mBuilder!!.setWebViewLoadCallBack(back)
        return this
    }

    /**
     * Both overrides only log and delegate, returning whatever WebView returns, including null.
     */
    override fun startActionMode(callback: ActionMode.Callback): ActionMode? {
        TILog.d("OriginalWebView:----startActionMode")
        val mode: ActionMode? = super.startActionMode(callback)
        return mode
    }

    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode? {
        TILog.d("OriginalWebView:----startActionMode1")
        val mode: ActionMode? = super.startActionMode(callback, type)
        return mode
    }

}
