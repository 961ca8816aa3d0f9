package com.belnofen.design.infra.base.ui.permission

/**
 * Hands the outcome of a runtime-permission request to the caller's callbacks: the granted permissions to one, the
 * denied ones to the other.
 */
class PermissionRequester {
    companion object {
        @JvmStatic
        fun createInstance(): PermissionRequester = PermissionRequester()

        @JvmStatic
        fun onPermissionsGranted(permissions: List<*>, onGranted: Function1<Any?, Any?>): Any? = onGranted(permissions)

        @JvmStatic
        fun onPermissionsDenied(permissions: List<*>, onDenied: Function1<Any?, Any?>): Any? = onDenied(permissions)
    }
}
