/*
 * Shows a centered popup with agreement and policy links plus cancel and confirm actions, and
 * reports the user's answer as a Boolean through callback. The two links open CommonWebActivity
 * with a fixed address and a title read from string resources, without closing the popup. Cancel
 * and confirm close it first and then report false or true.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogPrivacyPolicyBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat

class PrivacyPolicyPopup(
    context: Context,
    private val callback: (Boolean) -> Unit
) : BindingCenterPopup<DialogPrivacyPolicyBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_privacy_policy
    }

    override fun getViewBinding(): DialogPrivacyPolicyBinding {
        return DialogPrivacyPolicyBinding.bind(popupImplView)
    }

    override fun initView() {
        binding.tvUserAgreement.clickNoRepeat {
            showUserAgreement()
        }
        
        binding.tvPrivacyPolicy.clickNoRepeat {
            showPrivacyPolicy()
        }
        
        // Dismissing before the callback means the popup is already closing when the caller reacts
        // to the answer.
        binding.tvCancel.clickNoRepeat {
            dismiss()
            callback(false)
        }
        
        binding.tvConfirm.clickNoRepeat {
            dismiss()
            callback(true)
        }
    }
    
    private fun showUserAgreement() {
        // Nothing opens when the popup has no activity, and the page title is resolved through
        // App.context, not the popup's own context.
        activity?.let { activity ->
            CommonWebActivity.start(
                activity,
                "https://docs.example/agreement/1yonghuxieyi.html",
                ContextCompat.getString(App.context,R.string.user_agreement)
            )
        }
    }
    
    private fun showPrivacyPolicy() {
        activity?.let { activity ->
            CommonWebActivity.start(
                activity, 
                "https://docs.example/agreement/2yinsizhengce.html",
                ContextCompat.getString(App.context,R.string.privacy_policy)
            )
        }
    }
}
