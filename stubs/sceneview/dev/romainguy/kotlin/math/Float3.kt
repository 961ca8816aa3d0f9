// Stand-in for kotlin-math (dev.romainguy:kotlin-math), which is not served here: the vector type the app uses.
package dev.romainguy.kotlin.math

data class Float3(var x: Float = 0.0f, var y: Float = 0.0f, var z: Float = 0.0f)
