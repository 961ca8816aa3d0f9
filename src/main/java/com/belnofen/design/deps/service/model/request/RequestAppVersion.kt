/*
 * Holds version code and channel strings, and appType defaults to 2 when it is omitted.
 */
package com.belnofen.design.deps.service.model.request

data class RequestAppVersion(
    // 版本号
    var versionCode: String,
    // 下载渠道
    var appChannel: String,
    //应用类型
    var appType: Int = 2,
)
