/*
 * Turns a double tap on the top bar into a call to the view model's doubleClick callback.
 * detectTapGestures runs inside the pointer input block and sends each double tap through the
 * static handleDoubleTap helper.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 自定义 TopBar 双击事件处理（TapHandler）
 */
class TopBarTapHandlerFirst(
    private val viewModel: TopBarViewModel
) : PointerInputEventHandler {
    companion object {
        //触发双击回调
        @JvmStatic
        fun handleDoubleTap(
            viewModel: TopBarViewModel,
            offset: Offset,
        ) {
            // If doubleClick is null, the double tap is dropped without any effect.
            viewModel.doubleClick?.invoke()
        }
    }

    /**
     * 检测TopBar双击手势
     */
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps suspending while the pointer input block is active, waiting
        // gesture after gesture until the coroutine is cancelled.
        detectTapGestures(
            onDoubleTap = { offset ->
                handleDoubleTap(viewModel, offset)
            }
        )
    }
}
