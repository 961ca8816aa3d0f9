/*
 * Binds each HonorLevel to an ItemHonorLevelBinding row showing the badge, the gradient-coloured
 * name, the English name, the description, the score range, the achieved tag and, for the current
 * level, a growth progress bar. The range text and the next-level prompt depend on the item's
 * position in items, so the list is read as ordered from the lowest to the highest level. The
 * progress bar is filled after a delay by the companion's animateProgress, which animates from the
 * bar's present value to the computed percentage.
 */
package com.belnofen.design.module.user.info.honor.level

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.belnofen.design.R
import com.belnofen.design.databinding.ItemHonorLevelBinding
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.setLinearGradientColor
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.kts.visibleOrGone
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.log.TILog

/**
 * 荣誉等级适配器
 */
@StabilityInferred(parameters = 1)
class HonorLevelsAdapter : TIBaseAdapter<HonorLevel, TIVBViewHolder<ItemHonorLevelBinding>>() {
    
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemHonorLevelBinding> {
        // Inflates without attaching to the parent, because the RecyclerView attaches the row
        // itself.
        return TIVBViewHolder(
            ItemHonorLevelBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemHonorLevelBinding>,
        position: Int,
        item: HonorLevel?
    ) {
        // A null item leaves the recycled row showing whatever it was last bound with.
        item?.apply {
            with(holder.binding) {
                // 加载等级图标
                val url: String? = iconUrl
                // A null icon URL is passed on as an empty string rather than skipping the load.
                ImageLoadUtil.loadImage(url ?: "", ivLevelBadge)
                
                // 设置等级名称（中文）
                tvLevelName.text = levelName
                // Paints the level name with a gradient between two resource colours, reapplied on
                // every bind.
                tvLevelName.setLinearGradientColor(
                    ContextCompat.getColor(context, R.color.color_FFF3E5),
                    ContextCompat.getColor(context, R.color.color_FFB261),
                    false
                )
                
                // 设置等级名称（英文）
                tvLevelNameEng.text = levelNameEn
                
                // 设置描述
                tvLevelDesc.text = levelDesc

                // 达成条件（积分范围）
                when (position) {
                    // Positions are treated as ascending levels, and every level but the last
                    // shows a closed range. A single-item list shows only the minimum.
                    in 0..< items.size - 1 -> {
                        tvMeetConditions.text = "积分消耗 $minIntegral - $maxIntegral"
                    }

                    in 1..< items.size - 1 -> {
                        tvMeetConditions.text = "积分消耗 $minIntegral - $maxIntegral"
                    }

                    else -> {//最高等级
                        tvMeetConditions.text = "积分消耗 > $minIntegral"
                    }
                }

                // 显示/隐藏"已达成"标签
                ivAchievedTag.visibleOrGone(achieved)

                // 显示当前等级的成长进度
                if (current && position < items.size - 1) {
                    // A null or zero current score, or a null maximum, hides the progress block.
                    if (currentIntegral != null && currentIntegral!! > 0 && maxIntegral != null) {
                        // 进度百分比 = (currentIntegral - minIntegral) / (maxIntegral - minIntegral)
                        val percentage: Int =
                            ((currentIntegral!!.toDouble() - minIntegral) * 100.0 / (maxIntegral!!.toDouble() - minIntegral)).toInt()
                        TILog.d("percentage:----------------------$percentage")
                        // Waits 500 ms before starting a 500 ms animation, so the bar fills about
                        // a second after binding.
                        progressLevel.postDelayed({
                            animateProgress(holder.binding, percentage)
                        }, 500)

                        // position + 1 is always a valid index here, because the outer check keeps
                        // position below the last index.
                        tvNextLevelAchievementPrompt.text =
                            "当前成长值${currentIntegral}，距离${items[position + 1].levelName}还需${integralToNextLevel}"
                        llCurrentLevel.visible()
                    } else {
                        llCurrentLevel.gone()
                    }
                } else {
                    llCurrentLevel.gone()
                }
            }
        }
    }

    companion object {
        /**
         * 设置进度条动画
         */
        private fun animateProgress(binding: ItemHonorLevelBinding, percentage: Int) {
            val progressBar = binding.progressLevel
            // Animates the ProgressBar's progress property from its present value, which may be
            // left over from a previous bind of this view.
            ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, percentage).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }
}
