/*
 * Reacts to a new page in the fragment's style banner. It loads that style's children into the
 * child-style list, resets selection and scroll to the first child, and locks or unlocks the list
 * by its isUnlocked flag. Locked styles show a blur overlay and disable scrolling; unlocked ones
 * hide the overlay and re-enable scrolling.
 */
package com.belnofen.design.module.asset.works.creation

import androidx.viewpager2.widget.ViewPager2

import com.belnofen.design.databinding.FragmentWorkCreationBinding
import com.belnofen.design.deps.service.model.response.ProductStyle
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible

class StylePageChangeCallback(
    private val fragment: WorkCreationFragment,
    private val binding: FragmentWorkCreationBinding
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A null style or a null children list leaves the child list as it was.
        val style = fragment.mBvpProductStyles.data[position] as ProductStyle?
        style?.children?.let { children ->
            fragment.childStylesAdapter.submitList(children)
            fragment.childStylesAdapter.updateUnlocked((fragment.mBvpProductStyles.data[position] as ProductStyle).isUnlocked)
            fragment.childStylesAdapter.updateSelectedPos(0)
            binding.rvProductStyleChild.smoothScrollToPosition(0)
            if ((fragment.mBvpProductStyles.data[position] as ProductStyle).isUnlocked) {
                binding.blurViewStyleChild.gone()
                binding.rvProductStyleChild.setScrollEnabled(true)
            } else {
                binding.blurViewStyleChild.visible()
                binding.rvProductStyleChild.setScrollEnabled(false)
            }
        }
    }
}
