package io.github.sceneview.utils
