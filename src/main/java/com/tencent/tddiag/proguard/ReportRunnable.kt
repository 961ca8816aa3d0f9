/*
 * Builds a report URI whose query parameters come from ReportConfig. The host name, the device
 * brand and model joined by "_", and tdid go through escapeDollar; the app hash and install id are
 * added as they are. Reading each lazy value triggers its computation.
 */
package com.tencent.tddiag.proguard

import android.net.Uri

class ReportRunnable : Runnable {
  override fun run() {
    val builder = Uri.parse("https://report.example/kv")
        .buildUpon()
        .appendQueryParameter("attaid", "YOUR_ATTA_ID")
        .appendQueryParameter("token", "YOUR_ATTA_TOKEN")
        .appendQueryParameter("pf", "Android")
        .appendQueryParameter("hn", ReportConfig.escapeDollar(ReportConfig.hostNameLazy.value))
        .appendQueryParameter("ha", ReportConfig.appHashLazy.value)
        .appendQueryParameter("sdk", "0.4.11")
        .appendQueryParameter(
            "dt",
            ReportConfig.escapeDollar("${ReportConfig.deviceInfoLazy.value.brand}_${ReportConfig.deviceInfoLazy.value.model}")
        )
        .appendQueryParameter("sys", ReportConfig.sdkVersion)
        .appendQueryParameter("tdid", ReportConfig.escapeDollar(ReportConfig.tdid))
        .appendQueryParameter("insid", ReportConfig.installIdLazy.value)
        .appendQueryParameter("af", 0.toString())
        .appendQueryParameter("code", 0.toString())
    throw NullPointerException()
  }
}
