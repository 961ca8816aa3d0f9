/*
 * Acts as a pass-through screen for external links. It reads the launching Intent's URI and picks
 * a target page URL from its query. It hands that URL to ScenesJumpHelper as an external-link
 * jump, then closes itself. The URL comes from a Base64-encoded JSON "params" parameter decoded
 * into LinkExtra. When params is absent or empty, it comes from a plain "pageUrl" parameter
 * instead.
 */
package com.belnofen.design.module.launch.transfer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.google.android.filament.utils.AppHelpers
import com.belnofen.design.common.model.LinkExtra
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.util.ScenesJumpHelper

class SceneTransitActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkIntent(intent)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkIntent(intent)
    }

    /**
     * A non-empty params wins even when it fails to decode or parse, and then pageUrl is never
     * consulted; for example, ?params=@@&pageUrl=x jumps nowhere.
     */
    private fun checkIntent(intent: Intent?) {
        intent?.run {
            data?.let {
                val host: String? = it.host
                val path:String? = it.path
                val query:String? = it.query
                TILog.d("ScenesJump --checkIntent: host>>$host  path>>$path  Query>>$query\n$it")
                val params = it.getQueryParameter("params")
                if (!params.isNullOrEmpty()) {
                    AppHelpers.logDebug("ScenesJump --checkIntent: params>>", params)
                    val paramJson = try {
                        String(Base64.decode(params.toByteArray(), Base64.DEFAULT))
                    } catch (e: IllegalArgumentException) {
                        TILog.d("ScenesJump --checkIntent: params is not valid Base64")
                        // Leaves only the data block, so finish() below still runs.
                        return@let
                    }
                    TILog.d("ScenesJump --checkIntent: paramJson>>${paramJson}")
                    // A null parse result means no jump happens.
                    Json.fromJson(paramJson, LinkExtra::class.java)?.let { jpReceiverExtra ->
                        ScenesJumpHelper.checkJumpByType(
                            this@SceneTransitActivity,
                            ScenesJumpHelper.FROM_EXTERNAL_LINK,
                            jpReceiverExtra.pageUrl
                        )
                    }
                } else {
                    val pageUrl = it.getQueryParameter("pageUrl")
                    if (!pageUrl.isNullOrEmpty()) {
                        ScenesJumpHelper.checkJumpByType(
                            this@SceneTransitActivity,
                            ScenesJumpHelper.FROM_EXTERNAL_LINK,
                            it.getQueryParameter("pageUrl")!!
                        )
                    }
                }
            }
        }
        // Reached on every path, including a null Intent, missing data or a failed decode, so this
        // activity closes after each check.
        finish()
    }
}
