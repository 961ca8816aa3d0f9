package com.belnofen.design.infra.base.ui.loading

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

/**
 * The loading dialog spread over the whole page: the window fills the screen, so the page under it takes no touch
 * while it shows.
 */
class TIPageLoadingDialog(activity: Activity) : TILoadingDialog(activity) {
    init {
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
