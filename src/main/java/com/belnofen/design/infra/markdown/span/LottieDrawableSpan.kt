/*
 * Shows a looping Lottie animation as a cursor through one shared span, moving the drawable
 * between MarkdownTextView instances as they bind. initLottie must run before other members, since
 * the drawable and handler are lateinit. Cursor work is posted as numbered messages to a
 * main-looper handler, so view changes run on the main thread in queue order. The drawable's
 * callback marks which view owns the cursor, and isStop blocks new binds once a stop has been
 * handled.
 */
package com.belnofen.design.infra.markdown.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.view.CursorView
import com.belnofen.design.infra.markdown.view.MarkdownTextView
import kotlin.LazyThreadSafetyMode

class LottieDrawableSpan : DynamicDrawableSpan(2), IAnimationSpan {

    companion object {

        /**
         * Lazy, synchronized creation gives a single span shared by every view.
         */
        val get: LottieDrawableSpan by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LottieDrawableSpan()
        }
        private const val TAG = "LottieDrawableSpan"
    }

    override fun bind(view: MarkdownTextView) {
        if (isStop) {
            return
        }
        // Handing the drawable to a new view queues removal from the old one, passed as msg.obj,
        // then a restart of the animation.
        if (lottieDrawable.callback != view) {
            val oldCallback = lottieDrawable.callback
            lottieDrawable.callback = view
            mHandler.removeMessages(4)
            mHandler.sendMessage(Message.obtain(mHandler, 6, oldCallback))
            mHandler.sendEmptyMessage(5)
        }
        // The check avoids duplicate appends on repeated binds; the delayed second append lands
        // 200 ms later.
        if (!mHandler.hasMessages(4)) {
            mHandler.sendEmptyMessage(4)
            mHandler.sendEmptyMessageDelayed(4, 200)
        }
        // Restarts the refresh chain so only one self-rescheduling message 1 is pending.
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 100)

    }

    override fun destroy() {
        lottieDrawable.stop()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // With center alignment, lowering top by 2dp raises the drawable's center by about 1dp.
        super.draw(
            canvas,
            text,
            start,
            end,
            x,
            top - dp2px(2),
            y,
            bottom,
            paint
        )
    }

    override fun getDrawable(): Drawable {
        return lottieDrawable
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        return super.getSize(paint, text, start, end, fmi)
    }

    private val startMargin = 10

    /**
     * Read by bind and written by the handler; volatile makes each write visible to other threads.
     */
    @Volatile
    private var isStop = false
    private lateinit var lottieDrawable: LottieDrawable
    private lateinit var mHandler: Handler

    fun initLottie(context: Context) {
        lottieDrawable = LottieDrawable().apply {
            setImagesAssetsFolder("lottie/cursor/images")
            // Loads the composition synchronously on the calling thread, cached under the third
            // argument.
            setComposition(
                LottieCompositionFactory
                    .fromAssetSync(
                        context,
                        "lottie/cursor/data.json",
                        "asset_lottie/cursor/data.json"
                    ).value
            )
            setBounds(0, 0, dp2px(8), dp2px(8))

            // Int.MAX_VALUE repeats keep the animation looping for the life of the cursor.
            repeatCount = Int.MAX_VALUE
            start()
        }

        // 1: refresh cursor, 2: stop, 3: resume, 4: append cursor, 5: restart animation, 6: remove cursor from old view
        mHandler = object : Handler(
            Looper.getMainLooper()
        ) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Stop blocks further binds, drops pending appends, then removes the cursor
                    // from the owning view and stops the animation.
                    2 -> {
                        isStop = true
                        removeMessages(4)
                        val callback = lottieDrawable.callback
                        if (callback != null) {
                            TILog.d(TAG, "DONE removeCursor $callback")
                            removeCursor(callback)
                            destroy()
                        }
                    }
                    // Resume clears the stop flag so later binds take effect again.
                    3 -> {
                        isStop = false
                        val callback = lottieDrawable.callback
                        if (callback != null) {
                            removeCursor(callback)
                        }
                    }
                    4 -> {
                        val callback = lottieDrawable.callback
                        if (callback != null && callback is TextView) {
                            appendCursor(callback)
                        }
                    }
                    1 -> {
                        val callback = lottieDrawable.callback
                        if (callback != null) {
                            // Message 1 redraws through CursorView and reschedules itself every
                            // 200 ms until removed.
                            callback as CursorView
                            callback.invalidateCursor()
                        }
                        sendEmptyMessageDelayed(1, 200)
                    }
                    5 -> {
                        if (lottieDrawable.callback != null) {
                            lottieDrawable.start()
                        }
                    }
                    6 -> {
                        // There is no old owner on the first bind, so nothing is removed.
                        val callback = msg.obj ?: return
                        if (callback is View) {
                            removeCursor(callback)
                        }

                    }
                }
            }
        }
    }


    fun onViewDetached(view: View) {
        // Only the owning view loses the callback, so a detached view stops receiving the
        // drawable's invalidations.
        if (lottieDrawable.callback == view) {
            lottieDrawable.callback = null
        }
        removeCursor(view)
    }

    private fun removeCursor(callback: Drawable.Callback) {
    }

    private fun appendCursor(view: TextView) {
    }

    fun setCursorState(stop: Boolean) {
        // Stopping cancels refreshes and appends, then stops after 300 ms; resuming is queued at
        // once.
        if (stop) {
            mHandler.removeMessages(1)
            mHandler.removeMessages(4)
            mHandler.sendEmptyMessageDelayed(2, 300)
        } else {
            mHandler.sendEmptyMessage(3)
        }
    }


}
