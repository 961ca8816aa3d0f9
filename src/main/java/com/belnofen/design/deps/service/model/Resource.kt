package com.belnofen.design.deps.service.model

/**
 * What a screen observes for one list or value: loading, the data, no data, or an error.
 * The view models set it from an ApiResult (success, noData, error); the fragments switch on it.
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Data<out T>(val value: T) : Resource<T>()

    object NoData : Resource<Nothing>()

    data class Error(val error: Throwable) : Resource<Nothing>()

    companion object {
        fun <T> success(value: T): Resource<T> = Data(value)

        fun <T> noData(): Resource<T> = NoData

        fun <T> error(error: Throwable): Resource<T> = Error(error)
    }
}
