/*
 * Lists the user's works and, for items still pending or generating, shows a progress estimate
 * derived only from the time elapsed since creation. A main-thread Handler runs progressRunnable
 * while the page is visible and some item is in progress. Each tick rebinds the visible
 * in-progress rows with a payload that changes only their text, then tells the listener when a
 * not-yet-reported item reaches 99% without being overdue. The host must call
 * setVisibleToUser(true) before anything ticks, and addAll and submitList re-evaluate the timer
 * after each data change.
 */
package com.belnofen.design.module.asset.works.user

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemUserWork2Binding
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog

class UserWorksAdapter2 : TIBaseAdapter<UserIdea, TIVBViewHolder<ItemUserWork2Binding>>() {
    /**
     * Gates the timer. It stays false until the host calls setVisibleToUser(true), so
     * progressRunnable never runs before that call.
     */
    private var isVisibleToUser = false
    /**
     * Bound to the main looper so every tick runs on the UI thread, where notifyItemChanged may be
     * called.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    private var isProgressTimerRunning = false
    /**
     * Ids already reported at 99%, so the listener is not called again on every later tick for the
     * same item; only submitList empties this set.
     */
    private val triggeredRefreshIds = mutableSetOf<Int>()

    /**
     * Called at most once per tick, and only when some in-progress item not yet in
     * triggeredRefreshIds reaches 99% without being overdue.
     */
    interface OnProgressListener {
        fun onItemReached99Percent()
    }

    private var onProgressListener: OnProgressListener? = null

    companion object {
        private const val TAG = "UserWorksProgress"
        private const val PAYLOAD_UPDATE_PROGRESS = "payload_update_progress"
        private const val PROGRESS_INTERVAL_2D = 1000L
        private const val PROGRESS_INTERVAL_3D = 5000L
    }

    /**
     * Each tick stops if the page became invisible, otherwise it updates the visible rows, checks
     * for 99%, and reschedules itself only while an item is still pending or generating.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!isVisibleToUser()) {
                isProgressTimerRunning = false
                TILog.d(TAG, "定时刷新 → 页面已不可见，停止")
                return
            }
            refreshGeneratingProgress()
            checkNeedRefresh()
            if (hasGeneratingItems()) {
                val interval = calcRefreshInterval()
                // Removing before posting keeps at most one pending post of this runnable on the
                // handler.
                progressHandler.removeCallbacks(this)
                progressHandler.postDelayed(this, interval)
                TILog.d(TAG, "定时刷新 → 下次间隔: ${interval}ms")
            } else {
                isProgressTimerRunning = false
                TILog.d(TAG, "定时刷新 → 无进行中item，自动停止")
            }
        }
    }

    /**
     * 计算刷新间隔：有2D进行中用1秒，否则用5秒
     */
    private fun calcRefreshInterval(): Long {
        // The first pending or generating item with generateType 1 selects 1000 ms. A list whose
        // only in-progress items are 3D or another type gets 5000 ms.
        items.forEach { item ->
            if ((item.generateStatus == "pending" || item.generateStatus == "generating")
                && item.generateType == 1
            ) {
                return PROGRESS_INTERVAL_2D
            }
        }
        return PROGRESS_INTERVAL_3D
    }

    /**
     * 检查每个item进度是否达到99%，如果达到则通知监听者刷新接口
     */
    private fun checkNeedRefresh() {
        // Both conditions are checked at the current time. An item created 125 s ago with type 1
        // scores 99 but exceeds its 125000 ms threshold, so it is left out here.
        val reached99 = items.filter { item ->
            (item.generateStatus == "pending" || item.generateStatus == "generating")
                && calcProgress(item) >= 99
                && !isOverdue(item)
        }
        if (reached99.isNotEmpty()) {
            // If every qualifying item was already reported, ids is empty and the listener is not
            // called.
            val ids = reached99.map { it.id }.filter { it !in triggeredRefreshIds }
            if (ids.isNotEmpty()) {
                triggeredRefreshIds.addAll(ids)
                TILog.d(TAG, "检查刷新 → item $ids 进度达99%，通知接口刷新")
                onProgressListener?.onItemReached99Percent()
            }
        } else {
            // This branch runs only when nothing qualified above, and it just logs items stuck at
            // 99% past their deadline.
            val overdue = items.filter { item ->
                (item.generateStatus == "pending" || item.generateStatus == "generating")
                    && calcProgress(item) >= 99
                    && isOverdue(item)
            }
            if (overdue.isNotEmpty()) {
                TILog.d(
                    TAG,
                    "检查刷新 → item ${overdue.map { it.id }} 已超时，跳过刷新"
                )
            }
        }
    }

    private fun hasGeneratingItems(): Boolean =
        items.any { it.generateStatus == "pending" || it.generateStatus == "generating" }

