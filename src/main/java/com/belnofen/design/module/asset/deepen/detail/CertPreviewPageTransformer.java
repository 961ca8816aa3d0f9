/*
 * Adapts ViewPager2's page transform callback by passing each page view and its position offset to
 * a static handler in DeepenDesignDetailFragment.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CertPreviewPageTransformer implements ViewPager2.PageTransformer {
    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float f) {
        DeepenDesignDetailFragment.onCertPreviewScrolled(view, f);
    }
}
