package com.belnofen.design.deps.service.repository

// get all material category，获取素材类型
suspend fun ProductsRepository.getAllCategorys() = suspendCall {
    // The return type is inferred from suspendCall, so changing that changes every caller.
    apiService.getAllCategorys()
}
