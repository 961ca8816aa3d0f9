/*
 * Holds process-wide app settings (environment, channel, version, build type, flags and the
 * application Context) in mutable fields that other code assigns at startup, with read-only
 * getters and flag checks derived from them. The Context must be assigned through _context or
 * set_context before anything reads context or getContext(), AppDir included, because that getter
 * throws when it is null.
 */
package com.belnofen.design.infra.common

import android.annotation.SuppressLint
import android.content.Context
import com.belnofen.design.infra.common.kts.toVersionLong

/**
 * app相关配置信息
 */
@SuppressLint("StaticFieldLeak")
object App {
    object EnvConstant {
        val ENV_DEV = "dev"
        val ENV_TEST = "test"
        val ENV_ONLINE = "online"
        val ENV_SEVER_LOCAL_XJ = "severLocal_xj"
    }

    /**
     * The JvmName renames keep the default accessors from taking the JVM name get_env, which the
     * explicit get_env() below already declares.
     */
    @get:JvmName("env_") @set:JvmName("env_")
    var _env: String = EnvConstant.ENV_TEST
    @get:JvmName("channel_") @set:JvmName("channel_")
    var _channel: String = "official"
    @get:JvmName("context_") @set:JvmName("context_")
    var _context: Context? = null
    @get:JvmName("appVersion_") @set:JvmName("appVersion_")
    var _appVersion: String = "0"
    var _appVersionCode: Int = 0
    var _applicationId: String = ""
    var _inner = false
    var _showDebug = false
    var _buildID = "0"
    var _buildType: String = "release"
    var auditMode: Boolean = false

    @get:JvmStatic @get:JvmName("requireContext")
    val context: Context
        get() {
            // Throws NullPointerException when no Context has been assigned yet.
            return _context!!
        }

    fun env(): String {
        return _env
    }

    // 默认使用的asr语言
    fun defaultLanguage(): String {
        // With env "online" this returns "16k_zh_large"; any other value, including the default
        // "test", returns "16k_zh_en".
        return if (prod()) "16k_zh_large" else "16k_zh_en"
    }

    @get:JvmName("appVersionName")
    val appVersion: String
        get() {
            return _appVersion
        }

    val appVersionCode: Int
        get() {
            return _appVersionCode
        }

    val appVersionLong: Long
        get() {
            return _appVersion.toVersionLong()
        }

    val applicationId: String
        get() {
            return _applicationId
        }

    val buildID: String
        get() {
            return _buildID
        }

    val channel: String
        get() {
            return _channel
        }

    fun isInner() = _inner

    /**
     * Only the exact string "debug" counts as non-release, so the default "release" and any other
     * build type return true.
     */
    fun isRelease() = _buildType != "debug"

    /**
     * Only an exact match with "online" counts as production, so the default "test" returns false.
     */
    fun prod() = _env == EnvConstant.ENV_ONLINE

    fun showDebug() = _showDebug

    // Java-style accessors, as the callers write them.
    @JvmStatic
    fun getContext(): Context = context
    fun get_context(): Context? = _context
    fun set_context(context: Context?) {
        _context = context
    }
    fun get_env(): String = _env
    fun get_channel(): String = _channel
    fun get_appVersion(): String = _appVersion
    fun getAppVersion(): String = appVersion
}
