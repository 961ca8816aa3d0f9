/*
 * Lists the six calls that AppConvertManager forwards one to one, so any object passed to
 * setDelegate must implement all of them.
 */
package com.belnofen.design.appconvert

import android.app.Application
import android.content.Context

import org.json.JSONObject

interface AppConvertManagerDelegate {
    fun init(context: Application)
    /**
     * trackExtra has no default here; the manager passes null when its caller omits it.
     */
    fun onEventPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        amount: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currentSpend: Int,
        trackExtra: String?
    )
    fun onEventRegister(method: String, isSuccess: Boolean)
    fun onLoginEvent(loginType: String, isSuccess: Boolean)
    fun onEventV3(eventName: String, params: JSONObject)
    fun sendLaunchEvent(context: Context)
}
