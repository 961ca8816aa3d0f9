/*
 * Tracks whether the app is in the foreground by observing the process lifecycle. onStart sets the
 * flag to true when the first activity starts, and onStop sets it to false after the last one
 * stops. The flag stays false until init is called.
 */
package com.belnofen.design.infra.base.ui.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.belnofen.design.infra.log.TILog

/**
 * app前后台切换监听类
 *
 */
object AppForegroundObserver : DefaultLifecycleObserver {


    var isAppInForeground: Boolean = false
        private set

    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isAppInForeground = true
        TILog.d("AppForegroundObserver>>      前后台切换---是否前台:$isAppInForeground")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isAppInForeground = false
        TILog.d("AppForegroundObserver>>      前后台切换---是否前台:$isAppInForeground")
    }
}
