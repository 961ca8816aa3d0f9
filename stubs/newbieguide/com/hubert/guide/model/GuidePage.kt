// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): one page of the guide.
package com.hubert.guide.model

import android.view.View
import android.view.animation.Animation
import com.hubert.guide.listener.OnLayoutInflatedListener

class GuidePage {
    internal val highLights = ArrayList<HighLight>()
    internal var layoutRes = 0
    internal var clickToDismissIds = IntArray(0)
    internal var everywhereCancelable = true
    internal var backgroundColor = 0xB2000000.toInt()
    internal var onLayoutInflatedListener: OnLayoutInflatedListener? = null
    internal var enterAnimation: Animation? = null
    internal var exitAnimation: Animation? = null

    companion object {
        @JvmStatic fun newInstance() = GuidePage()
    }

    fun addHighLight(view: View, shape: HighLight.Shape, round: Int, padding: Int, relativeGuide: RelativeGuide?) =
        apply { highLights.add(HighLight(view, shape, round, padding, relativeGuide)) }

    fun setLayoutRes(resId: Int, vararg id: Int) = apply { layoutRes = resId; clickToDismissIds = id }
    fun setEverywhereCancelable(cancelable: Boolean) = apply { everywhereCancelable = cancelable }
    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun setOnLayoutInflatedListener(listener: OnLayoutInflatedListener?) = apply { onLayoutInflatedListener = listener }
    fun setEnterAnimation(animation: Animation?) = apply { enterAnimation = animation }
    fun setExitAnimation(animation: Animation?) = apply { exitAnimation = animation }
}
