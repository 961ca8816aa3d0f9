/*
 * Mutable app version record: every property is a var, and only appType has a default, 2.
 */
package com.belnofen.design.deps.service.model.response

data class AppVersionInfo(
    var versionCode: String,
    var appType: Int = 2,
    var appChannel: String,
    var appUrl: String,
    var appSize: String,
    var appTitle: String,
    var appContent: String,
    var versionStatus: Int,
    var forceUpdate: Int,
    var downloadType: Int
)
