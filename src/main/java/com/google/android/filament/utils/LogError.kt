package com.google.android.filament.utils

/** Logs an error line made of [prefix] and [msg] under [tag]. */
fun logError(prefix: String, msg: String?, tag: String) = AppHelpers.logError(prefix, msg, tag)