    /**
     * 判断item是否已超时
     * 3D（generateType==2）：10分钟 + 10秒 = 610000ms
     * 其它：2分钟 + 5秒 = 125000ms
     */
    private fun isOverdue(idea: UserIdea): Boolean {
        // An item without a creation timestamp is never treated as overdue.
        val startTime = idea.createTimeStamp ?: return false
        val elapsed = System.currentTimeMillis() - startTime
        val timeoutMs = when (idea.generateType) {
            1 -> 2 * 60 * 1000L
            2 -> 10 * 60 * 1000L + 5000L
            else -> 2 * 60 * 1000L
        }
        // The extra 5000 ms is added on top of the case value. Type 1 therefore becomes overdue
        // after 125000 ms, and type 2 after 605000 + 5000 = 610000 ms, so an item 606000 ms old is
        // not yet overdue.
        return elapsed > timeoutMs+5000L
    }

    private fun calcProgress(item: UserIdea): Int {
        // Progress is elapsed time as a share of a fixed base. Without a timestamp, a new random
        // value from 30 to 60 is drawn on every call, so the shown figure can jump between ticks.
        val progress = if (item.createTimeStamp != null) {
            val elapsed = System.currentTimeMillis() - item.createTimeStamp!!
            // The base is 600000 ms for type 2 and 120000 ms otherwise. For example, type 1 with
            // 60000 ms elapsed gives 60000 * 100 / 120000 = 50.
            val baseTime = if (item.generateType == 2) 600000 else 120000
            (elapsed.toDouble() * 100 / baseTime).toInt()
        } else {
            (30..60).random()
        }
        // The cap keeps in-progress items from ever showing 100%. This is why checkNeedRefresh
        // uses 99 as its trigger.
        return if (progress > 99) 99 else progress
    }

