/*
 * Clickable text span that routes its own text on tap to an in-app web page, the dialer or an
 * email composer, and draws it in a fixed color without underline.
 */
package com.belnofen.design.infra.base.ui.components.span

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.utils.RegexUtils

class NoLineClickSpan(private val mContext: Context, private val text: String) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // Branches run in order, so text that passes the URL check never reaches the phone checks,
        // and text matching no branch makes the tap do nothing.
        if (RegexUtils.checkURL(text)) {
            CommonWebActivity.start(mContext, text)
        } else if (text.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(text))
            mContext.startActivity(intent)
        } else if (RegexUtils.isMobileExact(text) || (RegexUtils.checkPhone(text))) {
            val intent1 = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$text"))
            mContext.startActivity(intent1)
        } else if (text.startsWith("mailto:")) {
            val intent2 = Intent(Intent.ACTION_SENDTO, Uri.parse(text))
            mContext.startActivity(intent2)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Default link styling is applied first so the color and underline settings below override
        // it.
        super.updateDrawState(ds)
        // 设置字体颜色
        ds.color = ContextCompat.getColor(mContext, R.color.color_FF6247)
        // 去除下划线
        ds.isUnderlineText = false
    }
}
