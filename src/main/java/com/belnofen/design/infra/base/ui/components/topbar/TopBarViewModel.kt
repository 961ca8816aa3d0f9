/*
 * Holds the bar's state as Compose snapshot state with private setters, so changes go through the
 * explicit set methods. The JvmName annotations rename the generated accessors so they do not
 * clash on the JVM with those hand-written methods of the same names. copyMode and selectMode both
 * go through enterMode. enterMode saves the title, navigation icon, back handler and both action
 * lists, but only when nothing is saved yet, then clears the actions. normalMode restores that one
 * saved state and discards it, so going from one mode straight into another still returns to the
 * state from before the first.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.belnofen.design.infra.base.ui.R

/**
 * State of a [TITopAppBar]; every field is Compose state, so the bar recomposes on each change.
 */
class TopBarViewModel(title: String = "") {
    @set:JvmName("topInsetAssign") var topInset by mutableIntStateOf(0)
        private set
    @set:JvmName("isHomeTypeAssign") var isHomeType by mutableStateOf(false)
        private set
    @set:JvmName("darkModeAssign") var darkMode by mutableStateOf(false)
        private set
    /**
     * Both accessors are renamed, because getTitle and setTitle are declared below.
     */
    @set:JvmName("titleAssign") @get:JvmName("titleValue") var title by mutableStateOf(title)
        private set
    /**
     * Unlike most fields here, its setter is public, so callers assign it directly. It is not part
     * of the state that the modes save.
     */
    var backgroundColor by mutableStateOf(Color.White)
    val rightActions = mutableStateListOf<ActionItem>()
    val leftActions = mutableStateListOf<ActionItem>()
    @set:JvmName("titleInCenterAssign") var titleInCenter by mutableStateOf(true)
        private set
    var horizontalPadding by mutableStateOf(true)
        private set
    @set:JvmName("navigationIconAssign") var navigationIcon by mutableIntStateOf(R.drawable.ic_back)
        private set
    @set:JvmName("titleShowAssign") @get:JvmName("titleShowValue") var titleShow by mutableStateOf(true)
        private set
    /**
     * Assigned directly, and not saved or restored by the modes.
     */
    var titleAlpha by mutableFloatStateOf(1f)
    @set:JvmName("showIconAssign") var showIcon by mutableStateOf(false)
        private set
    @set:JvmName("iconUrlAssign") var iconUrl by mutableStateOf("")
        private set
    @set:JvmName("statusAssign") var status by mutableStateOf("")
        private set
    var showPreview by mutableStateOf(false)
        private set
    @set:JvmName("titleFontSizeAssign") var titleFontSize by mutableIntStateOf(18)
        private set
    @set:JvmName("showFadingAssign") var showFading by mutableStateOf(false)
        private set
    /** Set by the title while fading is on: whether the title is cut off. */
    var showFadingMask by mutableStateOf(false)
    var doubleClick: (() -> Unit)? = null
        private set
    /**
     * Part of the state saved by copyMode and selectMode and restored by normalMode.
     */
    var onBackClick: (() -> Unit)? = null
        private set

    /** What copy/select mode replaced, put back by [normalMode]. */
    private var saved: Saved? = null

    private class Saved(val title: String, val icon: Int, val onBack: (() -> Unit)?, val left: List<ActionItem>, val right: List<ActionItem>)

    fun setTopInset(px: Int) { topInset = px }
    fun setHomeType(home: Boolean) { isHomeType = home }
    fun setDarkMode(on: Boolean) { darkMode = on }
    fun setTitle(text: String) { title = text }
    fun getTitle(): String = title
    /**
     * This method and setNavigationBackIcon write the same field.
     */
    fun setNavigationIcon(@DrawableRes id: Int) { navigationIcon = id }
    fun setNavigationBackIcon(@DrawableRes id: Int) { navigationIcon = id }
    fun setNavigationBackClick(onClick: () -> Unit) { onBackClick = onClick }
    fun setTitleInCenter(inCenter: Boolean) { titleInCenter = inCenter }
    fun setTitleFontSize(size: Int) { titleFontSize = size }
    fun setStatus(text: String) { status = text }
    fun setIconUrl(url: String) { iconUrl = url }
    fun setShowIcon(show: Boolean) { showIcon = show }
    fun getTitleShow(): Boolean = titleShow
    fun setTitleShow(show: Boolean) { titleShow = show }
    fun showPreview(isDialog: Boolean) { showPreview = true }
    fun setShowFading(show: Boolean) { showFading = show }
    fun setOnDoubleClick(onClick: () -> Unit) { doubleClick = onClick }

    /**
     * Actions are appended in call order, and nothing removes duplicates.
     */
    fun addRightIcon(@DrawableRes id: Int, enableStatus: MutableState<Boolean>, onClick: () -> Unit) {
        rightActions.add(ActionItem(icon = id, enableStatus = enableStatus, onClick = onClick))
    }

    fun addRightIcon(@DrawableRes id: Int, onClick: () -> Unit) {
        rightActions.add(ActionItem(icon = id, onClick = onClick))
    }

    fun addRightClickableIcon(item: ClickableActionItem) { rightActions.add(item) }

    fun addLeftIcon(@DrawableRes id: Int, onClick: () -> Unit) {
        leftActions.add(ActionItem(icon = id, onClick = onClick))
    }

    fun addRightText(text: String, onClick: () -> Unit) {
        rightActions.add(ActionItem(name = text, onClick = onClick))
    }

    fun addLeftText(text: String, onClick: () -> Unit) {
        leftActions.add(ActionItem(name = text, onClick = onClick))
    }

    /** Copy mode: [text] as title, a close icon that calls [cancel] and returns to normal mode, no actions. */
    fun copyMode(text: String, cancel: () -> Unit) {
        enterMode(text)
        navigationIcon = R.drawable.ic_close
        // Close runs the caller's cancel first, then restores the saved bar.
        onBackClick = { cancel(); normalMode() }
    }

    /** Select mode: [text] as title and a "取消" text on the left that calls [cancel] and returns to normal mode. */
    fun selectMode(text: String, cancel: () -> Unit) {
        enterMode(text)
        // 0 is the id that names no resource.
        navigationIcon = 0
        // enterMode has just cleared the lists, so this text is the only left action.
        leftActions.add(ActionItem(name = "取消", onClick = { cancel(); normalMode() }))
    }

    fun normalMode() {
        // With nothing saved, for example on a second call, it returns without changing anything.
        val s = saved ?: return
        // Cleared so the next mode takes a fresh snapshot. Changes made during a mode to these
        // five values are overwritten below.
        saved = null
        title = s.title
        navigationIcon = s.icon
        onBackClick = s.onBack
        leftActions.clear(); leftActions.addAll(s.left)
        rightActions.clear(); rightActions.addAll(s.right)
    }

    private fun enterMode(text: String) {
        // The snapshot is taken only on first entry, so copyMode followed by selectMode still
        // restores the state from before copyMode. toList copies the lists, so clearing the live
        // lists below leaves the saved copies intact.
        if (saved == null) saved = Saved(title, navigationIcon, onBackClick, leftActions.toList(), rightActions.toList())
        title = text
        leftActions.clear()
        rightActions.clear()
    }
}
