/*
 * Centred popup with a single text field. Chained setters store the title, button labels, cancel
 * visibility and maxLength, and initView copies them into the views once. Confirm passes the
 * entered text to callback and dismisses, or shows a toast when the field is blank. Setters must
 * be called before the popup is shown, since later changes are not read again.
 */
package com.belnofen.design.infra.base.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.View
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.databinding.DialogCenterInputBinding
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat

@SuppressLint("ViewConstructor")
class CenterInputPopup(context: Context,private val callback: (String) -> Unit,private val defaultStr:String? = null): BindingCenterPopup<DialogCenterInputBinding>(context) {

    companion object {
        fun create(context: Context, callback: (String) -> Unit, defaultStr:String? = null): CenterInputPopup {
            return CenterInputPopup(context,callback,defaultStr)
        }
    }

    fun cancelText(text: String): CenterInputPopup {
        this.cancelText = text
        return this
    }

    fun confirmText(text: String): CenterInputPopup {
        this.confirmText = text
        return this
    }

    /**
     * Title and button labels default to empty, so their views stay blank unless the setters are
     * used.
     */
    private var title:String = ""
    private var cancelText:String = ""
    private var confirmText:String = ""
    private var showCancel:Boolean = true
    private var maxLength:Int = 20

    fun maxLength(maxLength:Int):CenterInputPopup{
        this.maxLength = maxLength
        return this
    }

    fun showCancel(showCancel:Boolean):CenterInputPopup{
        this.showCancel = showCancel
        return this
    }

    fun title(title:String):CenterInputPopup{
        this.title = title
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_center_input

    override fun initView() {

        binding.tvTitle.text = title
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText
        // A zero or negative maxLength installs no filter, leaving length unlimited; the default
        // is 20 characters.
        if (maxLength > 0) {
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            binding.etInput.filters = filters
        }
        // Prefilled text gets the cursor placed after its last character.
        if (!defaultStr.isNullOrEmpty()) {
            binding.etInput.setText(defaultStr)
            binding.etInput.setSelection(defaultStr.length)
        }
        binding.tvCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            val content = binding.etInput.text.toString().trim()
            // Whitespace-only input counts as empty, but the callback receives the untrimmed text,
            // so " ab " passes and is delivered as " ab ".
            if (content.isEmpty()) {
                "请输入内容".showToast()
                return@clickNoRepeat
            }
            callback(binding.etInput.text.toString())
            dismiss()
        }
    }

    override fun getViewBinding(): DialogCenterInputBinding {
        return DialogCenterInputBinding.bind(popupImplView)
    }
}
