/*
 * Runs the block at once when called on the main thread. Otherwise it launches the block in
 * viewModelScope on the main dispatcher, so it runs later and asynchronously.
 */
package com.belnofen.design.infra.common.utils

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

inline fun ViewModel.runOnMainThread(crossinline block: () -> Unit) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        block()
    } else {
        viewModelScope.launch {
            block()
        }
    }

}
