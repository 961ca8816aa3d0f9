/*
 * Process-wide scope on the main thread; SupervisorJob keeps one child's failure from cancelling
 * the others.
 */
package com.belnofen.design.infra.common.kts

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
}
