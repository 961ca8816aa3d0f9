/*
 * Wraps MMKV behind typed getters, type-dispatching put overloads and fixed-key properties. Each
 * storage call goes through getMMKV, so with public false reads return their default and writes
 * return false or do nothing. initMMKV must run before the first storage access.
 */
package com.belnofen.design.infra.storage.mmkv

import android.app.Application
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date

object CacheUtil {
    fun initMMKV(application: Application) {
        MMKV.initialize(application)
    }

    // Only the shared (public) store is backed by MMKV; other requests get no instance
    fun getMMKV(isPublic: Boolean): MMKV? {
        return if (isPublic) MMKV.defaultMMKV() else null
    }

    fun getInt(key: String, public: Boolean = false, defValue: Int = 0): Int {
        // decodeInt handles a missing key; the elvis covers the null instance, and the other
        // default-taking getters follow the same pattern.
        return getMMKV(public)?.decodeInt(key, defValue) ?: defValue
    }

    fun getDouble(key: String, public: Boolean = false, defValue: Double = 0.0): Double {
        return getMMKV(public)?.decodeDouble(key, defValue) ?: defValue
    }

    fun getBoolean(key: String, public: Boolean = false, defValue: Boolean = false): Boolean {
        return getMMKV(public)?.decodeBool(key, defValue) ?: defValue
    }

    fun getByteArray(key: String, public: Boolean = false): ByteArray? {
        return getMMKV(public)?.decodeBytes(key)
    }

    fun getFloat(key: String, public: Boolean = false, defValue: Float = 0.0F): Float {
        return getMMKV(public)?.decodeFloat(key, defValue) ?: defValue
    }

    fun getLong(key: String, public: Boolean = false, defValue: Long = 0L): Long {
        return getMMKV(public)?.decodeLong(key, defValue) ?: defValue
    }

    fun getStringSet(key: String, public: Boolean = false): Set<String>? {
        // A missing key yields an empty set; null comes only from the absent instance.
        return getMMKV(public)?.decodeStringSet(key, setOf())
    }

    fun getString(key: String, public: Boolean = false, defValue: String = ""): String {
        return getMMKV(public)?.decodeString(key, defValue) ?: defValue
    }

    /**
     * Reified T passes the class object to decodeParcelable; inlining into callers requires
     * getMMKV to stay public.
     */
    inline fun <reified T : Parcelable> getParcelable(key: String, public: Boolean = false): T? {
        return getMMKV(public)?.decodeParcelable(key, T::class.java)
    }

    fun put(key: String, value: Any?, public: Boolean): Boolean {
        // Runtime type picks the encode overload: put("n", 5, true) stores an Int, while a Short,
        // null, or a Set typed as Any? falls to else and returns false.
        return when (value) {
            is String -> getMMKV(public)?.encode(key, value) ?: false
            is Int -> getMMKV(public)?.encode(key, value) ?: false
            is Boolean -> getMMKV(public)?.encode(key, value) ?: false
            is Long -> getMMKV(public)?.encode(key, value) ?: false
            is Float -> getMMKV(public)?.encode(key, value) ?: false
            is Double -> getMMKV(public)?.encode(key, value) ?: false
            is ByteArray -> getMMKV(public)?.encode(key, value) ?: false
            else -> false
        }
    }

    fun <T : Parcelable> put(key: String, value: T?, public: Boolean): Boolean {
        // Null writes nothing and leaves any existing entry in place; removeKey deletes.
        return if (value != null) {
            getMMKV(public)?.encode(key, value) ?: false
        } else {
            false
        }
    }

    fun put(key: String, value: Set<String>?, public: Boolean): Boolean {
        return if (value != null) {
            getMMKV(public)?.encode(key, value) ?: false
        } else {
            false
        }
    }

    fun removeKey(key: String, public: Boolean = false) {
        getMMKV(public)?.removeValueForKey(key)
    }

    fun formatTime(format: String, stamp: Long? = null): String {
        // Default locale and time zone apply, stamp is epoch milliseconds, and an invalid pattern
        // throws.
        val sdf = SimpleDateFormat(format)
        return if (stamp == null) {
            sdf.format(Date())
        } else {
            sdf.format(Date(stamp))
        }
    }

    /**
     * A never-written key reads as true, so a fresh store reports a first run.
     */
    var isFirst: Boolean
        get() = getMMKV(true)?.decodeBool(MMKVKey.KEY_PUBLIC_ISFIRST, true) ?: true
        set(boolean) {
            getMMKV(true)?.encode(MMKVKey.KEY_PUBLIC_ISFIRST, boolean)
        }


    // 是否登陆
    var isLogin: Boolean
        get() = getMMKV(true)?.decodeBool(MMKVKey.KEY_PUBLIC_ISLOGIN, false) ?: false
        @JvmName("setIsLogin")
        set(boolean) {
            getMMKV(true)?.encode(MMKVKey.KEY_PUBLIC_ISLOGIN, boolean)
        }

    /**
     * A missing token reads as an empty string.
     */
    var token: String
        get() = (getMMKV(true)?.decodeString(MMKVKey.KEY_PUBLIC_TOKEN,"")).toString()
        set(token) {
            getMMKV(true)?.encode(MMKVKey.KEY_PUBLIC_TOKEN, token)
        }

    /**
     * Never persisted, so it is empty again on each process start.
     */
    var userId: String? = ""


    /**
     * The permission key is used as given, sharing one namespace with the MMKVKey constants.
     */
    fun setIsPermissionNotAskAgain(permissionKey: String, value: Boolean) {
        getMMKV(true)?.encode(permissionKey, value)
    }

    fun getIsPermissionNotAskAgain(permissionKey: String): Boolean =
        getMMKV(true)?.decodeBool(permissionKey, false)
            ?: false

    /**
     * Public true wipes the whole default store, token and login flags included; the default false
     * does nothing.
     */
    fun clearAll(public: Boolean = false) {
        getMMKV(public)?.clearAll()
    }
}
