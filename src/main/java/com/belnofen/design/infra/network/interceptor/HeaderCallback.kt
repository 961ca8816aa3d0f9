package com.belnofen.design.infra.network.interceptor

/**
 * 业务自定义 headers 注入回调接口
 * 用于在 HeadInterceptor 中注入业务相关的 headers
 */
interface HeaderCallback {
    /**
     * 获取业务自定义的 headers
     * @return key-value 格式的 headers 映射
     */
    fun getHeaders(): Map<String, String>
}
