package com.belnofen.design.infra.network.interceptor

/**
 * Authentication callback interface, used for notifying authentication errors
 */
interface AuthCallback {
    /**
     * Fired for auth-error status or body codes; HTTP 403 goes to onAccessForbidden instead.
     */
    fun onAuthError()
    fun onAccessForbidden()
}
