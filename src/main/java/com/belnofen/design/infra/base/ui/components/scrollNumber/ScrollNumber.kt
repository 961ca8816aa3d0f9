/*
 * Draws one digit that rolls from a start value to a target, with the following digit sliding in
 * one view height below. setNumber posts, after a delay, the setup of the start digit, target,
 * step count and total duration. While the target is unreached, each onDraw posts mScrollRunnable.
 * The runnable turns elapsed time into an interpolated position, splits it into the shown digit,
 * the next digit and a vertical offset, and invalidates. This draw, post and invalidate loop runs
 * until the runnable snaps to the target.
 */
package com.belnofen.design.infra.base.ui.components.scrollNumber

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.IntRange
import kotlin.math.abs
import kotlin.math.min

class ScrollNumber : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mContext = context
        // The paint takes the field defaults at this point (size 0, colour 0, not bold);
        // setTextSize, setTextColor and setBold update it later.
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = mTextSize.toFloat()
            color = mTextColor
            isFakeBoldText = mIsBold
        }
        if (null != mTypeface) {
            mPaint.typeface = mTypeface
        }
        measureTextHeight()
    }

    private lateinit var mContext: Context
    private lateinit var mPaint: Paint
    private var mTextColor = 0
    private var mTextSize = 0
    private var mTextHeight = 0 // 文本高度
    private var mTextCenterX = 0f // 文本中线
    private var mCurNum = 0 // 当前数字
    private var mNextNum = 0//下一个数字
    private var mOffset = 0f // 位移偏移量
    private var mDeltaNum = 0 // 增量
    private var mStartNum = 0 // 初始值
    private var mTargetNum = 0 // 目标值
    private var mTypeface: Typeface? = null//字体
    private var mIsBold = false // 是否加粗
    private var mInterpolator: Interpolator = AccelerateDecelerateInterpolator() // 动画加速器
    private val mTextBounds = Rect()
    private var mSingleDigitDuration = 300L   // 滚动1位数字耗时ms
    /**
     * Set in setNumber to the per-digit time times the number of steps, so a later
     * setSingleDuration call only applies from the next setNumber.
     */
    private var mTotalDuration = mSingleDigitDuration
    /**
     * Zero means the clock has not started; the first runnable run after setNumber stores the
     * time, so elapsed time counts from the first frame, not from the setNumber call.
     */
    private var mLastTime = 0L

    // 按已用时间计算当前滚动到的数字和偏移量
    private val mScrollRunnable = Runnable {
        // When start equals target, setFromNumber leaves mCurNum at the target with no offset, so
        // this return is taken before the zero total duration would be divided by.
        if (mCurNum == mTargetNum && mOffset == 0f) return@Runnable
        val currentTimeMillis = System.currentTimeMillis()
        if (mLastTime == 0L) {
            mLastTime = currentTimeMillis
        }
        val progress = (currentTimeMillis - mLastTime).toFloat() / mTotalDuration
        if (progress >= 1f) {
            mOffset = 0f
            mCurNum = mTargetNum
            invalidate()
            return@Runnable
        }
        val interpolation = mInterpolator.getInterpolation(progress)
        // From 2 to 7 over 1500 ms, at 750 ms progress is 0.5, AccelerateDecelerateInterpolator
        // gives 0.5, and current is 5 × 0.5 + 2 = 4.5, so whole is 4.
        val current = mDeltaNum * interpolation + mStartNum
        val whole = current.toInt()
        // The double modulo keeps the digit in 0..9 even for a negative whole, e.g. -3 gives 7.
        mCurNum = (whole % 10 + 10) % 10
        mNextNum = ((whole + 1) % 10 + 10) % 10
        // For 4.5 the offset is -0.5. When counting down, the fraction shrinks from near -1 toward
        // 0 within each step, so the digits move downward instead of upward.
        mOffset = -(current - whole)
        invalidate()
    }

    private fun setFromNumber(num: Int) {
        if (num < 0 || num > 9) throw RuntimeException("invalidate number , should in [0,9]")
        calNum(num)
        mOffset = 0f
        invalidate()
    }

    private fun calNum(num: Int) {
        var temp = num
        if (temp == -1) temp = 9
        if (temp == 10) temp = 0
        mCurNum = temp
        temp += 1
        if (temp == 10) temp = 0
        mNextNum = temp
    }

    override fun onDraw(canvas: Canvas) {
        // Each frame posts the runnable, which invalidates again, so drawing repeats until mCurNum
        // equals mTargetNum with no offset left.
        if (mCurNum != mTargetNum || mOffset != 0f) postDelayed(mScrollRunnable, 0L)
        // A negative offset lifts both digits: at -0.5 in a 200 px tall view, both move up 100 px
        // and the next digit's centre sits on the bottom edge.
        canvas.translate(0f, measuredHeight * mOffset)
        drawSelf(canvas)
        drawNext(canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
        // ushr 1 halves the content width, and with CENTER alignment this x is where each digit is
        // centred.
        mTextCenterX = ((measuredWidth - paddingLeft - paddingRight) ushr 1).toFloat()
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        var result = 0
        when (mode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                mPaint.getTextBounds("0", 0, 1, mTextBounds)
                result = mTextBounds.height()
            }

            MeasureSpec.EXACTLY -> {
                result = size
            }
        }
        if (mode == MeasureSpec.AT_MOST) {
            result = min(result.toDouble(), size.toDouble()).toInt()
        }
        result += paddingTop + paddingBottom
        // The 40 dp is added in every mode, so even an EXACTLY spec is exceeded: an exact 100 px,
        // with no padding and density 2, measures 180 px.
        result += dp2px(40f)
        return result
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size = MeasureSpec.getSize(widthMeasureSpec)
        var result = 0
        when (mode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                mPaint.getTextBounds(mTargetNum.toString(), 0, 1, mTextBounds)
                result = mTextBounds.width()
            }

            MeasureSpec.EXACTLY -> {
                result = size
            }
        }
        if (mode == MeasureSpec.AT_MOST) {
            result = min(result.toDouble(), size.toDouble()).toInt()
        }
        result += paddingLeft + paddingRight
        result += dp2px(2f)
        return result
    }

    private fun drawSelf(canvas: Canvas) {
        // Adding half the digit height to the mid-height baseline puts the glyph roughly at the
        // vertical centre.
        canvas.drawText(
            mCurNum.toString() + "",
            mTextCenterX,
            (measuredHeight / 2 + mTextHeight / 2).toFloat(),
            mPaint
        )
    }


    private fun drawNext(canvas: Canvas) {
        // 1.5 times the height places the next digit exactly one view height below the current
        // one.
        val temp = measuredHeight * 1.5
        canvas.drawText(
            mNextNum.toString(),
            mTextCenterX,
            (temp + mTextHeight / 2).toFloat(),
            mPaint
        )
    }

    private fun sp2px(spValue: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, spValue,
            resources.displayMetrics
        ).toInt()
    }

    private fun dp2px(dpValue: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue,
            resources.displayMetrics
        ).toInt()
    }

    private fun measureTextHeight() {
        mPaint.getTextBounds(mCurNum.toString(), 0, 1, mTextBounds)
        mTextHeight = mTextBounds.height()
    }

    /**
     * 初始值
     *
     * @param startNum 开始值
     * @param delay    延时
     */
    fun setNumber(startNum: Int, targetNum: Int, delay: Long) {
        // setTargetNumber only schedules a redraw, so the remaining fields are all set before the
        // onDraw that starts the rolling. A start outside 0..9 makes setFromNumber throw inside
        // this posted block.
        postDelayed(Runnable {
            setFromNumber(startNum)
            setTargetNumber(targetNum)
            mDeltaNum = targetNum - startNum
            mStartNum = startNum
            // Each step costs the single-digit time: from 2 to 7 at 300 ms gives 5 × 300 = 1500
            // ms.
            mTotalDuration = abs(mDeltaNum) * mSingleDigitDuration
            mLastTime = 0L
        }, delay)
    }

    /**
     * 通过滚动显示的目标值
     *
     * @param num 目标值
     */
    fun setTargetNumber(num: Int) {
        mTargetNum = num
        invalidate()
    }

    /**
     * 设置文字颜色
     *
     * @param color 字体颜色
     */
    fun setTextColor(color: Int) {
        mTextColor = color
        mPaint.color = color
        invalidate()
    }

    /**
     * 单个数字滚动动画时长
     * @param duration 时长(ms)
     */
    fun setSingleDuration(@IntRange(from = 1, to = 2000) duration: Int = 300) {
        mSingleDigitDuration = duration.toLong()
    }

    /**
     * 设置插值器
     *
     * @param interpolator 插值器
     */
    fun setInterpolator(interpolator: Interpolator) {
        // The interpolator is read on every runnable run, so replacing it changes an animation
        // already in progress.
        mInterpolator = interpolator
    }

    /**
     * 设置是否加粗显示
     *
     * @param bold 是否加粗
     */
    fun setBold(bold: Boolean) {
        mIsBold = bold
        mPaint.isFakeBoldText = bold
        requestLayout()
        invalidate()
    }

    /**
     * 设置文字大小
     *
     * @param size 文字大小
     */
    fun setTextSize(size: Int) {
        mTextSize = sp2px(size.toFloat())
        mPaint.textSize = mTextSize.toFloat()
        // The draw baselines use mTextHeight, and measuring depends on the text bounds, hence the
        // relayout.
        measureTextHeight()
        requestLayout()
        invalidate()
    }

    /**
     * 设置字体,assets路径
     *
     * @param fileName 字体路径
     */
    fun setTextFont(fileName: String?) {
        if (TextUtils.isEmpty(fileName)) throw IllegalArgumentException("please check file name end with '.ttf' or '.otf'")
        mTypeface = Typeface.createFromAsset(mContext.assets, fileName)
        mPaint.typeface = mTypeface ?: throw RuntimeException("please check your font!")
        requestLayout()
        invalidate()
    }

    companion object {
        private const val TAG = "ScrollNumber"
    }
}
