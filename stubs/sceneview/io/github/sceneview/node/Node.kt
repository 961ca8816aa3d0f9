// Stand-in for SceneView (io.github.sceneview), which is not served here: a scene node with its transform.
package io.github.sceneview.node

import dev.romainguy.kotlin.math.Float3

open class Node {
    var position: Float3 = Float3()
    var scale: Float3 = Float3(1.0f, 1.0f, 1.0f)

    /** Nodes are not nested in this stand-in, so the world position is the position. */
    val worldPosition: Float3 get() = position
}
