/*
 * Suspending PayRepository extension that runs the parameterless
 * apiService.enterpriseMemberPackageList call through suspendCall.
 */
package com.belnofen.design.deps.service.repository

suspend fun PayRepository.enterpriseMemberPackageList() =
    suspendCall { apiService.enterpriseMemberPackageList() }
