// Stand-in for SceneView (io.github.sceneview): a node that shows one model instance.
package io.github.sceneview.node

import com.google.android.filament.Box
import com.google.android.filament.gltfio.FilamentInstance

open class ModelNode(val modelInstance: FilamentInstance) : Node() {
    val boundingBox: Box get() = modelInstance.asset.boundingBox
}
