/*
 * Shows the accounts the user can switch to, and asks the view model to switch when the user taps
 * an entry that is not already selected. onViewCreated makes the status bar transparent, sizes the
 * title bar and attaches the adapter. It then observes viewModel.accountList, so each list it
 * emits is submitted to the adapter. Last, it wires the back button and the row clicks. A row
 * click passes only the tapped item's accountType to loginAccountSwitch.
 */
package com.belnofen.design.module.settings.account.switch_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentSwitchAccountBinding
import com.belnofen.design.deps.service.model.response.AccountInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.adapter.DividerItemDecoration
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px

class SwitchAccountFragment : TIBaseVBFragment<FragmentSwitchAccountBinding>() {
    /**
     * This one lazily created instance is attached to rvAccount, receives the observed lists and
     * carries the row click listener.
     */
    private val adapter by lazy {
        SwitchAccountsAdapter()
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation while
     * the fragment stays alive.
     */
    override val viewModel: SwitchAccountsViewModel by viewModels()

    private fun initListener() {
        val ivBack = binding.ivBack
        ivBack.clickNoRepeat { onBackClick(it) }
        adapter.setOnItemClickListener { itemAdapter, _, position ->
            val adapterItem = itemAdapter.getItem(position) as AccountInfo?
            // Only switch when another account than the current one is tapped
            if (adapterItem != null && !adapterItem.beSelected) {
                viewModel.loginAccountSwitch(accountType = adapterItem.accountType)
            }
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun initView() {
        // For example, a status bar of 24 px gives top padding 24 and height dp2px(41) + 24, which
        // keeps 41 dp of title content below the bar. With 0, the layout's own sizing stays.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + statusBarHeight
        }
        activity?.let { activity ->
            val divider =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.divider_line_99646464_left15_right15
                )
            // If the drawable cannot be resolved, the list is shown without dividers.
            divider?.let {
                binding.rvAccount.addItemDecoration(
                    DividerItemDecoration(
                        it,
                        1
                    )
                )
            }
        }
        binding.rvAccount.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()

    }

    fun subData() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so lists
        // are not pushed after the binding is gone.
        viewModel.accountList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSwitchAccountBinding {
        // attachToParent is false, so the view comes back unattached and parent only supplies
        // layout params.
        return FragmentSwitchAccountBinding.inflate(layoutInflater, parent, false)
    }
}
