// Stand-in for SceneView (io.github.sceneview): the camera node; the default camera stands 1 m in front of the origin.
package io.github.sceneview.node

import com.google.android.filament.Engine
import dev.romainguy.kotlin.math.Float3

open class CameraNode(val engine: Engine) : Node() {
    init {
        position = Float3(z = 1.0f)
    }
}
