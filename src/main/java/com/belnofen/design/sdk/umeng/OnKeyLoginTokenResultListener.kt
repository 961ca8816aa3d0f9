/*
 * Callbacks that UMInitHelper fans out to whenever the verify SDK reports a token result.
 */
package com.belnofen.design.sdk.umeng

interface OnKeyLoginTokenResultListener {
    fun onTokenSuccess(token: String?)
    fun onTokenFailed(token: String?)
}
