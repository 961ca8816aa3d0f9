package com.belnofen.design.infra.common.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object NavigationBarUtil {
    /** Pads the activity's content by the navigation bar, so the bar covers none of it. */
    @JvmStatic
    fun applyNavigationBarPadding(activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
            val bar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bar.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }
}
