/*
 * Bottom sheet that lists text operations, with each label in operationList becoming a row via
 * OperationAdapter. Tapping a row reports its position and label to clickPos and closes the sheet,
 * while the cancel button closes it without any callback.
 */
package com.belnofen.design.infra.base.ui.popup

import android.content.Context
import androidx.core.content.ContextCompat
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.adapter.DividerItemDecoration
import com.belnofen.design.infra.base.ui.databinding.DialogBottomOperationBinding
import com.belnofen.design.infra.common.kts.clickNoRepeat

class BottomOperationPopup(context: Context,private val operationList:List<String>,private val clickPos: (Int,String) -> Unit):
    BindingBottomPopup<DialogBottomOperationBinding>(context) {

    companion object {
        fun create(context: Context, operationList:List<String>,clickPos: (Int,String) -> Unit): BottomOperationPopup {
            return BottomOperationPopup(context,operationList,clickPos)
        }
    }

    /**
     * This is the layout whose inflated view getViewBinding binds to.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_operation

    override fun initView() {
        // The divider is added only if the drawable resolves.
        val dividerLine = ContextCompat.getDrawable(activity, R.drawable.divider_line_99646464_left15_right15)
        dividerLine?.let {
            binding.rvOperation.addItemDecoration(
                DividerItemDecoration(
                    it,
                    1
                )
            )
        }
        val adapter = OperationAdapter(operationList)
        // The adapter holds the same list, so position i indexes operationList directly; for
        // example, tapping the second row calls clickPos(1, operationList[1]).
        adapter.setOnItemClickListener { _, _, i ->
            clickPos.invoke(i,operationList[i])
            dialog.dismiss()
        }
        binding.rvOperation.adapter = adapter
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    override fun getViewBinding(): DialogBottomOperationBinding {
        return DialogBottomOperationBinding.bind(popupImplView)
    }
}
