/*
 * PdfDownloader status listener that holds the context, listeners and init action it was built
 * with; errors are printed and then forwarded to errorCallback.
 */
package com.rajat.pdfviewer

import android.content.Context

class PdfDownloadCallback(
    val context: Context,
    val progressListener: Eta?,
    val loadCallback: Beta,
    val initAction: InitWithFileAction,
    val errorCallback: PdfRendererCallback,
) : PdfDownloader.StatusListener {
    fun onError(e: Exception) {
        e.printStackTrace()
        errorCallback.invoke(e)
    }
}
