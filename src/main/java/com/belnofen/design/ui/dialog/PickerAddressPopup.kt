/*
 * Shows a bottom popup holding a province-and-city wheel picker built from cityList, and reports
 * the chosen entries through selectedCallback when the confirm view is clicked. initView creates
 * the picker, presets it from defaultProvince and defaultCity, and adds its content view into
 * flContent. The confirm handler then reads the picker's current selection and dismisses the
 * popup. The picker reference is shared between these two steps through mAddressPicker.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogPickerAddressBinding
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.City
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.County
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.Province
import com.belnofen.design.infra.base.ui.components.wheelpicker.picker.AddressPicker
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone

@SuppressLint("ViewConstructor")
class PickerAddressPopup(
    context: Context,
    val title:String="请选择地址",
    val cityList:ArrayList<Province>,
    val defaultProvince:String?=null,
    val defaultCity:String?=null,
    private val selectedCallback:(Province,City?,County?)->Unit,
):
    BindingBottomPopup<DialogPickerAddressBinding>(context){

    /**
     * Stays null when cityList is empty, in which case confirming calls no callback.
     */
    private var mAddressPicker: AddressPicker?=null

    companion object{
        /**
         * Forwards every argument by name to the constructor, with the same defaults.
         */
        fun create(context: Context,
                   title:String="请选择地址",
                   cityList:ArrayList<Province>,
                   defaultProvince:String?=null,
                   defaultCity:String?=null,
                   selectedCallback:(Province,City?,County?)->Unit
        ): PickerAddressPopup {
            return PickerAddressPopup(context = context, title = title, cityList = cityList, defaultProvince =  defaultProvince, defaultCity = defaultCity, selectedCallback = selectedCallback)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_picker_address
    }

    override fun getViewBinding(): DialogPickerAddressBinding {
        return DialogPickerAddressBinding.bind(popupImplView)
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        // An empty list skips building the picker entirely, while the title and confirm handling
        // below still run.
        if(cityList.isNotEmpty()){
            val mAddressPicker= AddressPicker(activity,cityList)
             this.mAddressPicker=mAddressPicker
            mAddressPicker.setTopLineColor(R.color.color_transparent)
            mAddressPicker.setOffset(4)
            // The county column is hidden, and the two remaining columns share the width evenly
            // through the equal weights below.
            mAddressPicker.setHideCounty(true)
            mAddressPicker.setTitleText(title)
            mAddressPicker.setColumnWeight(0.5f,0.5f)
            // Presetting needs both names, so if either is null or empty no preset is applied.
            if (!TextUtils.isEmpty(defaultProvince) && !TextUtils.isEmpty(defaultCity)) {
                mAddressPicker.setSelectedItem(defaultProvince,defaultCity)
            }
            binding.flContent.addView(mAddressPicker.contentView)
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        if (title.isEmpty()) {
            binding.tvTitle.gone()
        } else {
            binding.tvTitle.text = title
        }
        binding.tvConfirm.clickNoRepeat {
            // The selection is read at click time, so it reflects where the wheels are when the
            // user confirms, and dismiss runs even when there is no picker.
            mAddressPicker?.apply {
                selectedCallback(selectedProvince, selectedCity, selectedCounty)
            }
            dismiss()
        }
    }
}
