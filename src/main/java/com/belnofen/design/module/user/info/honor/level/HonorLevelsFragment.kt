/*
 * Shows the honor level list. The fragment owns a fragment-scoped HonorLevelsViewModel and a
 * lazily built HonorLevelsAdapter. onViewCreated makes the status bar transparent, sizes the title
 * bar, attaches the adapter, observes levelsResult and finally registers the click handlers.
 * Tapping an achieved level opens HonorRecordActivity with that level serialized to JSON.
 */
package com.belnofen.design.module.user.info.honor.level

import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels

import com.belnofen.design.databinding.FragmentHonorLevelsBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.user.info.honor.record.HonorRecordActivity

/**
 * 荣誉等级列表页面
 */
@StabilityInferred(parameters = 0)
class HonorLevelsFragment : TIBaseVBFragment<FragmentHonorLevelsBinding>() {

    override val viewModel: HonorLevelsViewModel by viewModels()

    private val levelsAdapter by lazy {
        HonorLevelsAdapter()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        levelsAdapter.setOnItemClickListener(object : TIBaseAdapter.OnItemClickListener<HonorLevel> {
            override fun onClick(adapter: TIBaseAdapter<HonorLevel, *>, view: View, position: Int) {
            // Only achieved levels react to a tap. Other levels and a null item do nothing.
            levelsAdapter.getItem(position)?.let { level ->
                if (level.achieved) {
                    // 已达成的等级，跳转到荣誉记录
                    activity?.let { HonorRecordActivity.start(it, level.toJson()) }
                }
            }
        }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // When the height is positive, the title bar is pushed below the status bar. Its height
        // grows by the same amount, so the content area stays 44 dp; for example, a 24 px status
        // bar gives dp2px(44) + 24.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(44) + statusBarHeight
        }

        // 初始化列表
        binding.rvHonorLevels.adapter = levelsAdapter
        // Disables item animations, so list updates redraw rows without the default change
        // animations.
        binding.rvHonorLevels.itemAnimator = null
    }

    private fun subData() {
        // An empty emission is ignored, so the previously submitted list stays on screen.
        viewModel.levelsResult.observe(viewLifecycleOwner) { levels ->
            if (levels.isNotEmpty()) {
                levelsAdapter.submitList(levels)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化页面
        statusBarTransparent()
        // Runs after statusBarTransparent, so the title padding is applied once the status bar has
        // been made transparent.
        initView()
        // 初始化数据观察者
        subData()
        // 初始化监听
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHonorLevelsBinding =
        FragmentHonorLevelsBinding.inflate(layoutInflater, container, false)

}
