/*
 * Builds a vertical, centred column of three children: an icon-font IconTextView, an ImageView and
 * a TextView label, all configured from the IconTextLayout styled attributes during construction.
 * showMode chooses which of the two icon views is visible. selectedState swaps the image between
 * its default and selected drawables, sets the label's selected flag and, depending on
 * textBoldMode, its typeface. Public setters return the layout itself so calls can be chained, and
 * they all act on the children that initView creates.
 */
package com.belnofen.design.infra.base.ui.components

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.common.utils.dp2px

/**
 * @description 包含一个文字的控件，比如“签名”
 */
class IconTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created in initView and exposed read-only, so callers can style the icon-font view directly.
     */
    var iconTextView: IconTextView? = null
        private set
    var imageView: ImageView? = null
        private set
    private var tvLayoutText: TextView? = null
    /**
     * 0 shows the icon-font view and 1 shows the image. Any other value leaves both icon views
     * hidden.
     */
    private var showMode = 1 // 显示模式，0表示IconTextView，1表示ImgTextLayout_icon
    /**
     * Holds -1 when the attribute is absent, in which case initView sets no image.
     */
    private var imgDefaultRes = 0 // 默认状态图标
    private var imgSelectRes = 0 // 选择状态图标
    /**
     * Changed only through setSelectedState, which ignores calls that repeat the current value.
     */
    private var selectedState = false
    /**
     * Any value other than 0, 1 or 2 leaves the label's typeface untouched.
     */
    private var textBoldMode = 0 // 0：始终加粗，1：选中时加粗，2：始终常规

    init {
        initView(context, attrs)
    }

    fun isSelectedState(): Boolean {
        return selectedState
    }

    /**
     * Maps textBoldMode and selectedState to the label typeface: in mode 1 a selected layout is
     * bold and an unselected one is normal. Passing null as the family keeps the default family
     * with the requested style.
     */
    private fun applyTextBoldStyle() {
        when (textBoldMode) {
            0 -> tvLayoutText?.setTypeface(null, Typeface.BOLD)
            1 -> {
                tvLayoutText?.setTypeface(
                    null,
                    if (selectedState) Typeface.BOLD else Typeface.NORMAL
                )
            }

            2 -> tvLayoutText?.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * 初始化布局中的TextView和ImageView
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val dp20 = dp2px(20)
        val white = ContextCompat.getColor(context, R.color.color_white)
        // The attribute array is read throughout initView and recycled only at its end.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.IconTextLayout
        )

        // 获取各个属性
        showMode = a.getDimensionPixelSize(
            R.styleable.IconTextLayout_icon_mode,
            1
        )
        val imgw = a.getDimensionPixelSize(
            R.styleable.IconTextLayout_imgWidth,
            dp2px(20)
        )
        val imgh = a.getDimensionPixelSize(
            R.styleable.IconTextLayout_imgHeight,
            dp2px(20)
        )
        imgDefaultRes = a.getResourceId(
            R.styleable.IconTextLayout_imgDefaultSrc,
            -1
        )
        imgSelectRes = a.getResourceId(
            R.styleable.IconTextLayout_imgSelectSrc,
            -1
        )
        val iconSize = a.getDimensionPixelSize(
            R.styleable.IconTextLayout_iconSize,
            dp20
        )
        val iconColor = a.getColor(
            R.styleable.IconTextLayout_iconColor,
            white
        )
        textBoldMode = a.getInt(
            R.styleable.IconTextLayout_textBoldMode,
            0
        )
        // The 10f default is raw pixels, because setTextSize applies it with COMPLEX_UNIT_PX.
        val textSize = a.getDimension(
            R.styleable.IconTextLayout_layoutTextSize,
            10f
        )
        val textColor = a.getColor(
            R.styleable.IconTextLayout_layoutTextColor,
            white
        )
        val layoutCommonColor = a.getColor(
            R.styleable.IconTextLayout_layoutCommonColor,
            0
        )

        // FontTextView
        val fontTextView = IconTextView(context)
        this.iconTextView = fontTextView
        fontTextView.id = R.id.IconTextLayout_icon
        val fontParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        fontTextView.layoutParams = fontParams
        // The attribute size is in pixels, whereas setIconSize later takes dp.
        fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize.toFloat())
        // INVISIBLE keeps the hidden view's space in the column, unlike the GONE used by
        // setShowMode.
        fontTextView.visibility =
            if (showMode == 0) VISIBLE else INVISIBLE // 默认无显示
        addView(fontTextView)
        val iconText = a.getString(
            R.styleable.IconTextLayout_iconText
        )
        // An empty or missing iconText attribute leaves the icon view with no text.
        if (!TextUtils.isEmpty(iconText)) {
            setIcon(iconText)
        }

        // icon ImageView
        val img = ImageView(context)
        this.imageView = img
        img.id = R.id.ImgTextLayout_icon
        val imgParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        imgParams.width = imgw
        imgParams.height = imgh
        img.layoutParams = imgParams
        // Skipped when imgDefaultSrc is absent, so the image starts empty.
        if (-1 != imgDefaultRes) {
            img.setImageResource(imgDefaultRes)
        }
        img.visibility =
            if (showMode == 1) VISIBLE else INVISIBLE // 默认显示
        addView(img)
        val tvLayoutText = TextView(context)
        tvLayoutText.includeFontPadding = false // 上部小部分文字无法完全居中问题
        this.tvLayoutText = tvLayoutText
        tvLayoutText.id = R.id.IconTextLayout_text
        val textParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        textParams.topMargin = dp2px(2)
        tvLayoutText.layoutParams = textParams
        // Must run after tvLayoutText is assigned above, because setTextSize dereferences it with
        // !!.
        setTextSize(textSize)
        // Runs after the label exists; earlier, the null-safe calls in applyTextBoldStyle would do
        // nothing.
        applyTextBoldStyle()
        addView(tvLayoutText)
        val text = a.getString(
            R.styleable.IconTextLayout_layoutText
        )
        if (!TextUtils.isEmpty(text)) {
            setText(text)
        }
        // Paints both views white first, then the branch below overrides that. A non-zero
        // layoutCommonColor colours icon and text alike; otherwise iconColor and textColor apply
        // separately. A layoutCommonColor of 0 therefore counts as unset.
        setLayoutColorResource(R.color.color_white)
        if (layoutCommonColor == 0) {
            setIconColor(iconColor)
            setTextColor(textColor)
        } else {
            setLayoutColor(layoutCommonColor)
        }
        // The default is dp2px(3), so it becomes 3 dp of top padding.
        tvLayoutText.setPadding(
            0,
            a.getDimensionPixelSize(
                R.styleable.IconTextLayout_iconTextPadding,
                dp2px(3)
            ),
            0,
            0
        )
        // Placed after the last attribute read, since the padding call above still reads from the
        // array.
        a.recycle()
    }

    /**
     * 设置图标显示文字，文字需要显示的是icon，例如设置“&#xE63A;”, 中文： &#x7D55;/>
     */
    fun setIcon(iconText: String?): IconTextLayout {
        iconTextView?.text = iconText
        return this
    }

    /**
     * 设置图标文字，文字需要显示的是icon，例如设置“&#xE63A;”, 中文： &#x7D55;/>
     *
     * @param iconText
     * @param text
     * @return
     */
    fun setIconAndText(iconText: String?, text: String?): IconTextLayout {
        // Sets the icon first, then the label. Both accept null.
        setIcon(iconText)
        setText(text)
        return this
    }

    /**
     * @param color
     * @return IconTextLayout
     */
    fun setIconColor(color: Int): IconTextLayout {
        iconTextView?.setTextColor(color)
        return this
    }

    /**
     * Resolves the resource id to a colour int before applying it, unlike setIconColor, which
     * takes the int directly.
     */
    fun setIconColorResource(colorRes: Int): IconTextLayout {
        iconTextView?.setTextColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    /**
     * 设置图标字体大小
     *
     * @param size dp
     * @return
     */
    fun setIconSize(size: Float): IconTextLayout {
        // Takes dp, so a value of 20 here matches the 20dp attribute default only after unit
        // conversion.
        iconTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        return this
    }

    /**
     * dp
     */
    fun setIconTextPadding(padding: Int): IconTextLayout {
        // Converts dp with dp2px and replaces all padding with top padding only. For example, 3
        // gives the same result as the attribute default.
        tvLayoutText!!.setPadding(0, dp2px(padding), 0, 0)
        return this
    }

    /**
     * @param res R.drawable.ic_allfile
     * @return IconTextLayout
     */
    fun setImgRes(@DrawableRes res: Int): IconTextLayout {
        imageView?.setImageResource(res)
        return this
    }

    /**
     * true picks imgSelectRes and false picks imgDefaultRes, as set by attributes or by the
     * two-argument setImgRes.
     */
    fun setImgResSelect(flag: Boolean): IconTextLayout {
        val select = if (flag) imgSelectRes else imgDefaultRes
        imageView?.setImageResource(select)
        return this
    }

    fun setLayoutColor(color: Int): IconTextLayout {
        setIconColor(color)
        setTextColor(color)
        return this
    }

    fun setLayoutColorResource(colorRes: Int) : IconTextLayout{
        setIconColorResource(colorRes)
        setTextColorResource(colorRes)
        return this
    }

    /**
     * On a real change it updates, in order, the typeface, the image and the label's selected
     * flag.
     */
    fun setSelectedState(selected: Boolean): IconTextLayout {
        if (selectedState != selected) {
            selectedState = selected
            applyTextBoldStyle()
            setImgResSelect(selectedState)
            tvLayoutText?.isSelected = selectedState
        }
        return this
    }

    /**
     * 显示模式 mode 0表示IconTextView，1表示ImgTextLayout_icon
     *
     * @param mode
     * @return
     */
    fun setShowMode(mode: Int): IconTextLayout {
        // Hides with GONE, so the unused icon view takes no space, then requests a redraw.
        showMode = mode
        imageView!!.visibility =
            if (showMode == 1) VISIBLE else GONE
        iconTextView!!.visibility =
            if (showMode == 0) VISIBLE else GONE
        postInvalidate()
        return this
    }

    /**
     * 设置文字
     */
    fun setText(text: String?): IconTextLayout {
        // The !! holds after construction because initView always assigns tvLayoutText.
        tvLayoutText!!.text = text
        return this
    }

    fun setTextBoldMode(textBoldMode: Int): IconTextLayout {
        this.textBoldMode = textBoldMode
        applyTextBoldStyle()
        return this
    }

    fun setTextColor(color: Int): IconTextLayout {
        tvLayoutText!!.setTextColor(color)
        return this
    }

    fun setTextColorResource(colorRes: Int) : IconTextLayout {
        tvLayoutText!!.setTextColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    fun setTextSize(size: Float): IconTextLayout {
        tvLayoutText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) // 非sp
        return this
    }

    /**
     * 设置图标显示文字
     *
     * @param resId 文字资源id
     * @return 当前IconTextLayout
     */
    fun setIcon(@StringRes resId: Int): IconTextLayout {
        // Returns this whether or not the icon view exists.
        iconTextView?.let { tv ->
            tv.text = context.getString(resId)
            return this
        } ?: return this
    }

    /**
     * Stores both drawables for later swaps by setSelectedState and shows the default one
     * immediately, whatever the current selected state.
     */
    fun setImgRes(
        @DrawableRes imgDefaultRes: Int,
        @DrawableRes imgSelectRes: Int
    ): IconTextLayout {
        this.imgDefaultRes = imgDefaultRes
        this.imgSelectRes = imgSelectRes
        imageView?.setImageResource(imgDefaultRes)
        return this
    }
}
