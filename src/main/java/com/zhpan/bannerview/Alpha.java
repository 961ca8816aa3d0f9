package com.zhpan.bannerview;

import android.view.View;

import com.belnofen.design.module.asset.works.creation.WorkCreationFragment$updateStyleUi$1$1$1;

public final class Alpha implements BaseBannerAdapter.PageClickListener {
    public final BannerViewPager Alpha;
    public final WorkCreationFragment$updateStyleUi$1$1$1 Beta;

    public Alpha(BannerViewPager bannerViewPager, WorkCreationFragment$updateStyleUi$1$1$1 listener) {
        this.Alpha = bannerViewPager;
        this.Beta = listener;
    }

    /**
     * Forwards the click with arguments reordered to (view, position) and drops viewType;
     * getClass() throws if the pager is null.
     */
    @Override // com.zhpan.bannerview.BaseBannerAdapter.PageClickListener
    public final void Alpha(int position, View view, int viewType) {
        int ignored = BannerViewPager.Rho;
        Alpha.getClass();
        Beta.onPageClick(view, position);
    }
}
