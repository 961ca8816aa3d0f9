/*
 * IOException subtype that carries a message and no cause.
 */
package com.rajat.pdfviewer

import java.io.IOException

class InvalidPdfException(message: String?) : IOException(message)
