/*
 * String property delegate stored in the owning Preference's SharedPreferences. It uses the same
 * key rule as the Int and Long delegates: the given name, prefixed by the current uid when user is
 * set. setValue writes with commit or apply, and getValue reads prefs, using the default when the
 * key is missing.
 */
package com.belnofen.design.infra.storage.sp

import com.belnofen.design.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 *  基础类型之 String，缓存，目前只存到sp
 */
class StringProperty(
    private val name: String, private val default: String, private val commit: Boolean = true,
    private val user: Boolean = true
) : ReadWriteProperty<Preference, String> {

    /**
     * Filled by setValue. Once non-null, reads of non-user properties return it and skip prefs,
     * so later file changes are not seen.
     */
    var value: String? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): String {
        if (value != null && !user) return value!!
        val prefix = if (user) StorageManager.get.uid else ""
        val name = prefix + if (name.isBlank()) prefix + property.name else name
        // The default is a non-null String, so getString falls back to a non-null value and the !!
        // holds.
        return thisRef.prefs.getString(name, default)!!
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: String) {
        this.value = value
        val prefix = if (user) StorageManager.get.uid else ""
        val name = prefix + if (name.isBlank()) prefix + property.name else name
        val editors = thisRef.prefs.edit()
        editors.putString(name, value)
        if (commit) editors.commit() else editors.apply()
    }
}
