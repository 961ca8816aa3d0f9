/*
 * Wraps a function as a lifecycle Observer whose equality and hash follow the wrapped function, so
 * wrappers around one function instance compare equal.
 */
package com.belnofen.design.module.asset.deepen.detail

import androidx.lifecycle.Observer

/**
 * @param function 数据变化时调用的函数
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
