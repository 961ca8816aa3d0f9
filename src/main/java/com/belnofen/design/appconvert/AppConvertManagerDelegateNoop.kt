/*
 * Gives every delegate method an empty body. AppConvertManager uses this as its default, so any
 * event sent while it is installed is discarded without error or side effect.
 */
package com.belnofen.design.appconvert

import android.app.Application
import android.content.Context

import org.json.JSONObject

object AppConvertManagerDelegateNoop : AppConvertManagerDelegate {
    override fun init(context: Application) {}
    override fun onEventPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        amount: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currentSpend: Int,
        trackExtra: String?
    ) {}
    override fun onEventRegister(method: String, isSuccess: Boolean) {}
    override fun onLoginEvent(loginType: String, isSuccess: Boolean) {}
    override fun onEventV3(eventName: String, params: JSONObject) {}
    override fun sendLaunchEvent(context: Context) {}
}
