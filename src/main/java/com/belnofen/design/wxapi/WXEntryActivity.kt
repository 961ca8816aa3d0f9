/*
 * Entry screen that the WeChat open SDK starts to deliver requests and responses. Both onCreate
 * and onNewIntent hand the intent to WeChatHelper.wxApi, which calls back onReq or onResp on this
 * activity. A show-message request from WeChat launches the app if needed and closes this screen.
 * Responses are sorted by command type: login results become an EventWxAuthResult posted under
 * WECHAT_AUTH_RESULT, while share, mini program and payment responses are only logged. Every
 * onResp call finishes the activity.
 */
package com.belnofen.design.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.model.EventWxAuthResult
import com.belnofen.design.infra.base.ui.helper.ActivityStackManager
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.AppUtils
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.util.WeChatHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TILog.d("WXEntryActivity----onCreate")
        if (intent != null) {
            // When WeChatHelper.wxApi is null the intent is not handled, so neither onReq nor
            // onResp runs and nothing here finishes the activity.
            WeChatHelper.wxApi?.handleIntent(intent, this)
        }
    }

    /**
     * Handles a further WeChat intent that reaches this instance while it is still alive, in the
     * same way as onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        TILog.d("WXEntryActivity----onNewIntent")
        if (intent != null) {
            WeChatHelper.wxApi?.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        TILog.d("WXEntryActivity>>---------onReq")
        baseReq?.let {
            TILog.d("WXEntryActivity>>---------onReq: ${it.toJson()}")
            if (baseReq.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq is ShowMessageFromWX.Req) {
                AppHelpers.logDebug("WXEntryActivity>>---------ShowMessageFromWX.Req: ", baseReq.toJson())
                val msg = baseReq.message
                val extInfo = msg.messageExt
                // With ActivityStackManager's stack holding at most one entry, the app is launched
                // by its own package name before this screen closes; with more entries the screen
                // only closes.
                if (ActivityStackManager.stack.size <= 1) {
                    AppUtils.launchApp(this, applicationContext.packageName)
                }
                finish()
            }
        }
    }

    override fun onResp(p0: BaseResp?) {
        TILog.d("WXEntryActivity----onResp")
        p0?.let { resp ->
            TILog.d("WXEntryActivity----onResp: ${resp.toJson()}")
            when (resp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    val authResp = resp as SendAuth.Resp
                    AppHelpers.logDebug("WXEntryActivity----onResp: auth Code: ", authResp.code)
                    // Maps the SDK error code to the event: ERR_OK carries the auth code, user
                    // cancel gets a fixed message, and any other code carries errStr in its
                    // message.
                    val result = when (authResp.errCode) {
                        BaseResp.ErrCode.ERR_OK -> {
                            EventWxAuthResult(isSuccess = true, code = authResp.code)
                        }
                        BaseResp.ErrCode.ERR_USER_CANCEL -> {
                            EventWxAuthResult(isSuccess = false, errorMsg = "用户取消授权")
                        }
                        else -> {
                            EventWxAuthResult(
                                isSuccess = false,
                                errorMsg = "授权失败: ${authResp.errStr}"
                            )
                        }
                    }
                    // Posting goes through runOnUiThread, so the event is sent from the main
                    // thread whatever thread delivered onResp.
                    runOnUiThread { "WECHAT_AUTH_RESULT".postEvent(result) }
                }
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                    val sendWxResp = resp as SendMessageToWX.Resp
                    TILog.d("WXEntryActivity----onResp: sendWxResp full: $sendWxResp")
                    AppHelpers.logDebug("WXEntryActivity----onResp: sendWxResp: ", sendWxResp.errStr)
                }
                ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                    val miniProgramResp = resp as WXLaunchMiniProgram.Resp
                    TILog.d("WXEntryActivity----onResp: sendToMini full: $miniProgramResp")
                    AppHelpers.logDebug("WXEntryActivity----onResp: sendToMini: ", miniProgramResp.errStr)
                }
                ConstantsAPI.COMMAND_PAY_BY_WX -> {
                    // 支付结果由 WXPayEntryActivity 单独处理，这里只记录日志
                    TILog.d("WXEntryActivity----支付结果 onResp: code>>${resp.errCode} ${resp.toJson()}")
                }
            }
        }
        // Runs for every response, including a null one and command types not listed above.
        finish()
    }
}
