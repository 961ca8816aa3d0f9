/*
 * Suspending PayRepository extension that runs the parameterless apiService.memberPackageList call
 * through suspendCall.
 */
package com.belnofen.design.deps.service.repository

suspend fun PayRepository.memberPackageList() =
    suspendCall { apiService.memberPackageList() }
