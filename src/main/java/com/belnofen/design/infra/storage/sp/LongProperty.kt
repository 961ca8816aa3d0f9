/*
 * Long property delegate kept in the owning Preference's SharedPreferences. Its key is the given
 * name, prefixed with the current uid when user is set. setValue writes to prefs with commit or
 * apply, and getValue reads prefs, using the default when the key is missing.
 */
package com.belnofen.design.infra.storage.sp

import com.belnofen.design.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 *  基础类型之 Long，缓存，目前只存到sp
 */
class LongProperty(
    private val name: String, private val default: Long, private val commit: Boolean = true,
    private val user: Boolean = true
) : ReadWriteProperty<Preference, Long> {

    /**
     * Filled by setValue. Once non-null, reads of non-user properties return it and skip prefs,
     * so later file changes are not seen.
     */
    var value: Long? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Long {
        // User-scoped reads always go to prefs, so the key follows whatever uid StorageManager
        // reports at read time.
        if (value != null && !user) return value!!
        val prefix = if (user) StorageManager.get.uid else ""
        val name = prefix + if (name.isBlank()) prefix + property.name else name
        return thisRef.prefs.getLong(name, default)
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Long) {
        this.value = value
        val prefix = if (user) StorageManager.get.uid else ""
        val name = prefix + if (name.isBlank()) prefix + property.name else name
        val editors = thisRef.prefs.edit()
        editors.putLong(name, value)
        // commit writes synchronously before returning; apply updates memory at once and writes to
        // disk in the background.
        if (commit) editors.commit() else editors.apply()
    }
}
