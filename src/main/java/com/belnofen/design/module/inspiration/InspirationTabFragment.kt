/*
 * Hosts a title bar and a tab strip over a pager of inspiration pages. On view creation, initView
 * pads the title bar for the status bar and shows two default tabs right away. subData then
 * observes the view model's tab list and, on each emission, rebuilds the adapter, tab styling and
 * mediator through initTab. Each rebuild detaches the previous mediator first, so only one links
 * the tabs to the pager. The two changeTabSelection overloads switch pages by index or by tab name
 * once the binding exists.
 */
package com.belnofen.design.module.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.loper7.tab_expand.indicator.BaseIndicator
import com.loper7.tab_expand.indicator.CustomIndicator
import com.loper7.tab_expand.text.BaseText
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentTabInspirationBinding
import com.belnofen.design.deps.service.model.response.IndexTab
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog
import kotlinx.coroutines.launch

class InspirationTabFragment :
  TIBaseVBFragment<FragmentTabInspirationBinding>() {

  companion object {
    fun newInstance() = InspirationTabFragment()
  }

  override val viewModel: InspirationTabViewModel by viewModels()

  /**
   * Kept so the next initTab call can detach it. It stays null until the first initTab call.
   */
  private var tabMediator: TITabLayoutMediator? = null


  override fun createViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FragmentTabInspirationBinding =
    FragmentTabInspirationBinding.inflate(layoutInflater, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    subData()
  }

  /**
   * view
   */
  private fun initView() {
    val statusBarHeight = statusBarHeight()
    // Runs only when a positive inset is known. Otherwise the layout's own padding and height stay
    // as they are.
    if (statusBarHeight > 0) {
      binding.clTitle.setPadding(0, statusBarHeight, 0, dp2px(8))
      // The height grows by the inset so the area below the status bar keeps its 50dp.
      binding.clTitle.layoutParams.height = statusBarHeight + dp2px(50)
    }
    // Placeholder tabs give the pager pages before the view model emits. The observer in subData
    // replaces them.
    initTab(arrayListOf(IndexTab(0, 0, 2, "推荐"), IndexTab(0, 0, 3, "关注")))
  }

  /**
   * set tab data
   */
  private fun initTab(list: List<IndexTab>) {
    binding.vpInspiration.adapter = InspirationTabAdapter(this, list)
    setTabStyle(binding.tabInspiration)
    binding.vpInspiration.offscreenPageLimit = 2
    // Detaching first stops the old mediator from reacting to the tab layout and pager before the
    // new one attaches.
    tabMediator?.detach()
    tabMediator = TITabLayoutMediator(
      binding.tabInspiration,
      binding.vpInspiration,
      false,
      true,
    ) { tab, position ->
      tab.text = list[position].typeName
    }.also { it.attach() }
    // strip the tab views' background and foreground and swallow long presses
    for (i in 0 until binding.tabInspiration.tabCount) {
      val tab = binding.tabInspiration.getTabAt(i)
      tab?.view?.let {
        it.background = null
        it.isLongClickable = false
        it.foreground = null
        // Returning true consumes the long press, so nothing else reacts to it.
        it.setOnLongClickListener { true }
      }
    }
    // Returns to the first page without animation after every rebuild.
    binding.vpInspiration.setCurrentItem(0, false)
  }

  private fun setTabStyle(layout: TabLayout) {
    val custom = BaseText::class.java.newInstance()
    custom.tabLayout = layout
    custom.selectTextBold = true
    custom.normalTextSize = 15f
    custom.selectTextSize = 15f
    custom.bind()
    // The indicator is styled and bound to the same layout as the text style above.
    val indicator: BaseIndicator = CustomIndicator::class.java.newInstance().apply {
      this.tabLayout = layout
      this.context = layout.context
    }
    val customIndicator = indicator as CustomIndicator
    // The !! relies on the context assigned from the layout just above.
    customIndicator.drawable =
      ContextCompat.getDrawable(customIndicator.context!!, R.drawable.shape_radius20_gradient_hor_ff7e00_ff6247)
    customIndicator.height = dp2px(4)
    customIndicator.width = dp2px(28)
    customIndicator.bind()
  }

  private fun subData() {
    viewModel.indexTabsResult.observe(viewLifecycleOwner) {
      TILog.d("indexTabs:-----------data>> ${it.toJson()}")
      val dataList = arrayListOf<IndexTab>()
      // An empty result falls back to three fixed tabs. Otherwise only tabs with showStatus 1 are
      // kept, in their received order.
      if (it.isEmpty()) {
        dataList.add(IndexTab(0, 0, 1, "官方"))
        dataList.add(IndexTab(0, 0, 2, "推荐"))
        dataList.add(IndexTab(0, 0, 3, "关注"))
      } else {
        dataList.addAll(it.filter { tab -> tab.showStatus == 1 })
      }
      initTab(dataList)
    }
  }

  fun changeTabSelection(position: Int) {
    // Indexes out of range are ignored. With no adapter, itemCount counts as 0, so every index is
    // rejected.
    if (position < 0 || position >= binding.vpInspiration.adapter?.itemCount ?: 0) return
    lifecycleScope.launch {
      // Skips the call when that tab is already selected.
      if (binding.tabInspiration.selectedTabPosition != position) {
        binding.vpInspiration.setCurrentItem(position, false)
      }
    }
  }

  /**
   * Selects the tab whose type name equals [tabName].
   */
  fun changeTabSelection(tabName: String) {
    // Takes the first tab whose typeName matches. The result is -1 when nothing matches or the
    // adapter is not an InspirationTabAdapter, and the range check below then rejects it.
    val selectPosition =
      (binding.vpInspiration.adapter as? InspirationTabAdapter)?.mTabs?.indexOfFirst {
        it.typeName == tabName
      } ?: -1
    if (selectPosition < 0 || selectPosition >= binding.vpInspiration.adapter?.itemCount ?: 0) return
    lifecycleScope.launch {
      if (binding.tabInspiration.selectedTabPosition != selectPosition) {
        binding.vpInspiration.setCurrentItem(selectPosition, false)
      }
    }

  }
}
