package com.belnofen.design.infra.common.utils

import java.security.MessageDigest

object EncryptUtils {
    /** MD5 of the text's UTF-8 bytes, as upper-case hex. */
    @JvmStatic
    fun encryptMD5ToString(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        return MessageDigest.getInstance("MD5").digest(data.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }
}
