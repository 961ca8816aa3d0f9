/*
 * Stores a Float in the owner's prefs with the same key scheme as BooleanProperty, but caches
 * every written value in memory whatever user is.
 */
package com.belnofen.design.infra.storage.sp

import androidx.core.content.edit
import com.belnofen.design.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatProperty(private val name: String, private val default: Float, private val commit: Boolean = false, private val user: Boolean = true) : ReadWriteProperty<Preference, Float> {

    var value: Float? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Float {
        // After the first write, reads are answered from the cache; prefs is read only before
        // that.
        if (value != null) {
            return value!!
        }
        val uid = if (user) StorageManager.get.uid else ""
        return thisRef.prefs.getFloat(
            uid + name.ifBlank { uid + property.name },
            default
        )
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Float) {
        this.value = value
        val uid = if (user) StorageManager.get.uid else ""
        // commit defaults to false, so edit uses apply(); the cache set just above makes the new
        // value readable at once.
        thisRef.prefs.edit(commit = commit) {
            putFloat(uid + name.ifBlank { uid + property.name }, value)
        }
    }

}
