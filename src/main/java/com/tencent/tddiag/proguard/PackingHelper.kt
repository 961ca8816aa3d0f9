/*
 * Holds FileEntry, a comparable entry type whose equals depends only on the runtime class. Any two
 * FileEntry objects compare equal, while null or an object of another class is unequal.
 */
package com.tencent.tddiag.proguard

class PackingHelper {
    class FileEntry : Comparable<FileEntry> {
        override fun compareTo(other: FileEntry): Int {
            throw NullPointerException()
        }

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (javaClass != other?.javaClass) {
                    return false
                }
            }
            return true
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            StringBuilder("FileEntry(file=").append(null as Any?).append(", basePath=")
            throw NullPointerException()
        }
    }
}
