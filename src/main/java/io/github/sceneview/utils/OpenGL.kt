/*
 * Declares an empty OpenGL class with no members.
 */
package io.github.sceneview.utils

class OpenGL
