/*
 * Describes which file types a picker request accepts: either everything, or a caller-given list
 * of MIME types held as an array.
 */
package com.belnofen.design.infra.common.helper.filepicker

sealed class FileTypeConfig {
    object AllFiles : FileTypeConfig()
    data class CustomMimeTypes(val mimeTypes: Array<String>) : FileTypeConfig() {
        // Arrays are compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CustomMimeTypes
            return mimeTypes.contentEquals(other.mimeTypes)
        }

        /**
         * Hashes the array contents so that equal configs share a hash code.
         */
        override fun hashCode(): Int {
            return mimeTypes.contentHashCode()
        }
    }
}
