/*
 * Receives WeChat Pay results. onCreate passes its intent to WeChatHelper.wxApi, which calls
 * onResp, and the errCode of a payment response is posted as the WECHAT_PAY_RESULT event before
 * the activity finishes. Requests are only logged and do not finish it.
 */
package com.belnofen.design.wxapi

import android.app.Activity
import android.os.Bundle
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.util.WeChatHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TILog.d("WXPayEntryActivity----onCreate")
        if (intent != null) {
            WeChatHelper.wxApi?.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        TILog.d("WXPayEntryActivity>>---------onReq")
    }

    override fun onResp(p0: BaseResp?) {
        TILog.d("WXPayEntryActivity----onResp")
        p0?.also {
            // Only COMMAND_PAY_BY_WX responses post an event; other types still reach finish
            // below.
            if(it.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                TILog.d("WXPayEntryActivity----支付结果 onResp: code>>${it.errCode} ${it.toJson()}")
                "WECHAT_PAY_RESULT".postEvent(it.errCode)
            }
        }
        finish()
    }
}
