/*
 * Signals the callback with flag true and an empty text.
 */
package com.belnofen.design.module.asset.works.creation

internal suspend fun notifyStreamEmpty(callback: (Boolean, String) -> Unit) {
    callback(true, "")
}
