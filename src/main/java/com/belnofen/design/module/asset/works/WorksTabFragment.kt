/*
 * A ViewPager2 of three UserWorksFragment pages is joined to a TabLayout by TabLayoutMediator,
 * with tab titles taken by position from titles. Pages report back through
 * checkUpdateGenerateViewShow, which records the result per scene in hasData. updateGenerateView
 * reads the current page's scene and runs on every report and every page change. The button starts
 * hidden and opens HomeActivity with 1.
 */
package com.belnofen.design.module.asset.works

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.belnofen.design.databinding.FragmentUserWorksTabBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.module.asset.works.user.UserWorksFragment
import com.belnofen.design.module.asset.works.user.UserWorksViewModel
import com.belnofen.design.module.home.HomeActivity

/**
 * The user's works split by type (all, 2D, 3D), one UserWorksFragment page per type. Each page
 * reports whether it has works; the "create" button shows while the page in view is empty.
 */
class WorksTabFragment : TIBaseVBFragment<FragmentUserWorksTabBinding>() {

    override val viewModel: TIBaseViewModel by viewModels()

    /**
     * Indexed by position: scenes, titles and the adapter's pages must keep the same order and
     * length.
     */
    private val scenes = listOf(UserWorksViewModel.POST_WORKS_ALL, UserWorksViewModel.POST_WORKS_2D, UserWorksViewModel.POST_WORKS_3D)
    private val titles = listOf("全部", "2D", "3D")
    /**
     * Maps a scene to whether it has works. A scene that has not reported yet is absent.
     */
    private val hasData = mutableMapOf<Int, Boolean>()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserWorksTabBinding {
        return FragmentUserWorksTabBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            vpWorks.adapter = object : FragmentStateAdapter(this@WorksTabFragment) {
                override fun getItemCount(): Int = scenes.size
                override fun createFragment(position: Int): Fragment = UserWorksFragment.newInstance(scenes[position])
            }
            TabLayoutMediator(tabWorks, vpWorks) { tab, position -> tab.text = titles[position] }.attach()
            // Hidden until the page in view reports that it has no works.
            tvGenerate.gone()
            tvGenerate.clickNoRepeat {
                activity?.let { HomeActivity.start(it, 1) }
            }
            vpWorks.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateGenerateView()
                }
            })
        }
    }

    /** Called by a UserWorksFragment page once its list is loaded (scene null is reported as 0). */
    fun checkUpdateGenerateViewShow(scene: Int, hasWorks: Boolean) {
        // A later report for the same scene overwrites the earlier one.
        hasData[scene] = hasWorks
        updateGenerateView()
    }

    private fun updateGenerateView() {
        // A null _binding means the view is gone, and then nothing is updated.
        val binding = _binding ?: return
        val scene = scenes.getOrNull(binding.vpWorks.currentItem) ?: 0
        // Only an explicit false shows the button; a missing entry, for a page not yet loaded,
        // keeps it hidden.
        if (hasData[scene] == false) binding.tvGenerate.visible() else binding.tvGenerate.gone()
    }

    companion object {
        fun newInstance() = WorksTabFragment()
    }
}
