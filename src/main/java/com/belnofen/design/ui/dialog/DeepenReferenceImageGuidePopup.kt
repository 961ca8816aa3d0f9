/*
 * Centered guide popup with a close icon and a square toggle. The toggle flips isChecked and swaps
 * its icon. Closing passes the current isChecked to closeCallback and then dismisses.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogDeepenReferenceImageGuideBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat

/**
 * 深化参考图引导提示弹窗
 * 简单的图片弹窗，包含关闭按钮和复选框
 */
class DeepenReferenceImageGuidePopup(
    context: Context, private val closeCallback: (Boolean) -> Unit
) : BindingCenterPopup<DialogDeepenReferenceImageGuideBinding>(context) {

    /**
     * Starts false, so closing without touching the toggle passes false to closeCallback.
     */
    var isChecked: Boolean = false

    override fun getImplLayoutId(): Int = R.layout.dialog_deepen_reference_image_guide

    override fun getViewBinding(): DialogDeepenReferenceImageGuideBinding = DialogDeepenReferenceImageGuideBinding.bind(popupImplView)

    override fun initView() {
        // 关闭按钮点击事件
        binding.ivClose.clickNoRepeat {
            // 关闭弹窗
            closeCallback(isChecked)
            dismiss()
        }

        // 复选框点击事件 - 改变图标
        binding.ivCheckShowFrequency.clickNoRepeat {
            // The icon is chosen from the value before the flip, so the new icon matches the new
            // value of isChecked.
            if (isChecked) {
                // 如果已经被选中，恢复为未选中状态
                binding.ivCheckShowFrequency.setImageResource(R.drawable.ic_switch_square_unchecked)
            } else {
                // 如果未被选中，更改为选中状态
                binding.ivCheckShowFrequency.setImageResource(R.drawable.ic_switch_square_checked)
            }
            // 切换状态
            isChecked = !isChecked
        }
    }
}
