/*
 * Declares the operations a renderer offers to its controls: loading a GLB from assets, a URL or
 * an external URI, adjusting lighting, animation, camera, material and environment, and capturing
 * a screenshot whose Bitmap result may be null.
 */
package com.belnofen.design.util.glb

import android.graphics.Bitmap

interface RendererCallbacks {
    fun loadGlbFromAssets(assetPath: String)
    fun loadGlbFromUrl(url: String)
    fun loadGlbFromExternal(fileUri: String)
    fun onDirectionalLightChanged(intensity: Float, color: FloatArray, direction: FloatArray)
    fun onIndirectLightChanged(intensity: Float)
    fun onAnimationSpeedChanged(speed: Float)
    fun onAnimationPlaybackToggled()
    fun onCameraProjectionChanged(fov: Double, aspectRatio: Double, near: Double)
    fun captureScreenshot(): Bitmap?
    fun onMaterialPropertiesChanged(roughness: Float, metallic: Float, baseColor: FloatArray)
    fun onEnvironmentChanged(envPath: String)
    fun onCameraTransformChanged(distance: Float, azimuth: Float, elevation: Float)
}
