/*
 * Keeps the state of an invoice request screen, seeded from the SavedStateHandle keys declared in
 * the companion object. When a previous invoice arrives as JSON, init parses it into a
 * CreateParentOrderInvoice and sets it on initInvoiceInfo, so observers can prefill the form.
 */
package com.belnofen.design.module.asset.patent.invoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.common.utils.Json

class PatentInvoiceRequestViewModel(savedStateHandle: SavedStateHandle): TIBaseViewModel() {

    /*发票抬头类型*/
    var entityType: Int? = savedStateHandle.get(KEY_TYPE)

    var invoiceInfoJson: String? = savedStateHandle.get(LAST_INVOICE_INFO_JSON)

    /*发票信息*/
    var invoiceInfo: CreateParentOrderInvoice? = null
    /**
     * Starts at 1 and holds that value until something changes it.
     */
    var invoiceType: MutableLiveData<Int> = MutableLiveData(1)
    var initInvoiceInfo = MutableLiveData<CreateParentOrderInvoice>()

    init {
        invoiceInfoJson?.apply {
            // If parsing returns null, initInvoiceInfo is never given a value, so its observers
            // receive nothing.
            Json.fromJson<CreateParentOrderInvoice>(this, CreateParentOrderInvoice::class.java)?.let {
                initInvoiceInfo.value = it
            }
        }

    }

    companion object {
        const val KEY_TYPE = "type"
        const val LAST_INVOICE_INFO_JSON = "invoiceInfoJson"
    }

}
