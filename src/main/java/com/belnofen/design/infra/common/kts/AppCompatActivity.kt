/*
 * Aliases an activity's lifecycleScope, whose coroutines are cancelled when the activity is
 * destroyed.
 */
package com.belnofen.design.infra.common.kts

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

val AppCompatActivity.activityScope: LifecycleCoroutineScope get() = lifecycleScope
