/*
 * Compose helpers: KLPreview gives App and StorageManager the current Compose context before
 * drawing preview content, and setContent fills a fragment's ComposeView.
 */
package com.belnofen.design.infra.base.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.storage.StorageManager

@Composable
fun KLPreview(content: @Composable () -> Unit) {
    App.set_context(LocalContext.current)
    StorageManager.get.setContext(LocalContext.current)
    content()
}

/**
 * Does nothing unless the fragment's view is a ComposeView.
 */
fun KLBaseComposeFragment.setContent(content: @Composable () -> Unit) {
    (view as? ComposeView)?.setContent {
        content()
    }
}
