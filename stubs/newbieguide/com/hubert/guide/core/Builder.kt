// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): the guide's settings.
package com.hubert.guide.core

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hubert.guide.model.GuidePage

class Builder private constructor(internal val activity: Activity, internal val fragment: Fragment?) {
    constructor(activity: Activity) : this(activity, null)
    constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment)

    internal var label: String = ""
    internal var alwaysShow = false
    internal var showCounts = 1
    internal val guidePages = ArrayList<GuidePage>()

    /** The guide is shown [showCounts] times per label, unless [alwaysShow]. */
    fun setLabel(label: String) = apply { this.label = label }
    fun alwaysShow(b: Boolean) = apply { alwaysShow = b }
    fun setShowCounts(count: Int) = apply { showCounts = count }
    fun addGuidePage(page: GuidePage) = apply { guidePages.add(page) }

    /**
     * This stub builds without a label; NewbieGuide's build throws if setLabel was never called.
     */
    fun build(): Controller = Controller(this)

    fun show(): Controller = build().also { it.show() }
}
