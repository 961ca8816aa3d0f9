/*
 * Draws one code block from a CodeSpan as a rounded card whose text scrolls sideways, with a small
 * round copy button pinned to the card's top-right corner. Both the shown text and the copied text
 * come from codeSpan.composeCode.text, and a tap on the button hands that text to the optional
 * listener.
 */
package com.belnofen.design.infra.markdown.view

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belnofen.design.infra.base.ui.compose.clickableX
import com.belnofen.design.infra.base.ui.compose.theme.TITheme
import com.belnofen.design.infra.markdown.OnCodeCopyListener
import com.belnofen.design.infra.markdown.R
import com.belnofen.design.infra.markdown.code.CodeSpan

/**
 * Modifier order matters here: the 12dp vertical and 56dp/16dp side paddings come before
 * background, so they sit outside the card, while the final 8dp vertical padding sits inside it.
 */
@Composable
fun CodeMarkdown(
    modifier: Modifier = Modifier,
    codeSpan: CodeSpan,
    listener: OnCodeCopyListener? = null
) {
    //添加上下间距
    Box(
        modifier = modifier.padding(vertical = 12.dp)
            .padding(start = 56.dp, end = 16.dp)
            .background(
                color = TITheme.colors.fillSecondBackgroundColor,
                shape = RoundedCornerShape(10.dp)
            ).padding(vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val codeText = codeSpan.composeCode.text
        //可横向滚动的代码内容
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The spacers at both ends of the scrolling row keep a 16dp inset that scrolls along
            // with the text, so the text does not touch the card's edges.
            Spacer(Modifier.size(16.dp))
            Text(
                text = codeText,
                color = TITheme.colors.textMainColor,
                fontSize = 18.sp,
                lineHeight = 27.sp,
            )
            Spacer(Modifier.size(16.dp))
        }
        //右上角按钮事件
        Box(
            modifier = Modifier.padding(top = 8.dp, end = 16.dp).size(24.dp).align(Alignment.TopEnd)
                    .clip(CircleShape).background(TITheme.colors.fillNormalColor)
                    .clickableX {
                // With no listener the button still shows and takes taps but does nothing; the
                // text is read again at tap time rather than taken from codeText.
                listener?.onCopy(codeSpan.composeCode.text)
            }, contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = "copy",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
