package com.belnofen.design.infra.common.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/** The app's shared Gson; fromJson yields null for empty or malformed text. */
object Json {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = fromJson(json, clazz as Type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
