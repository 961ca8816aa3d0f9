/*
 * Shows a centered alert dialog with a title, optional content and cancel and confirm buttons, and
 * reports the choice through callback: true for confirm, false for cancel or close. The chained
 * setters only store values. initView reads them once to fill the binding, so setter calls made
 * after the view is built don't change it. Either button can be locked behind a countdown
 * coroutine that ticks once per second, and dismiss cancels these coroutines.
 */
package com.belnofen.design.infra.base.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.databinding.DialogCenterAlertBinding
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class AlertPopup(context: Context, private val callback: (Boolean) -> Unit) :
    BindingCenterPopup<DialogCenterAlertBinding>(context) {

    companion object {
        fun create(context: Context, callback: (Boolean) -> Unit): AlertPopup {
            return AlertPopup(context, callback);
        }
    }

    private var title: String = ""
    private var content: CharSequence = ""
    private var cancelText: String = ""
    private var confirmText: String = ""
    /**
     * Seconds left before the button accepts clicks. Null or zero means no lock. The countdown
     * coroutine rewrites this value and leaves it at -1 when done.
     */
    private var cancelCountdownTime: Int? = null
    private var confirmCountdownTime: Int? = null
    private var showCancel: Boolean = true
    private var gravity: Int = Gravity.CENTER
    private val countdownJobs = mutableListOf<Job>()

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_center_alert
    }

    override fun getViewBinding(): DialogCenterAlertBinding {
        return DialogCenterAlertBinding.bind(popupImplView)
    }

    override fun initView() {
        with(binding) {
            tvTitle.text = title
            if (content.isEmpty()) {
                tvContent.gone()
            } else {
                tvContent.text = content
                tvContent.gravity = gravity
                tvContent.visible()
            }
            tvCancel.text = cancelText
            tvConfirm.text = confirmText
            // Cancel is hidden when it has no label or when showCancel is false. In that case
            // callback(false) can still come from the close icon.
            tvCancel.visibility =
                if (cancelText.isEmpty() || !showCancel) View.GONE else View.VISIBLE
            tvCancel.clickNoRepeat {
                // Clicks made during a countdown are dropped, not queued. The dialog is dismissed
                // before the callback runs.
                if ((cancelCountdownTime ?: 0) <= 0) {
                    dismiss()
                    callback(false)
                }
            }
            tvConfirm.clickNoRepeat {
                if ((confirmCountdownTime ?: 0) <= 0) {
                    dismiss()
                    callback(true)
                }
            }
            if ((cancelCountdownTime ?: 0) > 0 || (confirmCountdownTime ?: 0) > 0) {
                startCountdown()
            }
            // This choice is made once, when the view is built. A pending cancel countdown hides
            // the close icon, and nothing here shows it again later.
            if ((cancelCountdownTime ?: 0) > 0) {
                ivClose.gone()
            } else {
                ivClose.visible()
                ivClose.clickNoRepeat {
                    dismiss()
                    callback(false)
                }
            }
        }
    }

    private fun startCountdown() {
        cancelCountdownTime?.takeIf { it > 0 }?.let {
            countdownJobs += lifecycleScope.launch {
                // With 3, the label shows (3s), (2s) and (1s) one second apart. The field reaches
                // 0 after three seconds, which unlocks clicks just as the plain label appears. The
                // final pass then sets the field to -1.
                for (i in it downTo 0) {
                    binding.tvCancel.text = "$cancelText${if (i != 0) "(${i}s)" else ""}"
                    delay(1000)
                    cancelCountdownTime = i - 1
                }
            }
        }
        confirmCountdownTime?.takeIf { it > 0 }?.let {
            countdownJobs += lifecycleScope.launch {
                for (i in it downTo 0) {
                    binding.tvConfirm.text = "$confirmText${if (i != 0) "(${i}s)" else ""}"
                    delay(1000)
                    confirmCountdownTime = i - 1
                }
            }
        }
    }

    fun title(title: String): AlertPopup {
        this.title = title
        return this
    }

    /**
     * Null or empty input keeps the earlier content. Because of this, content can't be reset to
     * empty once set, and initView hides the content view only while it stays empty.
     */
    fun content(content: CharSequence? = null): AlertPopup {
        if (!content.isNullOrEmpty()) {
            this.content = content
        }
        return this
    }

    /**
     * Each argument is applied only when present. Passing null or an empty string keeps the
     * earlier value.
     */
    fun cancelText(cancelText: String? = null, cancelCountdownTime: Int? = null): AlertPopup {
        if (!cancelText.isNullOrEmpty()) {
            this.cancelText = cancelText
        }
        if (cancelCountdownTime != null) {
            this.cancelCountdownTime = cancelCountdownTime
        }
        return this
    }

    /**
     * Unlike cancelText, this always overwrites both fields. Omitting the countdown clears one
     * that was set earlier.
     */
    fun confirmText(text: String, confirmCountdownTime: Int? = null): AlertPopup {
        this.confirmText = text
        this.confirmCountdownTime = confirmCountdownTime
        return this;
    }

    fun showCancel(showCancel: Boolean): AlertPopup {
        this.showCancel = showCancel
        return this
    }

    fun contentGravity(gravity: Int): AlertPopup {
        this.gravity = gravity
        return this
    }

    override fun dismiss() {
        // Cancels the countdown coroutines before the base dismissal, so none of them keeps
        // writing to the bound labels after the dialog closes.
        countdownJobs.forEach {
            it.cancel()
        }
        countdownJobs.clear()
        super.dismiss()
    }
}
