/*
 * Suspending PayRepository extension that runs the parameterless
 * apiService.enterprisePointsPackageList call through suspendCall.
 */
package com.belnofen.design.deps.service.repository

suspend fun PayRepository.enterprisePointsPackageList() =
    suspendCall { apiService.enterprisePointsPackageList() }
