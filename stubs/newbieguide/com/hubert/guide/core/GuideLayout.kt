// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): one page's full-screen layer with holes.
package com.hubert.guide.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hubert.guide.model.GuidePage
import com.hubert.guide.model.HighLight

@SuppressLint("ViewConstructor")
class GuideLayout(context: Context, private val guidePage: GuidePage, private val controller: Controller) : FrameLayout(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = guidePage.backgroundColor }

    init {
        setWillNotDraw(false)
        isClickable = true
        if (guidePage.layoutRes != 0) {
            val view = LayoutInflater.from(context).inflate(guidePage.layoutRes, this, false)
            addView(view)
            guidePage.clickToDismissIds.forEach { id -> view.findViewById<android.view.View>(id)?.setOnClickListener { controller.next() } }
            guidePage.onLayoutInflatedListener?.onLayoutInflated(this, view, controller)
        }
        if (guidePage.everywhereCancelable) setOnClickListener { controller.next() }
    }

    override fun onDraw(canvas: Canvas) {
        // The dimmed background with a hole over each highlighted view.
        val me = IntArray(2).also { getLocationOnScreen(it) }
        // With even-odd filling, where two highlights overlap, the overlap is dimmed again, unlike
        // the library, which clears each hole on its own.
        val path = Path().apply { fillType = Path.FillType.EVEN_ODD; addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW) }
        guidePage.highLights.forEach { h ->
            val at = IntArray(2).also { h.view.getLocationOnScreen(it) }
            val r = RectF((at[0] - me[0] - h.padding).toFloat(), (at[1] - me[1] - h.padding).toFloat(),
                (at[0] - me[0] + h.view.width + h.padding).toFloat(), (at[1] - me[1] + h.view.height + h.padding).toFloat())
            when (h.shape) {
                HighLight.Shape.CIRCLE -> path.addCircle(r.centerX(), r.centerY(), maxOf(r.width(), r.height()) / 2, Path.Direction.CW)
                HighLight.Shape.OVAL -> path.addOval(r, Path.Direction.CW)
                HighLight.Shape.ROUND_RECTANGLE -> path.addRoundRect(r, h.round.toFloat(), h.round.toFloat(), Path.Direction.CW)
                HighLight.Shape.RECTANGLE -> path.addRect(r, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
