/*
 * Models what a stream consumer sees: data chunks tagged with an event type that defaults to
 * "unknown", completion, an error message, or loading.
 */
package com.belnofen.design.deps.service.base

/**
 * 流式结果密封类，用于处理流式数据的响应
 * @param T 数据类型
 */
sealed class StreamApiResult<out T> {
    /**
     * 表示流式数据的传输状态
     */
    data class StreamData<T>(
        val data: T, // 当前数据块
        val eventType: String = "unknown"
    ) : StreamApiResult<T>()


    /**
     * The Nothing type argument plus covariant T lets this singleton stand in for any
     * StreamApiResult<T>.
     */
    object StreamComplete : StreamApiResult<Nothing>()

    /**
     * 表示流式通信中的错误
     *
     * @param message 错误信息描述
     */
    data class StreamError(val message: String) : StreamApiResult<Nothing>()

    object StreamLoading : StreamApiResult<Nothing>()

}
