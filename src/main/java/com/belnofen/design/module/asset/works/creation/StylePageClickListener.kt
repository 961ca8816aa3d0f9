/*
 * Tapping a banner page that is not already current scrolls the fragment's style banner to it with
 * animation; tapping the current page does nothing.
 */
package com.belnofen.design.module.asset.works.creation

import android.view.View

import com.zhpan.bannerview.BannerViewPager

class StylePageClickListener(private val  fragment: WorkCreationFragment) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(view: View, position: Int) {
        if (fragment.mBvpProductStyles.currentItem != position) {
            fragment.mBvpProductStyles.setCurrentItem(position, true)
        }
    }
}
