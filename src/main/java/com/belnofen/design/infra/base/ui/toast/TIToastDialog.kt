/*
 * Shows a message in a dialog that cannot be touched, focused or cancelled, using the toast
 * layout, and dismisses it after a computed delay. show(message, duration) stores the text and
 * clamps the duration. If the dialog is not showing, it goes through the overridden show;
 * otherwise only the text changes and the timer restarts. The timer is message 0 on a main-looper
 * Handler whose callback is this dialog, so handleMessage dismisses it. Detaching from the window
 * drops any pending message.
 */
package com.belnofen.design.infra.base.ui.toast

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.belnofen.design.infra.base.ui.R

class TIToastDialog(context: Context) : AppCompatDialog(context, R.style.DialogTheme), Handler.Callback {
    private var message: String? = null
    private var duration = DELAY_SHORT_TIME
    private var tvMessage: TextView? = null


    private val handler = Handler(Looper.getMainLooper(), this)

    /**
     * Removing the pending message first restarts the countdown rather than queuing a second
     * dismiss.
     */
    private fun autoDismiss(duration: Long) {
        handler.apply {
            removeMessages(0)
            sendEmptyMessageDelayed(0, duration)
        }
    }

    /**
     * An explicit duration is clamped to 1000..5000: 500 becomes 1000, 8000 becomes 5000, and 2500
     * stays. A null duration picks 2000 for messages over 30 characters and 1000 otherwise.
     */
    private fun fixDuration(message: String, duration: Long?): Long {
        return when {
            duration != null -> {
                when {
                    duration < DELAY_SHORT_TIME -> DELAY_SHORT_TIME
                    duration > MAX_SHOW_TIME -> MAX_SHOW_TIME
                    else -> duration
                }
            }

            message.length > 30 -> DELAY_LONG_TIME
            else -> DELAY_SHORT_TIME
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        dismiss()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let touches pass through the dialog and keep focus with the window behind
        // it.
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        setContentView(R.layout.toast_top_innovation)

        tvMessage = findViewById(R.id.toast_message)
        // show(message, duration) stores the text before the first show triggers onCreate, so it
        // is already available here.
        tvMessage?.text = message
        // 不可取消（点击外部或按返回键都不消失）
        setCancelable(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeMessages(0)
    }

    override fun show() {
        // A bare show() with no stored message shows nothing.
        if (message.isNullOrEmpty()) return
        super.show()
        // onCreate runs only once, so the text is set again here for later shows of the same
        // dialog.
        tvMessage?.text = message
        autoDismiss(duration)
    }

    fun showLonger(message: String) {
        show(message, DELAY_LONGER_TIME)
    }

    fun show(message: String, duration: Long? = null) {
        this.message = message
        this.duration = fixDuration(message, duration)
        if (!isShowing) {
            show()
            return
        }
        tvMessage?.text = message
        autoDismiss(this.duration)
    }

    companion object {
        const val DELAY_LONGER_TIME = 3000L
        const val DELAY_LONG_TIME = 2000L
        const val DELAY_SHORT_TIME = 1000L
        const val MAX_SHOW_TIME = 5000L
    }
}
