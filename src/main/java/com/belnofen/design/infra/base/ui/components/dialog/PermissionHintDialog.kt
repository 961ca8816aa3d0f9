package com.belnofen.design.infra.base.ui.components.dialog

import android.content.Context
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView

class PermissionHintDialog(val builder: Builder) : ComponentDialog(builder.context) {

    class Builder(val context: Context) {
        var message: String? = null
        var title: String? = null
        val items = mutableListOf<HYAlertDialogItem>()

        fun build(): PermissionHintDialog {
            return PermissionHintDialog(this)
        }

        // Chainable variant of the property setter
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        // Chainable variant of the property setter
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }
    }

    init {
        val view = ComposeView(context)
        // Set through ComponentDialog so the view tree gets the lifecycle owners ComposeView needs
        // to compose.
        setContentView(view)
        // Transparent so only the Compose content's own background shows, not the default dialog
        // frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.setContent {
            PermissionHintScreen(this, builder)
        }
    }
}
