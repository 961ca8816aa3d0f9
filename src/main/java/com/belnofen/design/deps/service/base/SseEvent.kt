/*
 * Holds one server-sent event: optional event name, id and retry value, plus a typed payload.
 */
package com.belnofen.design.deps.service.base

data class SseEvent<T>(
    val event: String? = null,
    val id: String? = null,
    val data: T,
    val retry: Long? = null
)
