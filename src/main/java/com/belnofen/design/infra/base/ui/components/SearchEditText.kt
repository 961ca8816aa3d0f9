/*
 * A search field with a search icon on the left and a clear icon on the right. Construction reads
 * the styled attributes, sizes and tints the drawables, then installs them together with a text
 * watcher. The clear icon is shown only while there is text. A tap that ends on the clear icon's
 * area empties the field.
 */
package com.belnofen.design.infra.base.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belnofen.design.infra.base.ui.R

class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var searchIcon: Drawable? = null
    private var clearIcon: Drawable? = null
    
    /**
     * A value of -1 means no size was given, and processDrawable then falls back to the drawable's
     * intrinsic size.
     */
    private var searchIconWidth = -1
    private var searchIconHeight = -1
    private var clearIconWidth = -1
    private var clearIconHeight = -1
    
    private var searchIconTint: Int? = null
    private var clearIconTint: Int? = null
    
    private var iconPadding = 0
    private var leftIconPadding = 0
    private var rightIconPadding = 0

    /**
     * The init block must stay below the field declarations: Kotlin runs initializers in order, so
     * a later field initializer would overwrite values set here.
     */
    init {
        initAttrs(attrs)
        setupViews()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.SearchEditText).apply {
                searchIcon = getDrawable(R.styleable.SearchEditText_searchIcon)
                clearIcon = getDrawable(R.styleable.SearchEditText_clearIcon)
                iconPadding = getDimensionPixelSize(R.styleable.SearchEditText_iconPadding, 0)
                // Left and right padding default to iconPadding; for example, iconPadding 8px with
                // only rightIconPadding 12px gives left 8 and right 12.
                leftIconPadding = getDimensionPixelSize(R.styleable.SearchEditText_leftIconPadding, iconPadding)
                rightIconPadding = getDimensionPixelSize(R.styleable.SearchEditText_rightIconPadding, iconPadding)
                
                // 获取图标尺寸
                searchIconWidth = getDimensionPixelSize(R.styleable.SearchEditText_searchIconWidth, -1)
                searchIconHeight = getDimensionPixelSize(R.styleable.SearchEditText_searchIconHeight, -1)
                clearIconWidth = getDimensionPixelSize(R.styleable.SearchEditText_clearIconWidth, -1)
                clearIconHeight = getDimensionPixelSize(R.styleable.SearchEditText_clearIconHeight, -1)
                
                // 获取图标颜色
                searchIconTint = getColor(R.styleable.SearchEditText_searchIconTint, 0).takeIf { it != 0 }
                // A color of 0 is treated as unset, so a fully transparent tint cannot be
                // requested.
                clearIconTint = getColor(R.styleable.SearchEditText_clearIconTint, 0).takeIf { it != 0 }
                
                recycle()
            }
        }
        
        // 如果未设置clearIcon，使用默认图标
        if (clearIcon == null) {
            // The default clear icon is also used when the view is created without attributes.
            clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close)
        }
        
        // 处理图标尺寸和颜色
        processIconProperties()
    }
    
    private fun processIconProperties() {
        // 处理搜索图标
        searchIcon = processDrawable(searchIcon, searchIconWidth, searchIconHeight, searchIconTint)
        
        // 处理清除图标
        clearIcon = processDrawable(clearIcon, clearIconWidth, clearIconHeight, clearIconTint)
    }
    
    /**
     * Bounds must be set because setCompoundDrawables draws using the bounds. Both sizes must be
     * positive; for example, width 24 with height -1 uses the intrinsic size.
     */
    private fun processDrawable(drawable: Drawable?, width: Int, height: Int, tint: Int?): Drawable? {
        return drawable?.let {
            // 设置图标尺寸
            if (width > 0 && height > 0) {
                it.setBounds(0, 0, width, height)
            } else {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
            
            // 设置图标颜色
            tint?.let { color ->
                val wrappedDrawable = DrawableCompat.wrap(it.mutate())
                // The drawable is mutated before tinting so the tint does not spread to other
                // drawables created from the same resource.
                DrawableCompat.setTint(wrappedDrawable, color)
                wrappedDrawable
            } ?: it
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // 设置搜索图标
        setCompoundDrawables(searchIcon, null, null, null)
        
        // 设置初始清除图标显示状态
        updateClearIconVisibility()
        
        // 设置图标与文字的间距
        compoundDrawablePadding = leftIconPadding
        
        // 监听文字变化以更新清除图标的显示状态
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearIconVisibility()
            }
        })
    }

    /**
     * This runs once at setup and after every text change. It resets both drawables each time and
     * switches the drawable padding between the right and left values.
     */
    private fun updateClearIconVisibility() {
        val showClear = !text.isNullOrEmpty()
        setCompoundDrawables(
            searchIcon,
            null,
            if (showClear) clearIcon else null,
            null
        )
        // 根据是否显示清除按钮调整padding
        compoundDrawablePadding = if (showClear) rightIconPadding else leftIconPadding
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP is checked, so down and move events still reach the normal text handling.
        // The hit test uses only the x coordinate.
        if (event.action == MotionEvent.ACTION_UP) {
            val drawableLeft = compoundDrawables[0]  // 搜索图标
            val drawableRight = compoundDrawables[2] // 清除图标
            
            // 检查是否点击了清除图标
            if (drawableRight != null) {
                val clearIconWidth = drawableRight.bounds.width()
                // For example, a width of 300, paddingRight of 16 and an icon width of 24 give a
                // start of 260, so any x of 260 or more counts as a tap on the clear icon.
                val clearIconStart = width - paddingRight - clearIconWidth
                
                if (event.x >= clearIconStart) {
                    // Clearing the text triggers the watcher, which hides the clear icon again.
                    setText("")
                    setSelection(0)
                    requestFocus()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
