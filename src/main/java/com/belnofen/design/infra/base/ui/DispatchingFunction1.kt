package com.belnofen.design.infra.base.ui

import android.graphics.Bitmap
import com.belnofen.design.infra.base.ui.permission.PermissionRequester
import com.belnofen.design.util.ScreenShotHelper

/**
 * Function1 that forwards its argument to one of several callbacks, chosen by [kind].
 */
public class DispatchingFunction1(
    @JvmField public val function: Function1<Any?, Any?>, @JvmField public val kind: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        // kind picks both the callback and the cast of p1. A mismatched argument throws
        // ClassCastException.
        when (kind) {
            0 -> return TIBaseVBFragment.forwardBooleanResult(function, p1 as Boolean)
            1 -> return ScreenShotHelper.forwardBitmap(function, p1 as Bitmap)
            2 -> {
                val exception = p1 as Throwable
                // keep the copied exception only if its message matches the original
                return runCatching {
                    val copy = function(exception) as Throwable
                    // The copy is kept when its message equals the original's message or the
                    // original's toString(). A copy that throws also gives null.
                    if (exception.message != copy.message && copy.message != exception.toString()) null else copy
                }.getOrNull()
            }

            3 -> return PermissionRequester.onPermissionsGranted(p1 as List<*>, function)
        }

        // Any kind other than 0 to 3 is treated as denied permissions.
        return PermissionRequester.onPermissionsDenied(p1 as List<*>, function)
    }
}
