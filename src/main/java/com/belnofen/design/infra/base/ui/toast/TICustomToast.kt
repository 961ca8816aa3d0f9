/*
 * Shows one custom-layout toast at a time, centred on screen, from any thread, and hides it after
 * a caller-given delay. showToast moves to the main looper when needed. showOnMainThread drops a
 * repeat of the last message inside one second, cancels the current toast and its pending hide
 * job, and shows a new Toast with the inflated layout. It then launches a coroutine on AppScope
 * that cancels the toast after the given duration.
 */
package com.belnofen.design.infra.base.ui.toast

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.AppScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TICustomToast {
    private var delayJob: Job? = null
    private const val TOAST_DEBOUNCE_MILLIS = 1000L

    private var lastMessage: String? = null
    private var lastShowTime: Long = 0

    private var toast: Toast? = null
    fun cancelToast() {
        delayJob?.cancel()
        toast?.cancel()
    }

    private fun showOnMainThread(message: String, duration: Long) {
        val currentTime = System.currentTimeMillis()
        // The same text within 1000 ms is ignored: shown at t=0, a repeat at t=800 is dropped,
        // while one at t=1200 shows. Different text always passes.
        if (message == lastMessage && currentTime - lastShowTime < TOAST_DEBOUNCE_MILLIS) return

        lastMessage = message
        lastShowTime = currentTime
        // The old hide job is cancelled with the old toast; otherwise it could cut the new toast
        // short.
        cancelToast()
        val inflate = LayoutInflater.from(App.getContext()).inflate(R.layout.toast_top_innovation, null, false)

        inflate.findViewById<TextView>(R.id.toast_message)!!.text = message

        toast = Toast(App.getContext()).apply {
            view = inflate
            // LENGTH_LONG only sets the system maximum; the visible time is set by delayJob below,
            // which cancels the toast after duration.
            setDuration(Toast.LENGTH_LONG)
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }

        delayJob = AppScope.launch {
            delay(duration)
            cancelToast()
        }
    }

    fun showLongerToast(message: String) {
        showToast(message, duration = 3000L)

    }

    fun showToast(message: String, duration: Long = 1000L) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMainThread(message, duration)
        } else {
            // Posting keeps layout inflation and Toast calls on the main thread.
            Handler(Looper.getMainLooper()).post {
                showOnMainThread(message, duration)
            }
        }
    }
}
