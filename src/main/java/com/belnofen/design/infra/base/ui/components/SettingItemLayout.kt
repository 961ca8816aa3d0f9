/*
 * Builds one settings row in code as a horizontal LinearLayout. Its children are added left to
 * right: an image, an icon label, the left text, a stretching spacer, the right text or hint, a
 * dot and an arrow. initView creates every child once from the styleable attributes and recycles
 * the TypedArray afterwards. The public setters then change those same cached children and return
 * this, so calls can be chained. Most state is visibility: empty text hides a label, and a zero
 * resource id hides an image or the arrow.
 */
package com.belnofen.design.infra.base.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.common.kts.setTintColor
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.common.utils.sp2px

/**
 * 设置界面中，每个条目的布局封装，方便复用
 */
@SuppressLint("Recycle")
class SettingItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * These fields are null only until initView runs during construction. After that the !! uses
     * are only reached with assigned views.
     */
    private var ivArrowRight: ImageView? = null
    private var ivImg: ImageView? = null
    private var viewDot: View? = null
    private var iconLabel: IconTextView? = null
    private var tvLeft: TextView? = null
    private var tvRight: TextView? = null

    /**
     * Kotlin runs property initializers and init blocks in the order they are written. The fields
     * must therefore stay declared above this block, or their null initializers would run after
     * initView and wipe its assignments.
     */
    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // Every attribute read happens between this call and recycle() at the end of initView.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemLayout)

        // 字体图标
        TextUtils.isEmpty(typedArray.getString(R.styleable.SettingItemLayout_iconAssets))
        // 设置内间距
        setPadding(0, 0, 0, 0)
        // 务必创建ImageView
        ivImg = ImageView(context).apply {
            // Inside apply, this is the ImageView, so addView resolves to the enclosing layout.
            // The image always takes the leftmost slot, even when it is later hidden, so setImgRes
            // can reveal it in place.
            addView(this)
        }
        val imgId = typedArray.getResourceId(R.styleable.SettingItemLayout_showImgRes, 0)
        // The width defaults to 17dp. The height wraps, and adjustViewBounds keeps the drawable's
        // aspect ratio.
        val imgSize = typedArray.getDimension(R.styleable.SettingItemLayout_imgResSize, dp2px(17f).toFloat()).toInt()
        if (imgId != 0) {
            ivImg!!.run {
                // These params are only set when an image comes from XML. Otherwise the view keeps
                // the default params that addView gave it, and an image set later does not use
                // imgSize.
                layoutParams = LayoutParams(imgSize, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
                // 设置指定的图片
                setImageResource(imgId)
                // A tint of 0 means no tint, so a fully transparent tint cannot be requested.
                val color = typedArray.getColor(R.styleable.SettingItemLayout_imgTint, 0)
                if (color != 0) {
                    ivImg!!.setTintColor(color)
                }
            }
        } else {
            ivImg!!.visibility = GONE
        }

        // 左侧icon文本
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same LayoutParams object is also given to tvLeft below, so changing its fields at
        // runtime would affect both views.
        iconLabel = IconTextView(context, "").apply {
            this.layoutParams = layoutParams
        }.also {
            it.text = typedArray.getString(R.styleable.SettingItemLayout_itemIconText)

            // The size is read as whole pixels and applied in PX units, so it is not scaled a
            // second time. The fallback is 17sp converted to pixels.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(
                    R.styleable.SettingItemLayout_itemIconTextSize,
                    sp2px(17)
                ).toFloat()
            )

            it.setTextColor(
                typedArray.getColor(
                    R.styleable.SettingItemLayout_itemIconTextColor,
                    ContextCompat.getColor(context, R.color.color_white)
                )
            )
            // The icon label is visible by default, even when no icon text was given.
            it.visibility =
                if (typedArray.getBoolean(R.styleable.SettingItemLayout_showIconLabel, true)) VISIBLE else GONE
            addView(it)
        }

        // 左侧item文本
        tvLeft = TextView(context).apply {
            this.layoutParams = layoutParams
            // 设置左边文本框的内间距
            val padding = typedArray.getDimension(
                R.styleable.SettingItemLayout_iconLeftTextPadding, 0f
            ).toInt()
            // Only the start padding is set, which spaces the left text away from the icon.
            setPadding(padding, 0, 0, 0)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimension(
                    R.styleable.SettingItemLayout_itemLeftTextSize,
                    sp2px(14).toFloat()
                )
            )
            text = typedArray.getString(R.styleable.SettingItemLayout_itemLeftText)
            setTextColor(
                typedArray.getColor(
                    R.styleable.SettingItemLayout_itemLeftTextColor,
                    ContextCompat.getColor(context, R.color.color_white)
                )
            )
            // Long text stays on one line and ends in an ellipsis instead of wrapping and making
            // the row taller.
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            addView(this)
        }

        // 使用空白视图在文本与右侧箭头之间扩展空间
        val spacer = View(context)
        // With zero width and weight 1, the spacer takes all leftover width and pushes the
        // right-hand views to the edge. For example, a 360px row whose other children need 250px
        // gives the spacer 110px. Its minimum width of 30px is in raw pixels.
        spacer.layoutParams = LayoutParams(0, 10).apply {
            weight = 1F
        }
        spacer.minimumWidth = 30
        addView(spacer)
        // 右侧文本
        tvRight = TextView(context)
        (LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The 8dp start margin separates the right text from the spacer. The dot and the arrow
            // below use the same gap.
            setMargins(dp2px(8), 0, 0, 0)
        }).let {
            tvRight!!.layoutParams = it
        }
        tvRight!!.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimension(
                    R.styleable.SettingItemLayout_itemRightTextSize,
                    sp2px(14).toFloat()
                )
            )
            text = typedArray.getString(R.styleable.SettingItemLayout_itemRightText)
            setTextColor(
                typedArray.getColor(
                    R.styleable.SettingItemLayout_itemRightTextColor,
                    ContextCompat.getColor(context, R.color.color_white60)
                )
            )
            // Text and hint can both come from XML. The TextView shows the hint only while the
            // text is empty.
            hint = typedArray.getString(R.styleable.SettingItemLayout_itemRightHint)
            setHintTextColor(
                typedArray.getColor(
                    R.styleable.SettingItemLayout_itemRightHintColor,
                    ContextCompat.getColor(context, R.color.color_white60)
                )
            )
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            addView(this)
        }

        // 创建红点指示
        viewDot = View(context)
        viewDot!!.run {
            // The dot falls back to shape_red_dot. It is an 8dp square and stays hidden unless
            // showRedBot is true.
            val id = typedArray.getResourceId(
                R.styleable.SettingItemLayout_showBotRes,
                R.drawable.shape_red_dot
            )
            setBackgroundResource(id)
        }
        (LayoutParams(dp2px(8), dp2px(8)).apply {
            setMargins(dp2px(8), 0, 0, 0)
        }).let {
            viewDot!!.layoutParams = it
        }
        viewDot!!.visibility =
            if (typedArray.getBoolean(R.styleable.SettingItemLayout_showRedBot, false)) VISIBLE else GONE
        addView(viewDot)


        // 右侧箭头
        val arrowSize =
            typedArray.getDimension(
                R.styleable.SettingItemLayout_itemRightArrowSize,
                dp2px(12).toFloat()
            )
        ivArrowRight = ImageView(context)
        val arrowParams = LayoutParams(
            arrowSize.toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        arrowParams.setMargins(dp2px(8), 0, 0, 0)
        ivArrowRight!!.layoutParams = arrowParams
        // Without showArrowRes, the arrow uses ic_arrow_right.
        val arrowResId = typedArray.getResourceId(R.styleable.SettingItemLayout_showArrowRes, 0)
        if (arrowResId != 0) {
            ivArrowRight!!.setImageResource(arrowResId)
        } else {
            ivArrowRight!!.setImageResource(R.drawable.ic_arrow_right)
        }
        // 添加箭头，并根据需要显示或隐藏
        addView(ivArrowRight)
        // The arrow is shown unless showRightArrow is set to false.
        if (typedArray.getBoolean(R.styleable.SettingItemLayout_showRightArrow, true)) {
            showRightArrow()
        } else {
            hideRightArrow()
        }
        // recycle() must stay after the last attribute read, because a recycled TypedArray cannot
        // be read.
        typedArray.recycle()
    }

    /**
     * Toggles the dot's visibility and returns this for chaining.
     */
    fun showDot(): SettingItemLayout {
        viewDot!!.visibility = VISIBLE
        return this
    }

    fun hideDot(): SettingItemLayout {
        viewDot!!.visibility = GONE
        return this
    }

    /**
     * Null or empty input only hides the view. The previous text stays in place and reappears if
     * the view is shown another way.
     */
    fun setLeftText(s: String?): SettingItemLayout {
        if (tvLeft != null) {
            if (TextUtils.isEmpty(s)) {
                // 文本为空则隐藏
                tvLeft!!.visibility = GONE
            } else {
                tvLeft!!.text = s
                tvLeft!!.visibility = VISIBLE
            }
        }
        return this
    }

    /**
     * The size is applied in dip units, and colorId is a color resource resolved through
     * ContextCompat.
     */
    fun setLeftTextStyle(sizeDp: Int, colorId: Int): SettingItemLayout {
        if (tvLeft != null) {
            tvLeft!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
            tvLeft!!.setTextColor(ContextCompat.getColor(context, colorId))
        }
        return this
    }

    /**
     * Setting real text clears any hint. Empty input hides the whole view, so a hint set earlier
     * is not shown either.
     */
    fun setRightText(s: String?): SettingItemLayout {
        if (tvRight != null) {
            if (TextUtils.isEmpty(s)) {
                // 文本为空则隐藏
                tvRight!!.visibility = GONE
            } else {
                tvRight!!.text = s
                tvRight!!.hint = null
                tvRight!!.visibility = VISIBLE
            }
        }
        return this
    }

    /**
     * Clears the text so the hint can show, and always makes the view visible, even when s is
     * null.
     */
    fun setRightHint(s: String?): SettingItemLayout {
        if (tvRight != null) {
            tvRight!!.hint = s
            tvRight!!.text = null
            tvRight!!.visibility = VISIBLE
        }
        return this
    }

    /**
     * The textSize setter uses sp units, unlike the dip units in setLeftTextStyle.
     */
    fun setRightTextStyle(sizeSp: Int, colorId: Int): SettingItemLayout {
        if (tvRight != null) {
            tvRight!!.textSize = sizeSp.toFloat()
            tvRight!!.setTextColor(ContextCompat.getColor(context, colorId))
        }
        return this
    }

    /**
     * Returns null when no hint is set; otherwise the hint's CharSequence is converted to a
     * String.
     */
    fun getItemRightHint(): String? {
        return if (tvRight == null || tvRight!!.hint == null) {
            null
        } else {
            tvRight!!.hint.toString()
        }
    }

    /**
     * After setRightHint the text is empty, so this returns an empty string rather than null.
     */
    fun getItemRightText(): String? {
        return if (tvRight == null) {
            null
        } else {
            tvRight!!.text.toString()
        }
    }

    /**
     * initView also calls these two methods to apply the showRightArrow attribute.
     */
    fun hideRightArrow(): SettingItemLayout {
        ivArrowRight!!.visibility = GONE
        return this
    }

    fun showRightArrow(): SettingItemLayout {
        ivArrowRight!!.visibility = VISIBLE
        return this
    }

    /**
     * Same units as setLeftTextStyle: dip size and a color resource id.
     */
    fun setIconLabelStyle(sizeDp: Int, colorId: Int): SettingItemLayout {
        if (iconLabel != null) {
            iconLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
            iconLabel!!.setTextColor(ContextCompat.getColor(context, colorId))
        }
        return this
    }

    /**
     * Null or empty input hides the label without clearing its old text.
     */
    fun setIconLabelText(s: String?): SettingItemLayout {
        if (iconLabel != null) {
            if (TextUtils.isEmpty(s)) {
                iconLabel!!.visibility = GONE
            } else {
                iconLabel!!.text = s
                iconLabel!!.visibility = VISIBLE
            }
        }
        return this
    }

    /**
     * Called with no argument or 0, this hides the arrow. Any other id replaces the arrow drawable
     * and shows it.
     */
    fun setIconArrowRes(@DrawableRes iconRes: Int = 0): SettingItemLayout {
        if (ivArrowRight != null) {
            if (iconRes == 0) {
                ivArrowRight!!.visibility = GONE
            } else {
                ivArrowRight!!.setImageResource(iconRes)
                ivArrowRight!!.visibility = VISIBLE
            }
        }
        return this
    }

    /**
     * size is in dp. The new params have no margins, so the 8dp start margin set in initView is
     * dropped.
     */
    fun setIconArrowSize(size: Int): SettingItemLayout {
        if (ivArrowRight != null) {
            val params = LayoutParams(dp2px(size), ViewGroup.LayoutParams.WRAP_CONTENT)
            ivArrowRight!!.layoutParams = params
        }
        return this
    }

    /**
     * A positive id shows the image; zero or a negative value hides it.
     */
    fun setImgRes(@DrawableRes resId:Int):SettingItemLayout{
        if(ivImg != null){
            if(resId > 0){
                ivImg!!.setImageResource(resId)
                ivImg!!.visibility = VISIBLE
            }else{
                ivImg!!.visibility = GONE
            }
        }
        return this
    }
}
