/*
 * Renders the left side of the top bar: an optional back icon whose click runs handleBackClick,
 * followed by the view model's left actions. A back press goes first to a TIBaseActivity, then to
 * the view model's onBackClick, and the activity finishes only when neither takes it.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belnofen.design.infra.base.ui.TIBaseActivity
import com.belnofen.design.infra.base.ui.compose.clickableX
import kotlin.jvm.internal.Ref

// Lets the activity consume the back press first, then falls back to the
// view model's handler or simply closes the activity.
private fun handleBackClick(ref: Ref.ObjectRef<Activity>, model: TopBarViewModel) {
    if (ref.element is TIBaseActivity) {
        val activity = ref.element as TIBaseActivity
        // When handleAllBack returns true, the activity has consumed the press and nothing else
        // runs.
        if (activity.handleAllBack()) {
            return
        }
    }
    // A set onBackClick replaces finishing; if the referenced activity is null, the safe call
    // skips finish.
    if (model.onBackClick != null) {
        model.onBackClick?.invoke()
    } else {
        (ref.element as Activity?)?.finish()
    }
}

@Composable
internal fun RowScope.TopBarNavigationContent(
    viewModel: TopBarViewModel,
    activity: Ref.ObjectRef<Activity>
) {
    // A navigationIcon of 0 means no icon, so no clickable back area is composed.
    if (viewModel.navigationIcon != 0) {
        Box(
            Modifier
                .height(topAppBarHeight)
                .padding(4.dp)
                .clickableX { handleBackClick(activity, viewModel) },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(viewModel.navigationIcon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = getColor(viewModel.darkMode)
            )
        }
    }
    PlaceItems(
        viewModel.darkMode,
        viewModel.leftActions,
        viewModel.navigationIcon > 0
    )
}
