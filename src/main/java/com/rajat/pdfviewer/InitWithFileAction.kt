/*
 * Function object that passes a File to PdfRendererView.initWithFileInternal together with a cache
 * key, the strategy and an optional Zeta task.
 */
package com.rajat.pdfviewer

import com.rajat.pdfviewer.util.CacheHelper
import com.rajat.pdfviewer.util.CachePolicy
import com.rajat.pdfviewer.util.CacheStrategy
import java.io.File

class InitWithFileAction(
    val view: PdfRendererView,
    val strategy: CacheStrategy,
    val key: String?,
) : (File) -> Unit {
    override fun invoke(file: File) {
        // No Zeta task is made when CachePolicy.Alpha(strategy).Beta_2 is true. A null key falls
        // back to CacheHelper.Beta of the file's absolute path.
        val cacheTask = if (CachePolicy.Alpha(strategy).Beta_2) null else Zeta(file, 0)
        view.initWithFileInternal(
            file,
            key ?: CacheHelper.Beta(file.absolutePath),
            strategy,
            cacheTask,
        )
    }
}
