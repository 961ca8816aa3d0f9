/*
 * Bottom sheet that explains point costs; the confirm button only dismisses it. initData fills
 * tvContent from BusinessConstant.settings, using integralRule when settings provide one.
 * Otherwise it uses the dialog_buy_notice_content template, filled with three consume values.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.belnofen.design.R
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.DialogBuyNoticeBinding
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat

@SuppressLint("ViewConstructor")
class BuyNoticePopup(context: Context) : BindingBottomPopup<DialogBuyNoticeBinding>(context) {

    companion object {
        /**
         * 创建积分说明弹窗的便捷方法
         */
        fun create(context: Context): BuyNoticePopup {
            return BuyNoticePopup(context)
        }
    }

    override fun getViewBinding(): DialogBuyNoticeBinding = DialogBuyNoticeBinding.bind(popupImplView)

    override fun getImplLayoutId(): Int = R.layout.dialog_buy_notice

    /**
     * 初始化点击事件监听器
     */
    private fun setupClickListeners() {
        // 确定按钮
        binding.tvConfirm.clickNoRepeat {
            dismiss()
        }
    }

    override fun initData() {
        super.initData()
        // With no settings at all, the template gets the fixed values 6, 18 and 1. They go in the
        // same three slots that idea2DConsume, idea3DConsume and ideaPrettyTextConsume fill in the
        // else branch.
        if (BusinessConstant.settings == null) {
            binding.tvContent.text =
                context.getString(R.string.dialog_buy_notice_content).format(6, 18, 1)
        } else {
            // A non-empty integralRule takes priority over the template. Each literal backslash
            // followed by n in it becomes a real line break, so a rule stored as a\nb shows a and
            // b on separate lines.
            BusinessConstant.settings?.let {
                // 检查积分说明是否有数据，如果有数据则显示，否则显示默认说明
                if (!it.integralRule.isNullOrEmpty()) {
                    // 将JSON数据中的\n转为换行
                    binding.tvContent.text = it.integralRule!!.replace("\\n", "\n")
                } else {
                    // 使用默认的积分说明文案
                    binding.tvContent.text =
                        context.getString(R.string.dialog_buy_notice_content)
                            .format(it.idea2DConsume, it.idea3DConsume, it.ideaPrettyTextConsume)
                }
            }
        }


    }

    override fun initView() {
        setupClickListeners()
    }
}
