/*
 * Stores a Boolean in the owner's prefs under name, or under the property's name when name is
 * blank. The key is prefixed with StorageManager.get.uid when user is true. When user is false,
 * the last written value is also kept in memory and served on later reads.
 */
package com.belnofen.design.infra.storage.sp

import androidx.core.content.edit
import com.belnofen.design.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanProperty(private val name: String, private val default: Boolean, private val commit: Boolean = true, private val user: Boolean = true) : ReadWriteProperty<Preference, Boolean> {

    var value: Boolean? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Boolean {
        if (!user && value != null) {
            return value!!
        }
        val uid = if (user) StorageManager.get.uid else ""
        return thisRef.prefs.getBoolean(
            uid + name.ifBlank { uid + property.name },
            default
        )
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Boolean) {
        if (!user) {
            this.value =value
        }
        val uid = if (user) StorageManager.get.uid else ""
        // commit defaults to true here, so each write goes through commit() synchronously.
        thisRef.prefs.edit(commit = commit) {
            putBoolean(uid + name.ifBlank { uid + property.name }, value)
        }
    }

}
