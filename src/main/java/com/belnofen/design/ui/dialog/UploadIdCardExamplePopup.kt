/*
 * Shows a centred popup with an example of the ID card upload layout, whose only action, the
 * confirm button, closes it.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogUploadIdCardExampleBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat

@SuppressLint("ViewConstructor")
class UploadIdCardExamplePopup(context: Context) : BindingCenterPopup<DialogUploadIdCardExampleBinding>(context) {
    override fun getImplLayoutId() = R.layout.dialog_upload_id_card_example

    override fun getViewBinding(): DialogUploadIdCardExampleBinding =
        DialogUploadIdCardExampleBinding.bind(popupImplView)

    override fun initView() {
        binding.tvConfirm.clickNoRepeat {
            //确定
            dismiss()
        }
    }
}
