/*
 * Sealed error hierarchy in which each subclass fixes its own code and default message. Network
 * errors always use -1 and parse errors -2. Business and HTTP errors carry the code they are
 * given, so only the subclass type tells them apart. The cause given to network and parse errors
 * becomes the exception's cause.
 */
package com.belnofen.design.deps.service.base

sealed class StatusCodeException(
    open override val message: String,
    open val code: Int = -1,
    open val originalException: Throwable? = null
) : Exception(message, originalException) {

    /** 业务错误（服务端返回的错误码）*/
    data class BusinessError(
        override val code: Int,
        override val message: String = "请求失败，错误码：$code"
    ) : StatusCodeException(message, code)

    /** 网络连接错误 */
    data class NetworkError(
        override val message: String = "网络连接异常",
        override val cause: Throwable
    ) : StatusCodeException(message, -1, cause)

    /** 数据解析错误 */
    data class ParseError(
        override val message: String = "数据解析失败",
        override val cause: Throwable
    ) : StatusCodeException(message, -2, cause)

    /** HTTP协议错误 */
    data class HttpError(
        override val code: Int,
        override val message: String = "HTTP 请求失败，状态码：$code"
    ) : StatusCodeException(message, code)
}
