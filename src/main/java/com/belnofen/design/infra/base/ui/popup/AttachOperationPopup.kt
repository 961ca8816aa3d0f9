/*
 * Shows an attached popup that lists operation names, optionally with icons, in a RecyclerView
 * backed by AttachOperationAdapter. Picking a row passes its index and name to clickPos and then
 * closes the popup.
 */
package com.belnofen.design.infra.base.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.adapter.DividerItemDecoration
import com.belnofen.design.infra.base.ui.databinding.DialogAttachOperationBinding

@SuppressLint("ViewConstructor")
class AttachOperationPopup(
    context: Context,
    private val operationList: List<String>,
    private val iconList: List<Int>? = null,
    private val clickPos: (pos: Int, name: String) -> Unit
) :
    BindingAttachPopup<DialogAttachOperationBinding>(context) {

    companion object {
        fun create(
            context: Context,
            operationList: List<String>,
            iconList: List<Int>? = null,
            clickPos: (pos: Int, name: String) -> Unit
        ): AttachOperationPopup {
            return AttachOperationPopup(context, operationList, iconList, clickPos)
        }
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_attach_operation
    }

    override fun getViewBinding(): DialogAttachOperationBinding {
        return DialogAttachOperationBinding.bind(popupImplView)
    }

    override fun initView() {
        binding.run {
            // The divider is added only when the drawable resource resolves. Otherwise the rows
            // are drawn without separators.
            ContextCompat.getDrawable(
                activity,
                R.drawable.divider_line_99646464_left15_right15
            )?.let { divider ->
                rvOperation.addItemDecoration(
                    DividerItemDecoration(divider, LinearLayoutManager.VERTICAL)
                )
            }
            rvOperation.adapter = AttachOperationAdapter(operationList, iconList).apply {
                // Position indexes operationList directly, and the adapter shows that same list,
                // so the name passed matches the tapped row. clickPos is invoked before the dialog
                // is dismissed.
                setOnItemClickListener { _, _, position ->
                    clickPos.invoke(position, operationList[position])
                    dialog.dismiss()
                }
            }
        }
    }
}
