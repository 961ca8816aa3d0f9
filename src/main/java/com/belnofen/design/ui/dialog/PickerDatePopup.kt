/*
 * Shows a bottom popup with a date wheel limited to the minTime to maxTime range and starting at
 * createdAt, and hands the chosen time in milliseconds to confirm. initData configures the wheel
 * and records every change into lastSelectTime. The confirm click passes that value on and
 * dismisses the popup.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogPickerDateBinding
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone

@SuppressLint("ViewConstructor")
class PickerDatePopup(
    context: Context,
    val title:String="请选择日期",
    val createdAt:Long=System.currentTimeMillis(),
    val minTime:Long=-629452800L * 1000L,
    val maxTime:Long=System.currentTimeMillis(),
    private val confirm:(Long)->Unit,
):
    BindingBottomPopup<DialogPickerDateBinding>(context){

    /**
     * Starts at createdAt, so confirming without moving the wheel returns the initial time
     * unchanged.
     */
    private var  lastSelectTime:Long=createdAt

    companion object{
        /**
         * Forwards to the constructor, but its minTime default is a different value from the
         * constructor's, so omitting minTime gives a different lower bound depending on which one
         * is called.
         */
        fun create(context: Context,
                   title:String="请选择日期",
                   createdAt:Long=System.currentTimeMillis(),
                   minTime:Long=946690926000L,
                   maxTime:Long=System.currentTimeMillis(),
                   confirm:(Long)->Unit
        ): PickerDatePopup {
            return PickerDatePopup(context = context, title = title, createdAt = createdAt, minTime =  minTime, maxTime = maxTime, confirm = confirm)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_picker_date
    }

    override fun getViewBinding(): DialogPickerDateBinding {
        return DialogPickerDateBinding.bind(popupImplView)
    }

    override fun initData() {
        super.initData()
        binding.datePicker.setDefaultMillisecond(createdAt)
        binding.datePicker.setMinMillisecond(minTime)
        binding.datePicker.setMaxMillisecond(maxTime)

        binding.datePicker.setWrapSelectorWheel(false)
        // Each wheel change overwrites lastSelectTime, so only the latest value reaches confirm.
        binding.datePicker.setOnDateTimeChangedListener { millisecond ->
            this.lastSelectTime=millisecond
        }
    }

    override fun initView() {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // An empty title hides the title view rather than showing a blank one.
        if (title.isEmpty()) {
            binding.tvTitle.gone()
        } else {
            binding.tvTitle.text = title
        }
        binding.tvConfirm.clickNoRepeat {
            this.confirm.invoke(lastSelectTime)
            dismiss()
        }
    }
}
