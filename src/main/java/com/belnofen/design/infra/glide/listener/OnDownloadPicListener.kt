/*
 * Callback contract for a bitmap download: success with the bitmap, failure, and an optional
 * cleared notice that does nothing unless overridden.
 */
package com.belnofen.design.infra.glide.listener

import android.graphics.Bitmap

interface OnDownloadPicListener {
    fun onSuccess(bitmap: Bitmap)
    fun onFail()
    fun onLoadCleared() {}
}
