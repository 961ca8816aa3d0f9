/*
 * Receives JPush callbacks. Each override first runs the base receiver's handling. Custom messages
 * and opened notifications are then serialized to JSON and logged, while in-app message clicks get
 * only the base handling.
 */
package com.belnofen.design.sdk.jpush

import android.content.Context

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.infra.common.kts.toJson

class TIPushMessageReceiver : JPushMessageReceiver() {
    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageClick(context, message)
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        // The safe call makes a null message log null instead of throwing.
        AppHelpers.logDebug("Push------------自定义消息：\n ", message?.toJson())
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        AppHelpers.logDebug("Push------------通知：\n ", message?.toJson())
    }
}
