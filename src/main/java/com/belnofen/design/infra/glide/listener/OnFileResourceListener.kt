/*
 * Callback that hands back a file result, which may be null.
 */
package com.belnofen.design.infra.glide.listener

import java.io.File

interface OnFileResourceListener {
    fun onFileResource(file: File?)
}
