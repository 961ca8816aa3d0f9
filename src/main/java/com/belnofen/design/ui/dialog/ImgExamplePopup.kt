/*
 * Shows a centered dialog with a caller-given title and an example image from a drawable resource
 * ID; its close button dismisses it.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogImgExampleBinding
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat

@SuppressLint("ViewConstructor")
class ImgExamplePopup(
    context: Context,
    private val title: String,
    @param:DrawableRes private val resId: Int
) : BindingCenterPopup<DialogImgExampleBinding>(context) {


    companion object {
        private fun onCloseClick(popup: ImgExamplePopup, view: View) {
            popup.dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_img_example
    }

    /**
     * The image is set through setImageResource, so resId must be a valid drawable in this app's
     * resources; an unknown ID makes Android throw a Resources.NotFoundException.
     */
    override fun initView() {
        val binding = this.binding
        binding.run {
            // 关闭按钮
            ivClose.clickNoRepeat { onCloseClick(this@ImgExamplePopup, it) }
            // 标题
            tvTitle.text = title
            // 图片
            rivExample.setImageResource(resId)
        }
    }

    override fun getViewBinding(): DialogImgExampleBinding {
        return DialogImgExampleBinding.bind(popupImplView)
    }

}
