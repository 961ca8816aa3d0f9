package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.base.ApiResponse
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.infra.log.TILog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 数据仓库基类，统一在协程中执行请求并分发结果与异常。
 */
abstract class BaseRepository {

    /** Runs one service call on the IO dispatcher and hands back its response as it came. */
    suspend fun <T> suspendCall(call: suspend () -> ApiResponse<T>): ApiResponse<T> =
        withContext(Dispatchers.IO) { call() }

    /**
     * 启动并执行一个异步请求，并通过回调返回结果
     *
     * @param scope 协程作用域（如 lifecycleScope、viewModelScope）
     * @param onStart 可选回调：请求开始时触发
     * @param onError 可选回调：发生异常时触发
     * @param onSuccess 成功时触发并返回 ApiResult
     * @param request 真正执行请求的挂起函数
     */
    suspend fun <T> executeRequest(
        scope: CoroutineScope,
        onStart: (() -> Unit)? = null,
        onError: ((StatusCodeException) -> Unit)? = null,
        onSuccess: (ApiResult<T>) -> Unit,
        request: suspend () -> ApiResult<T>
    ) {
        // Returns once the coroutine is launched, without waiting for the request; cancelling
        // scope cancels it.
        scope.launch {
            try {
                onStart?.invoke()
                val result = request()
                // Runs only if request returns; exceptions other than cancellation or
                // StatusCodeException reach the scope's handler.
                onSuccess(result)
            } catch (e: CancellationException) {
                // 协程取消不视为错误，仅记录日志
                TILog.d("Repository", "Request cancelled: ${e.message}")
            } catch (e: StatusCodeException) {
                // With no onError, the failure is dropped without a log.
                onError?.invoke(e)
            }
        }
    }
}
