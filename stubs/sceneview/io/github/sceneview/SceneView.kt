// Stand-in for SceneView (io.github.sceneview) and its Filament renderer, which are not served here: a plain
// SurfaceView that keeps the scene's nodes, camera and clear options and draws nothing.
package io.github.sceneview

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import com.google.android.filament.Engine
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import io.github.sceneview.loaders.ModelLoader
import io.github.sceneview.node.CameraNode
import io.github.sceneview.node.Node

open class SceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SurfaceView(context, attrs, defStyleAttr, defStyleRes) {
    val engine: Engine = Engine.create()
    val modelLoader = ModelLoader(engine, context)
    val scene = Scene()
    val renderer = Renderer()
    var cameraNode = CameraNode(engine)
    var childNodes: List<Node> = emptyList()

    fun addChildNode(node: Node) {
        childNodes = childNodes + node
    }
}
