/*
 * Declares a suspending helper taking optional start and error callbacks and a success callback.
 */
package com.belnofen.design.deps.service.base

abstract class BaseRepository {
    suspend fun <T> launchWithResult(
        onStart: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null, onSuccess: (T) -> Unit,
    ) {
    }
}
