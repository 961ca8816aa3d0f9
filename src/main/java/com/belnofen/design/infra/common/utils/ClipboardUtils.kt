/*
 * Reads and resets the system primary clip through a ClipboardManager fetched from App.context on
 * every call. getClipboardText returns the first item's text, or "" when there is no clip, no item
 * or no text.
 */
package com.belnofen.design.infra.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.belnofen.design.infra.common.App

object ClipboardUtils {
    fun getClipboardText(): String {
        val clipboardManager =
            App.context.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
        if (!clipboardManager.hasPrimaryClip()) {
            return ""
        }
        val clipData = clipboardManager.primaryClip ?: return ""
        if (clipData.itemCount <= 0) {
            return ""
        }
        val item = clipData.getItemAt(0)
        val text = item?.text?.toString()
        return if (!text.isNullOrEmpty()) {
            text
        } else ""
    }

    fun clear() {
        val clipboard = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            // An empty plain-text clip replaces whatever was on the clipboard. Any exception is
            // printed and swallowed, so callers never see a failure.
            val clip: ClipData = ClipData.newPlainText("","")
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
