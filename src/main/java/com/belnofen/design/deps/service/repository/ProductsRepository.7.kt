package com.belnofen.design.deps.service.repository

import com.google.android.filament.utils.Alpha
import com.google.gson.JsonSyntaxException
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.RequestDescPretty
import com.belnofen.design.deps.service.model.response.DescPrettyByIntentResult
import com.belnofen.design.deps.service.model.response.ResDefaultEmpty
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.log.TILog
import java.io.IOException
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the product description endpoints and maps each outcome to an ApiResult. Network, server
 * and parse failures come back as ApiResult.Error rather than being thrown.
 */
class ProductsRepository : BaseRepository() {

	/**
	 * Returns the response data on success. A success response with null data is returned as a
	 * BusinessError.
	 */
	suspend fun descPretty(pretty: RequestDescPretty): ApiResult<String> {
		// 检查网络可用性
		val context = App._context
		// When no context is available, the network check is skipped and the request is still
		// attempted.
		if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
			TILog.e("Network is not available, abort request")
			return StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
				.run { ApiResult.Error(this) }
		}
		return try {
			// The blocking request runs on the IO dispatcher so callers may invoke this from the
			// main thread.
			val response = withContext(Dispatchers.IO) {
				requestDescPretty(pretty)
			}
			TILog.d("response:----" + response.toJson())
			if (response.isSuccess()) {
				if (response.data != null) {
					ApiResult.Success(response.data)
				} else {
					val message = "Data is null"
					// With null data, the result is a BusinessError that uses the server message
					// or falls back to "Data is null".
					if (String::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
						try {
							@Suppress("UNCHECKED_CAST")
							String::class.java.newInstance() as String
						} catch (e: Exception) {
							return ApiResult.Error(
								StatusCodeException.BusinessError(
									response.code,
									response.message ?: message
								)
							)
						}
					} else {
						return ApiResult.Error(
							StatusCodeException.BusinessError(
								response.code,
								response.message ?: message
							)
						)
					}.run { ApiResult.Success(this) }
				}
			} else {
				// The error text tries message, then msg, then "Request failed".
				ApiResult.Error(
					StatusCodeException.BusinessError(
						response.code,
						response.message ?: response.msg ?: "Request failed")
				)
			}
		} catch (e: ConnectException) {
			TILog.e("Server ConnectException occurred", e)
			TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
			StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: IOException) {
			TILog.e("Network IOException occurred", e)
			TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
			StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: JsonSyntaxException) {
			TILog.e("JSON parsing failed", e)
			ApiResult.Error(StatusCodeException.ParseError(cause = e))
		} catch (e: CancellationException) {
			Alpha.Zeta("CancellationException message: ", e.message, e)
		} catch (e: Exception) {
			TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
			StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
				.run { ApiResult.Error(this) }
		}
	}

	/**
	 * Same flow and error mapping as descPretty, but keyed by an intent string.
	 */
	suspend fun descPrettyByIntent(descIntent: String): ApiResult<DescPrettyByIntentResult> {
		// 检查网络可用性
		val context = App._context
		if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
			TILog.e("Network is not available, abort request")
			return StatusCodeException.NetworkError("网络不可用，请检查网络连接", IOException("Network is not available"))
				.run { ApiResult.Error(this) }
		}
		return try {
			val response = withContext(Dispatchers.IO) {
				requestDescPrettyByIntent( descIntent)
			}
			TILog.d("response:----" + response.toJson())
			if (response.isSuccess()) {
				if (response.data != null) {
					ApiResult.Success(response.data)
				} else {
					val message = "Data is null"
					if (DescPrettyByIntentResult::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
						try {
							@Suppress("UNCHECKED_CAST")
							DescPrettyByIntentResult::class.java.newInstance() as DescPrettyByIntentResult
						} catch (e: Exception) {
							return ApiResult.Error(
								StatusCodeException.BusinessError(
									response.code,
									response.message ?: message
								)
							)
						}
					} else {
						return ApiResult.Error(
							StatusCodeException.BusinessError(
								response.code,
								response.message ?: message
							)
						)
					}.run { ApiResult.Success(this) }
				}
			} else {
				ApiResult.Error(
					StatusCodeException.BusinessError(
						response.code,
						response.message ?: response.msg ?: "Request failed")
				)
			}
		} catch (e: ConnectException) {
			TILog.e("Server ConnectException occurred", e)
			TILog.e("Exception cause: " + Alpha.Xi("Exception message: ", e.message, e))
			StatusCodeException.NetworkError(e.message ?: "服务器连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: IOException) {
			TILog.e("Network IOException occurred", e)
			TILog.e("Exception cause: " + Alpha.Nu("Exception message: ", e.message, e))
			StatusCodeException.NetworkError(e.message ?: "网络连接异常", e)
				.run { ApiResult.Error(this) }
		} catch (e: JsonSyntaxException) {
			TILog.e("JSON parsing failed", e)
			ApiResult.Error(StatusCodeException.ParseError(cause = e))
		} catch (e: CancellationException) {
			Alpha.Zeta("CancellationException message: ", e.message, e)
		} catch (e: Exception) {
			TILog.e("Exception message: " + Alpha.Lambda("Unexpected exception occurred", e, "Exception type: "))
			StatusCodeException.NetworkError(e.message ?: "请求异常，请稍后重试", e)
				.run { ApiResult.Error(this) }
		}
	}

}
