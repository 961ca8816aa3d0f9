/*
 * Serializes any object to JSON with a fresh Gson instance, logging failures and returning an
 * empty string instead of throwing; the nullable overload maps null to "null".
 */
package com.belnofen.design.infra.common.kts

import android.util.Log
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder

fun Any.toJson(): String {
    try {
        return GsonBuilder()
            .addSerializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return false
                }

                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }

            })
            .create()
            .toJson(this)
    } catch (error: StackOverflowError) {
        // Self-referencing graphs can overflow the stack; StackOverflowError is not an Exception,
        // so the next catch would miss it.
        Log.e("toJson", "StackOverflowError occurred while serializing object", error)
    } catch (error: Exception) {
        Log.e("toJson", "Exception occurred while serializing object", error)
    }
    return ""
}

/** [value] as JSON, as value.toJson() does; "null" for null. */
@JvmName("toJsonOf")
fun toJson(value: Any?): String = value?.toJson() ?: "null"
