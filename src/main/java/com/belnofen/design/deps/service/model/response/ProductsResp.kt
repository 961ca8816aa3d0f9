/*
 * Turns invoice details into the request object for creating a parent order invoice, copying the
 * eight invoice fields unchanged.
 */
package com.belnofen.design.deps.service.model.response

import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice

/**
 * Named arguments pair each field by name, so they need not follow the constructor's order.
 */
fun InvoiceInfo.toCreateParentOrderInvoice() = CreateParentOrderInvoice(
    invoiceType = this.invoiceType,
    invoiceTitle = this.invoiceTitle,
    invoiceSubtype = this.invoiceSubtype,
    taxpayerId = this.taxpayerId,
    companyAddress = this.companyAddress,
    contactPhone = this.contactPhone,
    bankName = this.bankName,
    bankAccount = this.bankAccount
)
