/*
 * Link movement method that can block all touch handling on text. Otherwise it keeps a copy of the
 * latest finger-up event on the view before the standard link handling runs.
 */
package com.belnofen.design.infra.markdown.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import com.belnofen.design.infra.markdown.R

class CustomLinkMovementMethod : LinkMovementMethod() {

    // 如果为false，所有关于text事件的监听都会被消费掉
    var isTextSelectable: Boolean = true
    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {

        // Returning true without calling super consumes every event, so links and selection get no
        // touches.
        if (!isTextSelectable) {
            return true
        }
        //缓存此textview的事件
        if (event != null && event.action == MotionEvent.ACTION_UP && widget != null) {
            //将事件缓存到view的tag中
            widget.setTag(R.id.markwon_text_event, MotionEvent.obtain(event))
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private var sInstance: CustomLinkMovementMethod? = null

        /**
         * Created on first access and then reused, so all callers share one isTextSelectable flag.
         */
        val instance: CustomLinkMovementMethod
            get() {
                if (sInstance == null) {
                    sInstance = CustomLinkMovementMethod()
                }
                return sInstance!!
            }
    }
}