    private fun refreshGeneratingProgress() {
        var count = 0
        for (i in items.indices) {
            val item = items[i]
            if (item.generateStatus == "pending" || item.generateStatus == "generating") {
                // Only rows that currently have a view holder are notified. Off-screen rows
                // compute fresh progress when they are next bound.
                if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                    notifyItemChanged(i, PAYLOAD_UPDATE_PROGRESS)
                    count++
                }
            }
        }
        TILog.d(TAG, "刷新进度 → 可见区刷新: $count 项")
    }

    /**
     * Appended data may add in-progress items, so the timer is re-evaluated after every append.
     */
    override fun addAll(newData: List<UserIdea>, scroll: Boolean) {
        super.addAll(newData, scroll)
        startProgressTimerIfNeeded()
    }

    fun isVisibleToUser(): Boolean = isVisibleToUser

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemUserWork2Binding> {
        val binding = ItemUserWork2Binding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return TIVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemUserWork2Binding>,
        position: Int,
        item: UserIdea?
    ) {
        // A null item leaves the holder unchanged, including any state from its previous use.
        if (item == null) return
        val binding = holder.binding
        // 先停止动画并隐藏所有可能的状态视图，避免回收复用导致状态异常
        binding.sflGenerating.stopShimmer()
        binding.ivGenerating.clearAnimation()
        binding.rivWorkCover.invisible()
        binding.clGenerating.gone()
        binding.llGenerateFail.gone()

        // 通用信息
        binding.tvWorkType.text = when (item.generateType) {
            1 -> "2D"
            2 -> "3D"
            else -> "其它"
        }
        binding.tvWorkName.text = item.productName
        binding.tvCreateDate.text = item.createTime

        // 按 generateStatus 状态呈现不同界面
        when (item.generateStatus) {
            "success" -> {
                // 生成成功：显示封面

                val url = item.fileThumbUrl
                // The cover falls back from the thumbnail URL to the file URL, then to a
                // placeholder drawable. bindGeneratingState repeats the same order for the
                // generating cover.
                when {
                    !url.isNullOrEmpty() -> {
                        ImageLoadUtil.loadRoundCornerImage(
                            context, url, binding.rivWorkCover, 10
                        )
                    }

                    !item.fileUrl.isNullOrEmpty() -> {
                        ImageLoadUtil.loadRoundCornerImage(
                            context, item.fileUrl!!, binding.rivWorkCover, 10
                        )
                    }

                    else -> {
                        ImageLoadUtil.loadRoundCornerImage(
                            context, R.drawable.bg_default_placeholder, binding.rivWorkCover, 10
                        )
                    }
                }
                binding.rivWorkCover.visible()
            }

            "failed" -> {
                // 生成失败：显示失败提示

                binding.llGenerateFail.visible()
            }

            "pending", "generating" -> {
                // 生成中：叠加进度UI

                bindGeneratingState(holder, item)
            }

            else -> {
                // 未知状态，保持隐藏

            }
        }
    }

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemUserWork2Binding>,
        position: Int,
        item: UserIdea?,
        payloads: List<Any>
    ) {
        // The progress payload rewrites only the tip text and skips the image load and animation
        // restart that a full bind performs. Any other payload goes to the base overload.
        if (payloads.contains(PAYLOAD_UPDATE_PROGRESS) && item != null) {
            val newProgress = calcProgress(item)
            holder.binding.tvGenerateTips.text = "${item.generateStatusText}\n已完成${newProgress}%"
            TILog.d(TAG, "刷新进度 → ${item.productName}    最新进度: $newProgress %")
            return
        }
        super.onBindViewHolder(holder, position, item, payloads)
    }

    /**
     * 生成中状态：加载封面、启动旋转动画与闪光效果、更新进度文案
     */
    private fun bindGeneratingState(
        holder: TIVBViewHolder<ItemUserWork2Binding>,
        item: UserIdea
    ) {
        val binding = holder.binding

        val thumbUrl = item.fileThumbUrl
        when {
            !thumbUrl.isNullOrEmpty() -> {
                ImageLoadUtil.loadRoundCornerImage(
                    binding.root.context, thumbUrl, binding.rivGeneratingCover, 10
                )
            }

            !item.fileUrl.isNullOrEmpty() -> {
                ImageLoadUtil.loadRoundCornerImage(
                    binding.root.context, item.fileUrl!!, binding.rivGeneratingCover, 10
                )
            }

            else -> {
                ImageLoadUtil.loadRoundCornerImage(
                    binding.root.context, R.drawable.bg_default_placeholder, binding.rivGeneratingCover, 10
                )
            }
        }

        // The icon spins about its own centre once per second, indefinitely. It is cleared at the
        // start of the next full bind and when the view is recycled.
        val rotateAnimation: Animation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            fillAfter = true
        }
        binding.ivGenerating.startAnimation(rotateAnimation)

        // 开启闪光效果 (ShimmerFrameLayout)
        binding.sflGenerating.startShimmer()

        // This uses the same text format as the payload bind, so later ticks only change the
        // percentage.
        binding.tvGenerateTips.text = "${item.generateStatusText}\n已完成${calcProgress(item)}%"
        binding.clGenerating.visible()
    }




    /**
     * A recycled view can still carry the infinite rotation, so the animation is cleared before
     * the view is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TIVBViewHolder<*>) {
            val binding = holder.binding
            when(binding) {
                is ItemUserWork2Binding -> {
                    binding.ivGenerating.clearAnimation()
                }
                else -> {
                }
            }
        }
    }


    fun setVisibleToUser(visible: Boolean) {
        // Acting only on a change means repeated calls with the same value neither restart nor
        // stop the timer.
        val changed = (isVisibleToUser != visible)
        isVisibleToUser = visible
        if (changed) {
            if (visible) {
                TILog.d(TAG, "可见性 → 页面可见，恢复定时器")
                startProgressTimerIfNeeded()
            } else {
                TILog.d(TAG, "可见性 → 页面不可见，停止定时器")
                stopProgressTimer()
            }
        }
    }

    /**
     * 页面可见且有进行中的item时启动定时器，无进行中item时停止
     */
    fun startProgressTimerIfNeeded() {
        // While invisible, no post is made. The next setVisibleToUser(true) call starts the timer
        // again.
        if (!isVisibleToUser) {
            TILog.d(TAG, "启动 → 页面不可见，跳过")
            return
        }
        if (!hasGeneratingItems()) {
            if (isProgressTimerRunning) {
                TILog.d(TAG, "启动 → 无进行中item，停止定时器")
            }
            stopProgressTimer()
            return
        }
        progressHandler.removeCallbacks(progressRunnable)  // 防重复
        // The first tick fires after one full interval rather than immediately, because the bind
        // already showed the current progress.
        val interval = calcRefreshInterval()
        isProgressTimerRunning = true
        progressHandler.postDelayed(progressRunnable, interval)
        TILog.d(TAG, "启动 → 定时器已启动，间隔: ${interval}ms")
    }

    fun stopProgressTimer() {
        if (isProgressTimerRunning) {
            TILog.d(TAG, "停止 → 定时器已停止")
        }
        // Removing the callback is unconditional, so calling stop when nothing is scheduled is
        // harmless.
        progressHandler.removeCallbacks(progressRunnable)
        isProgressTimerRunning = false
    }

    fun setOnProgressListener(listener: OnProgressListener?) {
        this.onProgressListener = listener
    }

    override fun submitList(list: List<UserIdea>?) {
        super.submitList(list)
        // A new list may hold new or re-created items, so the 99% record is reset. Items still at
        // 99% will then notify the listener again on the next tick.
        if (triggeredRefreshIds.isNotEmpty()) {
            triggeredRefreshIds.clear()
            TILog.d(TAG, "submitList → 清空已触发的99%刷新记录")
        }
        startProgressTimerIfNeeded()
    }
}
