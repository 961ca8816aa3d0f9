/*
 * Debug settings screen for picking a backend environment and toggling a network-request setting,
 * both held in DebugViewModel. Radio selections write viewModel.env, and the env observer maps the
 * value back to a checked radio. Applying a different environment goes through a confirmation
 * dialog to viewModel.switchEnv, while the toggle row stores the flipped value and restarts at
 * once. onViewCreated sets up the view, then observers, then listeners.
 */
package com.belnofen.design.module.settings.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

import com.belnofen.design.databinding.FragmentDebugBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px

class DebugFragment : TIBaseVBFragment<FragmentDebugBinding>() {

    override val viewModel by viewModels<DebugViewModel>()

    private fun initListener() {

        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }

        binding.radioGroupEnv.setOnCheckedChangeListener { _, checkedId ->
            viewModel.env.value = when (checkedId) {
                com.belnofen.design.R.id.radioSeverLocal -> App.EnvConstant.ENV_SEVER_LOCAL_XJ
                com.belnofen.design.R.id.radioDev -> App.EnvConstant.ENV_DEV
                com.belnofen.design.R.id.radioTest -> App.EnvConstant.ENV_TEST
                com.belnofen.design.R.id.radioOnline -> App.EnvConstant.ENV_ONLINE
                else -> App.EnvConstant.ENV_ONLINE
            }
        }

        binding.btnConfirmSwitch.clickNoRepeat {
            switchEnv()
        }
        binding.clNetworkRequestChuck.clickNoRepeat {
            // The switch is disabled, so the displayed state is the source of truth and the row
            // click passes its negation.
            viewModel.setNetworkRequestChuckStatus(!binding.switchNetworkRequestChuck.isChecked)
            // Restarts right after the value is written, so the setting takes effect in the new
            // process.
            viewModel.restartApp()
        }
    }

    fun initView() {
        // When the status bar height is positive, the title is pushed below it and grown by the
        // same amount, e.g. dp2px(41)=123 px plus 72 px gives 195 px.
        val height = statusBarHeight()
        if (height > 0) {
            binding.clTitle.setPadding(0, height, 0, 0)
            binding.clTitle.layoutParams.height = dp2px(41) + height
        }
        // Disabled so the switch only mirrors LiveData and cannot change on its own.
        binding.switchNetworkRequestChuck.isEnabled = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    fun subData() {
        viewModel.env.observe(viewLifecycleOwner) {
            // When the radio listener sets env, this observer checks the same id again, and
            // RadioGroup ignores that, so the round trip ends.
            binding.radioGroupEnv.check(
                when (it) {
                    App.EnvConstant.ENV_SEVER_LOCAL_XJ -> com.belnofen.design.R.id.radioSeverLocal
                    App.EnvConstant.ENV_DEV -> com.belnofen.design.R.id.radioDev
                    App.EnvConstant.ENV_TEST -> com.belnofen.design.R.id.radioTest
                    App.EnvConstant.ENV_ONLINE -> com.belnofen.design.R.id.radioOnline
                    else -> com.belnofen.design.R.id.radioOnline
                }
            )
        }
        viewModel.switchNetworkRequestChuck.observe(viewLifecycleOwner) {
            binding.switchNetworkRequestChuck.setChecked(it)
        }
    }

    fun switchEnv() {
        // Compares the pending selection with the environment the process is running, so an
        // unchanged choice shows a toast and skips the dialog.
        if (viewModel.env.value == App._env) {
            TICustomToast.showToast("环境和上次保持一致，无需重启")
            return
        }
        showAlertDialog(
            titleStr = "是否重启应用？",
            sequence = "切换环境需要清除数据并重启应用生效，请重启后校验环境数据",
            confirmStr = "立刻重启",
            cancelStr = getString(com.belnofen.design.R.string.dialog_cancel)
        ) { isConfirmed ->
            if (isConfirmed) {
                // Runs only on confirm; cancelling leaves env selected but unapplied.
                viewModel.switchEnv()
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDebugBinding {
        return com.belnofen.design.databinding.FragmentDebugBinding.inflate(layoutInflater, container, false)
    }


}
