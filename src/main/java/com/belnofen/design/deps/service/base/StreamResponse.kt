/*
 * Exposes a streaming response as a Flow of StreamApiResult states.
 */
package com.belnofen.design.deps.service.base

import kotlinx.coroutines.flow.Flow

interface StreamResponse<T> {
    fun asFlow(): Flow<StreamApiResult<T>>
}
