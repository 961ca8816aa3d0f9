package com.belnofen.design.deps.service.repository

    /**
     * 微信订阅关闭
     */
    suspend fun PayRepository.wechatSubTerminateInlined() = apiService.wechatSubTerminate()
