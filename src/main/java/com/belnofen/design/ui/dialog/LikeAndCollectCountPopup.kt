/*
 * Displays a centred popup with a like count and a collect count passed in at construction.
 * getImplLayoutId names the layout, getViewBinding binds popupImplView, and initView fills both
 * counts and wires the acknowledge button to close the popup.
 */
package com.belnofen.design.ui.dialog

import android.content.Context
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogLikeAndCollectCountBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat

/**
 * 点赞/收藏计数弹窗
 */
class LikeAndCollectCountPopup(
    context: Context,
    private val likeCount:Int,
    private val collectCount:Int
) : BindingCenterPopup<DialogLikeAndCollectCountBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_like_and_collect_count
    }

    override fun initView() {
        binding.apply {
            // Counts are shown as plain integers, so 1200 appears as 1200, with no grouping.
            tvLikeCount.text = likeCount.toString()
            tvCollectCount.text = collectCount.toString()
            // 关闭
            binding.tvKnow.clickNoRepeat {
                dismiss()
            }
        }
    }

    override fun getViewBinding(): DialogLikeAndCollectCountBinding {
        return DialogLikeAndCollectCountBinding.bind(popupImplView)
    }

}
