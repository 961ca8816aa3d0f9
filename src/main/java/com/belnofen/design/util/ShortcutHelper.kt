/*
 * Wraps ShortcutManagerCompat so that callers can build and manage launcher shortcuts for an
 * activity class. Every method does nothing, or returns null, below API 25 (N_MR1).
 */
package com.belnofen.design.util

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

object ShortcutHelper {

    fun buildShortcut(
        context: Context,
        id: String,
        shortLabel: String,
        longLabel: String? = null,
        @DrawableRes iconResId: Int,
        targetClass: Class<*>,
        extras: Map<String, String> = emptyMap()
    ): ShortcutInfoCompat? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null
        }
        // The extras map is copied into the intent as string extras. The flags are assigned rather
        // than combined, so FLAG_ACTIVITY_NEW_TASK is the only flag set.
        val intent = Intent(context, targetClass).apply {
            action = Intent.ACTION_VIEW
            extras.forEach { (k, v) -> putExtra(k, v) }
            // Start in a new task
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // When longLabel is null the short label is used as the long label too.
        return ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel ?: shortLabel)
            .setIcon(IconCompat.createWithResource(context, iconResId))
            .setIntent(intent)
            .build()
    }

    fun addShortcut(context: Context, shortcut: ShortcutInfoCompat) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // Adds the shortcut, or updates a dynamic shortcut that has the same id.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    fun disableShortcuts(context: Context, disabledMessage: String, vararg ids: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        ShortcutManagerCompat.disableShortcuts(context, ids.toList(), disabledMessage)
    }

    /**
     * Removes only dynamic shortcuts.
     */
    fun removeAllShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    fun removeShortcuts(context: Context, vararg ids: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        ShortcutManagerCompat.removeDynamicShortcuts(context, ids.toList())
    }

    fun setShortcutsInOrder(context: Context, shortcuts: List<ShortcutInfoCompat>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // Replaces the whole set of dynamic shortcuts with this list, kept in list order.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }
}
