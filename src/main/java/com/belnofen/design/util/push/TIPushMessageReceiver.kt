/*
 * Handles JPush callbacks: custom messages are only logged, while an opened notification clears
 * the badge and turns its extras into an in-app jump. The extras JSON is parsed into
 * PushExtrasData. Its pagePath is Base64-decoded as UTF-8 and passed to ScenesJumpHelper with the
 * push scene marker. If anything in that path throws, the extras are parsed again and the pagePath
 * is passed on as it arrived.
 */
package com.belnofen.design.util.push

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.sdk.jpush.JpushInitHelper
import com.belnofen.design.sdk.jpush.PushExtrasData
import com.belnofen.design.util.ScenesJumpHelper
import java.nio.charset.Charset

class TIPushMessageReceiver : JPushMessageReceiver() {
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        AppHelpers.logDebug("Push------------自定义消息：\n ", customMessage?.toJson())
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        AppHelpers.logDebug("ScenesJump Push------------通知：\n ", message?.toJson())
        // Opening any notification resets the launcher badge to 0, before the extras are looked at
        // and whether or not they lead to a jump.
        context?.let { JpushInitHelper.setBadgeNumber(it, 0) }

        // 行为数据解析
        message?.notificationExtras?.let { jsonExtras ->
            try {
                // 首先尝试直接解析 JSON
                val extrasData = Json.fromJson(jsonExtras, PushExtrasData::class.java)
                TILog.d("ScenesJump Push------------extrasData：\n ${extrasData?.toJson()}")

                // A null context, null extras or null pagePath means no jump, and because nothing
                // was thrown the raw-path branch below does not run either.
                if (context != null && extrasData != null) {
                    val path = extrasData.pagePath
                    path?.let {
                        // 直接使用 Base64 解码
                        val decodedPath = android.util.Base64.decode(it, android.util.Base64.DEFAULT)
                            .toString(Charset.forName("UTF-8"))
                        ScenesJumpHelper.checkJumpByType(context, ScenesJumpHelper.FROM_SCENE_PUSH, decodedPath)
                    }
                }
            } catch (e: Exception) {
                // Reached when anything in the try block throws, such as a pagePath that is not
                // valid Base64; the extras are parsed again and pagePath is used undecoded, e.g.
                // as a plain path string.
                TILog.e("ScenesJump Push------------Base64 decode failed: ${e.message}")
                // 如果 Base64 解码失败，尝试直接使用原始值
                val extrasData = Json.fromJson(jsonExtras, PushExtrasData::class.java)
                if (context != null && extrasData != null) {
                    val path = extrasData.pagePath
                    path?.let {
                        ScenesJumpHelper.checkJumpByType(context, ScenesJumpHelper.FROM_SCENE_PUSH, it)
                    }
                }
            }
        }
    }
}
