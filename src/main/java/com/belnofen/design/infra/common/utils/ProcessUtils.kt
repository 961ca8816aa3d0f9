package com.belnofen.design.infra.common.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/** Which process this is: its name, and whether it is the app's main process. */
object ProcessUtils {

    fun getCurrentProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /** The main process is the one named after the package. */
    fun isInMainProcess(context: Context): Boolean {
        val name = getCurrentProcessName(context)
        return name == null || name == context.packageName
    }
}
