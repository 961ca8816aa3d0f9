/*
 * Shows a bottom popup with one wheel of string options and reports the chosen option when the
 * confirm text is tapped. The constructor fixes the title, items, preselected item, confirm text
 * and wheel offset. The public style properties are copied onto the WheelView only inside
 * initView, so changes made after it runs never reach the wheel. initData fills the title, confirm
 * text and items. initView styles the wheel, sizes it by whether a label is set and wires the
 * confirm click, which passes the wheel's selected index and its item to the callback and then
 * dismisses.
 */
package com.belnofen.design.infra.base.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.LinearLayout

import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.components.wheelpicker.WheelView
import com.belnofen.design.infra.base.ui.databinding.DialogPickerOptionBinding
import com.belnofen.design.infra.common.kts.clickNoRepeat

@SuppressLint("ViewConstructor")
class PickerOptionPopup(
    context: Context,
    private val title: String = "请选择",
    private val items: List<String>,
    private val selectedItem: String? = null,
    private val confirmStr: String? = null,
    offset: Int = 3,
    private val selectedItemCallback: ((index: Int, item: String) -> Unit),
) : BindingBottomPopup<DialogPickerOptionBinding>(context) {


    /**
     * When non-empty, this text goes into tvLabel and the wheel wraps its width instead of filling
     * the row.
     */
    var label: String = ""
    var lineSpaceMultiplier = 2.0f
    var textPadding = -1
    var textSize = 16
    var typeface: Typeface? = Typeface.DEFAULT
    var textColorNormal = WheelView.TEXT_COLOR_NORMAL
    var textColorFocus = WheelView.TEXT_COLOR_FOCUS
    var labelTextColor = WheelView.TEXT_COLOR_FOCUS

    /**
     * Exposed as a val: callers change the divider by mutating this config before initView passes
     * it to the wheel.
     */
    val dividerConfig = WheelView.DividerConfig()

    /**
     * The field's own 3 is always overwritten by the init block below.
     */
    private var offset = 3

    var cycleDisable = true

    /**
     * The constructor's offset parameter is not a property, so it is copied here for initView to
     * read later.
     */
    init {
        this.offset = offset
    }

    var useWeight = true

    var textSizeAutoFit = true

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_picker_option
    }

    override fun initData() = with(binding) {
        super.initData()
        tvTitle.text = title
        // A null confirmStr keeps whatever text the layout already gives tvConfirm.
        confirmStr?.let {
            tvConfirm.text = it
        }
        // selectedItem is handed to the wheel as the entry to preselect; null is passed through as
        // is.
        wheelView.setItems(items, selectedItem)
    }

    override fun initView() = with(binding) {
        wheelView.setLineSpaceMultiplier(lineSpaceMultiplier)
        wheelView.setTextPadding(textPadding)
        wheelView.setTextSize(textSize)
        wheelView.setTypeface(typeface)
        wheelView.setTextColor(textColorNormal, textColorFocus)
        wheelView.setDividerConfig(dividerConfig)
        wheelView.setOffset(offset)
        wheelView.setCycleDisable(cycleDisable)
        wheelView.setUseWeight(useWeight)
        wheelView.setTextSizeAutoFit(textSizeAutoFit)
        // An empty label lets the wheel stretch to MATCH_PARENT. A set label makes the wheel
        // WRAP_CONTENT so the label fits beside it.
        if(TextUtils.isEmpty(label)) {
            wheelView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            wheelView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            tvLabel.text = label
            tvLabel.setTextColor(labelTextColor)
        }
        setupClickListeners()
    }

    /**
     * The binding used by initData, initView and the click handler is bound to popupImplView, the
     * view inflated from getImplLayoutId.
     */
    override fun getViewBinding(): DialogPickerOptionBinding {
        return DialogPickerOptionBinding.bind(popupImplView)
    }

    private fun setupClickListeners() = with(binding) {
        tvConfirm.clickNoRepeat {
            // With an empty list there is no item to index, so the callback is skipped, but the
            // popup still dismisses.
            if (items.isNotEmpty()) {
                selectedItemCallback.invoke(wheelView.getSelectedIndex(), items[wheelView.getSelectedIndex()])
            }
            dismiss()
        }
    }

    companion object {
        fun create(
            context: Context, 
            title: String = "请选择", 
            operationList: List<String>, 
            selectedItem: String? = null,
            confirmStr: String? = null,
            offset: Int = 3,
            clickPos: ((index: Int, item: String) -> Unit)
        ): PickerOptionPopup {
            // Maps operationList to items and clickPos to the callback, keeping the same defaults
            // as the constructor.
            return PickerOptionPopup(context, title, operationList, selectedItem, confirmStr, offset, clickPos)
        }
    }
}
