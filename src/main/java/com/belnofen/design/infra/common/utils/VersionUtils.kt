package com.belnofen.design.infra.common.utils

/** Compares dotted version names part by part. */
object VersionUtils {
    /** 1 if [version1] is newer than [version2], -1 if older, 0 if the same. */
    @JvmStatic
    fun compareVersion(version1: String?, version2: String?): Int {
        val a = version1.orEmpty().split('.')
        val b = version2.orEmpty().split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return if (x > y) 1 else -1
        }
        return 0
    }
}
