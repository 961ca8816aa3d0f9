/*
 * Stores an invoice application and, when invoked, submits it through the repository's apiService
 * as one suspending call.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.model.request.RequestCreateInvoiceApply

internal class CreateInvoiceApplyCall(
    private val repository: UserRepository,
    private val apply: RequestCreateInvoiceApply
){
    /**
     * The service's ApiResponse passes straight back, with no checks here.
     */
    suspend operator fun invoke(): ApiResponse<Any?> = repository.apiService.createInvoiceApply(apply)
}
