/*
 * Process-wide scope on the IO dispatcher; SupervisorJob keeps a failing child from cancelling its
 * siblings.
 */
package com.belnofen.design.infra.common.kts

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object IOScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
}
