/*
 * Pairs a Surface with its Filament SwapChain and Viewport in a nested mutable record whose fields
 * all start null.
 */
package io.github.sceneview.utils

import android.view.Surface
import com.google.android.filament.SwapChain
import com.google.android.filament.Viewport

class SurfaceMirrorer() {

    data class SurfaceMirror(
        var surface: Surface? = null,
        var swapChain: SwapChain? = null,
        var viewport: Viewport? = null,
    ) {
    }
}
