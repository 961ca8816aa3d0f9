// Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager, JitPack only): a page's view holder.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
