package com.belnofen.design.util.glb

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.google.android.filament.gltfio.FilamentAsset
import io.github.sceneview.SceneView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A 3D viewer on a SceneView: touches go to the scene, and a model file, once it is on disk, is
 * loaded through [GlbLoader].
 */
class CustomViewer(val sceneView: SceneView) {
    private val glbLoader = GlbLoader(sceneView.context, sceneView.engine)

    /** The model last loaded; null until a load succeeds or after a failed one. */
    var asset: FilamentAsset? = null
        private set

    companion object {
        /** The parent may not take over a drag on the model until the finger lifts. */
        @JvmStatic
        fun onViewerTouch(viewer: CustomViewer, view: View, event: MotionEvent): Boolean {
            val up = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            view.parent?.requestDisallowInterceptTouchEvent(!up)
            viewer.sceneView.onTouchEvent(event)
            return true
        }

        /** An absolute path is loaded as a file, anything else as GlbLoader reads it (URL, URI or asset). */
        @JvmStatic
        fun onModelFileReady(viewer: CustomViewer, context: Context, path: String): Any {
            val location = if (path.startsWith("/")) Uri.fromFile(File(path)).toString() else path
            CoroutineScope(Dispatchers.Main).launch {
                viewer.glbLoader.loadGlb(location) { viewer.asset = it }
            }
            return Unit
        }
    }
}
