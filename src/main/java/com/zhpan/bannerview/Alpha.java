package com.zhpan.bannerview;

import android.view.View;

public final class Alpha implements BaseBannerAdapter.PageClickListener {
    public final BannerViewPager Alpha;
    public final BannerViewPager.OnPageClickListener Beta;

    public Alpha(BannerViewPager bannerViewPager, BannerViewPager.OnPageClickListener listener) {
        this.Alpha = bannerViewPager;
        this.Beta = listener;
    }

    /**
     * Forwards the click as (view, position) and drops the adapter position;
     * getClass() throws if the pager is null.
     */
    @Override // com.zhpan.bannerview.BaseBannerAdapter.PageClickListener
    public final void onPageClick(View view, int adapterPosition, int position) {
        Alpha.getClass();
        Beta.onPageClick(view, position);
    }
}
