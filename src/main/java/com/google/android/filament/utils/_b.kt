package com.google.android.filament.utils

/** Logs an error line made of [prefix] and [msg] under [tag]. */
fun _b(prefix: String, msg: String?, tag: String) = Alpha._b(prefix, msg, tag)
