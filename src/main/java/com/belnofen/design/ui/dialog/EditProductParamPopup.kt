/*
 * Shows a centered dialog for adding or editing one name/value parameter and passes the result to
 * a callback. If an existing ProductParam is given, it sets the confirm label and prefills both
 * input fields. initView wires cancel and confirm to helpers in the companion object. Confirm
 * builds a new ProductParam only when both fields are non-empty after trimming.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogEditProductParamBinding
import com.belnofen.design.deps.service.model.response.ProductParam
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat

@SuppressLint("ViewConstructor")
class EditProductParamPopup(
    context: Context,
    callback: (ProductParam) -> Unit,
    param: ProductParam? = null
) : BindingCenterPopup<DialogEditProductParamBinding>(context) {
    private val param: ProductParam? = param

    companion object {
        /**
         * Takes the callback last so callers can pass it as a trailing lambda; a null param means
         * add mode.
         */
        fun create(
            context: Context,
            param: ProductParam? = null,
            callback: (ProductParam) -> Unit
        ): EditProductParamPopup {
            return EditProductParamPopup(context, callback, param)
        }

        private fun onCancelClick(popup: EditProductParamPopup, view: View) {
            popup.dismiss()
        }

        /**
         * Checks the name before the value, so when both are empty only the name toast appears.
         * Each failed check returns and leaves the dialog open. The callback runs before dismiss
         * and gets a new ProductParam, not the one passed in.
         */
        private fun onConfirmClick(binding: DialogEditProductParamBinding, popup: EditProductParamPopup, view: View) {
            val name = binding.etParamName.text.toString().trim()
            if (name.isEmpty()) {
                showToast("请输入参数名")
                return
            }
            val value = binding.etParamValue.text.toString().trim()
            if (value.isEmpty()) {
                showToast("请输入参数值")
                return
            }

            popup.callback.invoke(ProductParam(AppHelpers.trimmedText(binding.etParamName), AppHelpers.trimmedText(binding.etParamValue)))
            popup.dismiss()
        }
    }

    private val callback: (ProductParam) -> Unit = callback

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_product_param
    }

    override fun initView() {
        val binding = this.binding
        val buttonText = if (param == null) "确认添加" else "确认修改"
        binding.tvConfirm.text = buttonText

        // Set initial values if editing existing param
        param?.let { p ->
            val name = if (p.paramName.length > 6) p.paramName.substring(0, 6) else p.paramName
            // With the name line above, this cuts prefilled text to at most 6 characters for the
            // name and 10 for the value. For example, an 8-character name ABCDEFGH becomes ABCDEF.
            val value = if (p.paramValue.length > 10) p.paramValue.substring(0, 10) else p.paramValue

            binding.etParamName.setText(name)
            binding.etParamValue.setText(value)
            // Puts the cursor after the prefilled value and focuses that field, so editing starts
            // on the value.
            binding.etParamValue.setSelection(value.length)
            binding.etParamValue.requestFocus()
        }

        binding.tvCancel.clickNoRepeat { onCancelClick(this, it) }
        binding.tvConfirm.clickNoRepeat { onConfirmClick(binding, this, it) }
    }

    override fun getViewBinding(): DialogEditProductParamBinding {
        return DialogEditProductParamBinding.bind(popupImplView)
    }
}
