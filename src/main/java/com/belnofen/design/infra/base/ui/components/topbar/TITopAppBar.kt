/*
 * Hosts a ComposeView that draws TITopAppBarScreen inside TITheme, with all bar state kept in one
 * TopBarViewModel that the XML attributes, the insets listener and every public setter write to.
 * Construction reads the styled attributes first, paints the FrameLayout with the resulting
 * background colour, then adds the ComposeView and registers the insets listener. While the view
 * fits system windows, the top system inset is passed to the view model through setTopInset;
 * otherwise zero is passed. The public methods forward their arguments to the view model.
 */
package com.belnofen.design.infra.base.ui.components.topbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.util.ObjectsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.base.ui.compose.theme.TITheme

/**
 * 基于compose view 实现的TopAppBar
 */
class TITopAppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "TITopAppBar"
        /**
         * Fallback when android:colorBackground is absent, parsed by
         * android.graphics.Color.parseColor as opaque white ARGB.
         */
        const val DefaultBackgroundColor = "#FFFFFFFF"
    }

    /**
     * Declared above the init block on purpose: Kotlin runs initializers in declaration order, so
     * moving this below init would leave it null when parseAttrs runs.
     */
    private val viewModel = TopBarViewModel()

    /**
     * Holds the latest insets only while fitsSystemWindows is true, and null otherwise. It is
     * compared on each dispatch so that setTopInset is called only on change.
     */
    private var lastInsets: WindowInsetsCompat? = null

    private fun getTopInset(): Int {
        // Null insets mean a top inset of 0.
        val it = lastInsets ?: return 0
        return it.systemWindowInsetTop
    }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        parseAttrs(context, attrs)
        // This relies on parseAttrs having filled backgroundColor. Without attrs, the view model's
        // own default colour is used.
        setBackgroundColor(viewModel.backgroundColor.toArgb())
        val view = ComposeView(context)
        addView(view)
        // 监听 insets 变化
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            onWindowInsetChanged(insets, view)
        }
        // Content reads the same viewModel instance that the setters below mutate.
        view.setContent {
            TITheme {
                TITopAppBarScreen(viewModel)
            }
        }
    }

    private fun onWindowInsetChanged(insets: WindowInsetsCompat, view: ComposeView): WindowInsetsCompat {
        // Turning fitsSystemWindows off makes the next dispatch yield null, so the top inset drops
        // to 0.
        val newInsets = if (ViewCompat.getFitsSystemWindows(this)) {
            insets
        } else {
            null
        }
        // On the first dispatch with fitting on, lastInsets is null and the new value differs, so
        // the inset is pushed once. An identical later dispatch is skipped.
        if (!ObjectsCompat.equals(lastInsets, newInsets)) {
            lastInsets = newInsets
            viewModel.setTopInset(getTopInset())
        }
        // Insets are returned unconsumed, so the ComposeView child still receives them.
        return insets
    }

    private fun parseAttrs(context: Context, attrs: AttributeSet?) {
        // A view created in code keeps the view model's defaults.
        if (attrs == null) return
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.TITopAppBar, 0, 0)
        val title = typeArray.getString(R.styleable.TITopAppBar_android_text)
        val iconButton =
            typeArray.getResourceId(R.styleable.TITopAppBar_navigationIcon, 0)
        val backgroundColor = typeArray.getColor(
            R.styleable.TITopAppBar_android_colorBackground, android.graphics.Color.parseColor(
                DefaultBackgroundColor
            )
        )
        val titleType = typeArray.getBoolean(
            R.styleable.TITopAppBar_isHomeType, false
        )
        val darkMode = typeArray.getBoolean(
            R.styleable.TITopAppBar_darkMode, false
        )
        title?.let { viewModel.setTitle(it) }
        viewModel.setDarkMode(darkMode)
        viewModel.setHomeType(titleType)
        // getResourceId returns 0 when the attribute is missing, so the view model's icon is left
        // untouched in that case.
        if (iconButton != 0) {
            viewModel.setNavigationIcon(iconButton)
        }
        viewModel.backgroundColor = androidx.compose.ui.graphics.Color(backgroundColor)
        // The TypedArray is recycled only after every value has been read.
        typeArray.recycle()
    }

    fun normalMode() {
        viewModel.normalMode()
    }

    fun copyMode(
        text: String, cancel: () -> Unit
    ) {
        viewModel.copyMode(text, cancel)
    }

    /**
     * Passes 0, the same value parseAttrs treats as having no icon.
     */
    fun removeNavigationIcon() {
        viewModel.setNavigationIcon(0)
    }

    fun setTitle(title: String) {
        viewModel.setTitle(title)
    }

    fun setTitle(@StringRes id: Int) {
        viewModel.setTitle(context.getString(id))
    }

    /**
     * Defaults to R.drawable.ic_back when called without an argument.
     */
    fun setNavigationBackIcon(@DrawableRes i: Int = R.drawable.ic_back) {
        viewModel.setNavigationBackIcon(i)
    }

    fun setNavigationBackClick(onClick: () -> Unit) {
        viewModel.setNavigationBackClick(onClick)
    }

    fun setTitleInCenter(inCenter: Boolean) {
        viewModel.setTitleInCenter(inCenter)
    }

    fun addRightIcon(
        @DrawableRes id: Int, enableStatus: MutableState<Boolean>, onClick: () -> Unit
    ) {
        viewModel.addRightIcon(id, enableStatus, onClick)
    }

    fun addRightIcon(@DrawableRes id: Int, onClick: () -> Unit) {
        viewModel.addRightIcon(id, onClick)
    }

    fun addRightClickableIcon(item: ClickableActionItem) {
        viewModel.addRightClickableIcon(item)
    }

    fun addLeftIcon(@DrawableRes id: Int, onClick: () -> Unit) {
        viewModel.addLeftIcon(id, onClick)

    }

    fun addRightText(text: String, onClick: () -> Unit) {
        viewModel.addRightText(text, onClick)
    }

    fun addLeftText(text: String, onClick: () -> Unit) {
        viewModel.addLeftText(text, onClick)
    }

    fun setDarkMode(on: Boolean) {
        viewModel.setDarkMode(on)
    }

    fun setTitleFontSize(size: Int) {
        viewModel.setTitleFontSize(size)
    }

    fun getTitle(): String {
        return viewModel.getTitle()
    }

    /**
     * Stores the Compose colour, then calls the Int overload of View.setBackgroundColor so the
     * view's background matches the model.
     */
    fun setBackgroundColor(color: Color) {
        viewModel.backgroundColor = color
        setBackgroundColor(viewModel.backgroundColor.toArgb())
    }

    fun setStatus(status: String) {
        viewModel.setStatus(status)
    }

    fun setTitleBarType(isHomeType: Boolean) {
        viewModel.setHomeType(isHomeType)
    }

    fun setIconUrl(url: String) {
        viewModel.setIconUrl(url)
    }

    fun iconShow(show: Boolean) {
        viewModel.setShowIcon(show)
    }

    fun titleShow(isShow: Boolean) {
        // Writes only when the visibility actually changes.
        if (isShow != viewModel.getTitleShow()) {
            viewModel.setTitleShow(isShow)
        }
    }

    fun selectMode(text: String, cancel: () -> Unit) {
        return viewModel.selectMode(text, cancel)
    }

    fun showPreview(isDialog: Boolean = false) {
        viewModel.showPreview(isDialog)
    }

    fun setSupportFading(isSupport: Boolean) {
        viewModel.setShowFading(isSupport)
    }

    fun setOnDoubleClick(onClick: () -> Unit) {
        viewModel.setOnDoubleClick(onClick)
    }
}
