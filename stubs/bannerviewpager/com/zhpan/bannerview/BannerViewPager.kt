// Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager, JitPack only): a ViewPager2 of pages with
// page margin, reveal width, rounded corners and optional auto play.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

open class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var interval = 3000
    private var autoPlay = false
    private var canLoop = false
    private var revealLeft = 0
    private var revealRight = 0
    private val loop = object : Runnable {
        override fun run() {
            val n = bannerAdapter?.itemCount ?: 0
            if (autoPlay && n > 1) {
                viewPager.setCurrentItem((viewPager.currentItem + 1) % n, true)
                postDelayed(this, interval.toLong())
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val data: List<T> get() = bannerAdapter?.data ?: emptyList()

    var currentItem: Int
        get() = viewPager.currentItem
        set(value) { viewPager.currentItem = value }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) = viewPager.setCurrentItem(item, smoothScroll)

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> = apply { bannerAdapter = adapter }
    fun getAdapter(): BaseBannerAdapter<T>? = bannerAdapter

    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> = apply { lifecycle.addObserver(this) }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T> =
        apply { viewPager.registerOnPageChangeCallback(callback) }

    fun setOnPageClickListener(listener: OnPageClickListener?): BannerViewPager<T> = apply {
        bannerAdapter?.setPageClickListener(listener?.let { Alpha(this, it) })
    }

    fun setPageMargin(margin: Int): BannerViewPager<T> = apply { viewPager.setPageTransformer(MarginPageTransformer(margin)) }

    /** Shows [left]/[right] px of the neighbouring pages. */
    fun setRevealWidth(left: Int, right: Int): BannerViewPager<T> = apply { revealLeft = left; revealRight = right }
    fun setRevealWidth(width: Int): BannerViewPager<T> = setRevealWidth(width, width)

    fun setRoundCorner(radius: Int): BannerViewPager<T> = apply {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
        clipToOutline = radius > 0
    }

    /**
     * The style and scale arguments are ignored in this stub, unlike the library, which lays the
     * pages out in the chosen page style.
     */
    fun setPageStyle(pageStyle: Int): BannerViewPager<T> = this
    fun setPageStyle(pageStyle: Int, pageScale: Float): BannerViewPager<T> = this
    fun setInterval(interval: Int): BannerViewPager<T> = apply { this.interval = interval }
    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> = apply { this.autoPlay = autoPlay; if (autoPlay) canLoop = true }
    /**
     * canLoop is stored but never read here, so there is no endless paging: auto play wraps from
     * the last page back to the first, while the library with looping on keeps paging onward.
     */
    fun setCanLoop(canLoop: Boolean): BannerViewPager<T> = apply { this.canLoop = canLoop }
    /**
     * This stub draws no indicator, so the visibility is ignored; the library shows or hides its
     * indicator.
     */
    fun setIndicatorVisibility(visibility: Int): BannerViewPager<T> = this

    fun create(data: List<T>?) {
        val adapter = bannerAdapter ?: throw NullPointerException("You must set adapter for BannerViewPager")
        if (revealLeft > 0 || revealRight > 0) {
            (viewPager.getChildAt(0) as? RecyclerView)?.apply {
                setPadding(revealLeft, paddingTop, revealRight, paddingBottom)
                clipToPadding = false
            }
            viewPager.offscreenPageLimit = 1
        }
        viewPager.adapter = adapter
        adapter.setData(data)
        startLoop()
    }

    fun create() = create(ArrayList())

    fun refreshData(list: List<T>?) {
        if (viewPager.adapter == null) create(list) else bannerAdapter?.setData(list)
        startLoop()
    }

    fun startLoop() {
        removeCallbacks(loop)
        if (autoPlay) postDelayed(loop, interval.toLong())
    }

    fun stopLoop() { removeCallbacks(loop) }

    override fun onResume(owner: LifecycleOwner) = startLoop()
    override fun onPause(owner: LifecycleOwner) { stopLoop() }
    override fun onDestroy(owner: LifecycleOwner) { stopLoop() }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }
}
