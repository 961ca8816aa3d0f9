/*
 * Gives an implementing class a SharedPreferences file and two ways to use it: direct get and set
 * helpers keyed by string, and preference() factories that build delegates for Kotlin properties.
 * Both put the current uid from StorageManager in front of the key when the user flag is true, so
 * the same key holds a separate value for each user. The direct setters always use apply, while
 * each delegate chooses commit or apply.
 */
package com.belnofen.design.infra.storage.sp

import android.content.Context
import android.content.SharedPreferences
import com.belnofen.design.infra.storage.StorageManager

/**
 *  抽象偏好设置
 */
interface Preference {

    /**
     * This is the only member an implementer must supply; fileName and prefs are both derived from
     * it.
     */
    val context: Context

    /**
     *  文件名
     */
    val fileName: String
        get() = context.packageName + "_preferences"

    /**
     * This is fetched again on each access; Android hands back the same cached instance for the
     * same file name.
     */
    val prefs: SharedPreferences
        get() = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    //================================= 对外方法 =================================

    fun getBooleanValue(key: String, user: Boolean = true, defaultValue: Boolean = true): Boolean {
        val prefix = if (user) StorageManager.get.uid else ""
        return prefs.getBoolean(prefix + key, defaultValue)
    }


    fun getKeyValue(key: String, user: Boolean = true): String {
        val prefix = if (user) StorageManager.get.uid else ""
        // A missing key returns "", so callers cannot tell an absent key from a stored empty
        // string.
        return prefs.getString(prefix + key, "")!!
    }


    fun getLongValue(key: String, user: Boolean = true): Long {
        val prefix = if (user) StorageManager.get.uid else ""
        // A missing key reads as 0.
        return prefs.getLong(prefix + key, 0)
    }

    /**
     * These factories default commit to false (apply), unlike the delegate constructors, whose
     * default is true. The last argument becomes the delegate's user flag.
     */
    fun preference(name: String, defaultValue: Boolean, commit: Boolean = false, acrossUsers: Boolean = true) =
        BooleanProperty(name, defaultValue, commit, acrossUsers)

    fun preference(name: String, defaultValue: Float, commit: Boolean = false, acrossUsers: Boolean = true) =
        FloatProperty(name, defaultValue, commit, acrossUsers)

    fun preference(name: String, defaultValue: Int, commit: Boolean = false, acrossUsers: Boolean = true) =
        IntProperty(name, defaultValue, commit, acrossUsers)
    fun preference(name: String, defaultValue: Long, commit: Boolean = false, acrossUsers: Boolean = true) =
            LongProperty(name, defaultValue, commit, acrossUsers)

    fun preference(name: String, default: String = "", commit: Boolean = false, acrossUsers: Boolean = true) =
            StringProperty(name, default, commit, acrossUsers)

    fun setBooleanValue(key: String, isOpen: Boolean, user: Boolean = true) {
        val prefix = if (user) StorageManager.get.uid else ""
        val editors = prefs.edit()
        editors.putBoolean(prefix + key, isOpen)
        editors.apply()
    }


    fun setKeyValue(key: String, value: Long, user: Boolean = true) {
        val prefix = if (user) StorageManager.get.uid else ""
        val editors = prefs.edit()
        editors.putLong(prefix + key, value)
        editors.apply()
    }


    fun setKeyValue(key: String, value: String, user: Boolean = true) {
        val prefix = if (user) StorageManager.get.uid else ""
        val editors = prefs.edit()
        editors.putString(prefix + key, value)
        editors.apply()
    }


}
