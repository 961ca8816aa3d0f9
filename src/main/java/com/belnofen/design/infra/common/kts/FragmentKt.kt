/*
 * Aliases a fragment's lifecycleScope, cancelled when the fragment is destroyed.
 */
package com.belnofen.design.infra.common.kts

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

val Fragment.fragmentScope: LifecycleCoroutineScope get() = lifecycleScope
