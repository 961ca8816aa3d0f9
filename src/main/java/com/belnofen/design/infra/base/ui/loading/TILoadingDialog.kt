package com.belnofen.design.infra.base.ui.loading

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import com.belnofen.design.infra.base.ui.R

open class TILoadingDialog(
    context: Context,
    private val outSideCancel: Boolean = false
) : AppCompatDialog(context, R.style.LoadingDialog) {

    private var ivLoading: ImageView? = null
    private var tvLoading: TextView? = null

    private var loadingTip: String? = null

    /**
     * The tip is stored before show() because initData reads it in onCreate. onCreate runs once
     * per instance, so a later tip is applied here once the views exist.
     */
    fun show(loadingTip: String? = null) {
        this.loadingTip = loadingTip
        if (tvLoading != null) initData()
        show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * super is called only when outside cancel is enabled; otherwise no touch reaches the dialog content.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (outSideCancel) super.dispatchTouchEvent(ev) else true
    }

    fun initData() {
        tvLoading = findViewById<TextView>(R.id.tv_loading_tips)
        tvLoading?.let {
            val tips = loadingTip
            // Shown only for a non-empty tip; null and "" both hide it, since the length defaults
            // to 0.
            it.isVisible = tips?.length ?: 0 > 0
            it.text = loadingTip
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // A fully transparent background, so only the layout itself is drawn.
            setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
            val screenWidth = context.resources.displayMetrics.widthPixels
            val params = window?.attributes
            params?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            window?.attributes = params
        }
        setContentView(R.layout.dialog_default_loading)
        // Back never cancels, but onBackPressed calls dismiss, so back still closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(outSideCancel)
        initData()
    }
}
