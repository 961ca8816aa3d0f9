/*
 * Int property delegate backed by the owning Preference's SharedPreferences. setValue writes the
 * value to prefs and also keeps it in memory. getValue returns that in-memory copy if one exists,
 * and otherwise reads prefs, using the default when the key is missing.
 */
package com.belnofen.design.infra.storage.sp

import com.belnofen.design.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 *  基础类型之 Int，缓存，目前只存到sp
 */
class IntProperty(private val name: String, private val default: Int, private val commit: Boolean = true, private val user: Boolean = true) :
        ReadWriteProperty<Preference, Int> {

    var value: Int? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Int {
        // Any earlier setValue wins over prefs, whether the property is user-scoped or not.
        if (value != null) return value!!
        // With user set, the key starts with the current uid, e.g. uid "42" and name "score" give
        // "42score"; otherwise the name is used unchanged.
        val prefix = if (user) StorageManager.get.uid else ""
        val name = prefix + if (name.isBlank()) prefix + property.name else name
        return thisRef.prefs.getInt(name, default)
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Int) {
        this.value = value
        val prefix = if (user) StorageManager.get.uid else ""
        val name = prefix + if (name.isBlank()) prefix + property.name else name
        val editors = thisRef.prefs.edit()
        editors.putInt(name, value)
        if (commit) editors.commit() else editors.apply()
    }
}
