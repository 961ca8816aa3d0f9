/*
 * Three required mutable strings, where appType is a String here rather than the Int used in
 * RequestAppVersion.
 */
package com.belnofen.design.deps.service.model.request

data class RequestAuditMode(
    // 下载渠道
    var appChannel: String,
    //应用类型
    var appType: String,
    // 版本号
    var versionCode: String,
)
