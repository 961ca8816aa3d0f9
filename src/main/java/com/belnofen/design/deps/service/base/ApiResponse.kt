/*
 * Models the server's JSON envelope: a numeric code, optional data and two message fields, with
 * success meaning exactly code 200.
 */
package com.belnofen.design.deps.service.base

data class ApiResponse<out T>(
    val code: Int,
    val data: T?,
    var message: String? = null
) {
    var msg: String? = null
        private set

    companion object {
        val successCodes = setOf(200)
    }

    // 直接返回是否成功
    val isSuccess: Boolean
        get() = successCodes.contains(code)

    override fun toString(): String =
        "ApiResponse(code=$code, data=$data, message=$message)"
}
