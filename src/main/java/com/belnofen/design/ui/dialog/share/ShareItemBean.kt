/*
 * Holds one share entry: a platform key, its display name and an icon drawable resource.
 */
package com.belnofen.design.ui.dialog.share

import androidx.annotation.DrawableRes

class ShareItemBean(
    val plat: String,
    val name: String,
    @DrawableRes
    val icResId: Int
)
