/*
 * Suspending PayRepository extension that runs the parameterless apiService.certificatePackageList
 * call through suspendCall.
 */
package com.belnofen.design.deps.service.repository

suspend fun PayRepository.certificatePackageList() =
    suspendCall { apiService.certificatePackageList() }
