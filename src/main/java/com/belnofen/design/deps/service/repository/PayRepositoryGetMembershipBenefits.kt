/*
 * Suspending PayRepository extension that runs the parameterless apiService.getMembershipBenefits
 * call through suspendCall.
 */
package com.belnofen.design.deps.service.repository

suspend fun PayRepository.getMembershipBenefits() =
    suspendCall { apiService.getMembershipBenefits() }
