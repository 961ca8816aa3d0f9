package com.belnofen.design.deps.service.repository

// get all material styles，获取素材风格
suspend fun ProductsRepository.getAllStyles() = suspendCall {
    // Like getAllCategorys, takes no arguments; result type comes from suspendCall.
    apiService.getAllStyles()
}
