// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): entry point.
package com.hubert.guide

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hubert.guide.core.Builder

object NewbieGuide {
    @JvmStatic fun with(activity: Activity): Builder = Builder(activity)
    @JvmStatic fun with(fragment: Fragment): Builder = Builder(fragment)
}
