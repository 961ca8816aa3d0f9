/*
 * IOException that keeps both a message and the underlying cause.
 */
package com.rajat.pdfviewer

import java.io.IOException

class DownloadFailedException(message: String?, cause: Throwable?) : IOException(message, cause)
