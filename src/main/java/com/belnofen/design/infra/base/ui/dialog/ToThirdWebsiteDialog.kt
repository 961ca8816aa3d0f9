/*
 * Two-button dialog: the left button dismisses it and runs the optional cancel callback, and the
 * right button dismisses it and runs sure.
 */
package com.belnofen.design.infra.base.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.databinding.DialogToThirdWebsiteHintBinding
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat

class ToThirdWebsiteDialog(val sure: () -> Unit = {}, val cancel: (() -> Unit)? = null) :
    BaseCenterDialog<DialogToThirdWebsiteHintBinding>() {

    init {
        initParams(
            width = (App.getContext().resources.displayMetrics.widthPixels * 0.9).toInt(),
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            animation = R.style.dialogAnimationAlpha,
            theme = R.style.DialogThemeShadow,
            cancel = true,
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater, group: ViewGroup?
    ): DialogToThirdWebsiteHintBinding {
        return DialogToThirdWebsiteHintBinding.inflate(inflater, group, false)
    }

    override suspend fun initData() {
    }

    override suspend fun initView() {
        // This runs from onResume, after onViewCreated has applied cancel = true, so back and
        // outside taps no longer close the dialog; only the two buttons do.
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        binding.tvLeft.clickNoRepeat {
            dismissDialog()
            cancel?.invoke()
        }
        binding.tvRight.clickNoRepeat {
            dismissDialog()
            sure()
        }
    }
}
