/*
 * Shows two message settings whose switches the user cannot flip directly: row taps go to the view
 * model or to system flows, and each switch only mirrors a LiveData value from the view model.
 * onViewCreated sizes the title bar, registers the observers and then attaches the click
 * listeners. onResume asks the view model to refresh the notification status, so a change made in
 * system settings shows up when the user comes back.
 */
package com.belnofen.design.module.user.msg.set

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentMessageSettingsBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.util.NotificationHelper

/**
 * 消息设置页。
 */
class MessageSettingsFragment : TIBaseVBFragment<FragmentMessageSettingsBinding>() {
    override val viewModel: MessageSettingsViewModel by viewModels()

    companion object {
        fun newInstance(): MessageSettingsFragment {
            return MessageSettingsFragment().apply {}
        }
    }

    private fun subData() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than when the fragment is.
        viewModel.notificationOpen.observe(viewLifecycleOwner) { enabled ->
            binding.switchLocalNotification.setChecked(enabled)
        }
        viewModel.switchInteractionMessage.observe(viewLifecycleOwner) { selected ->
            binding.switchInteractionMessage.setChecked(selected)
        }
    }

    private fun initView() {
        // With a positive status bar height the title gets that much top padding and grows by the
        // same amount; a 24px bar gives a height of dp2px(41) + 24. At zero the layout's own size
        // is kept.
        statusBarHeight().let {
            if (it > 0) {
                binding.clTitle.setPadding(0, it, 0, dp2px(1))
                binding.clTitle.layoutParams.height = dp2px(41) + it
            }
        }
        // Both switches are disabled so that taps cannot change them; their checked state comes
        // only from the observers in subData.
        binding.switchLocalNotification.isEnabled = false
        binding.switchInteractionMessage.isEnabled = false
    }

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        binding.llLocalNotification.clickNoRepeat {
            // While the view model's mCheckedChanging flag is set, taps on the row are ignored.
            if (!viewModel.mCheckedChanging) {
                if (viewModel.notificationOpen.value == true) {
                    showCloseNotificationSwitchConfirmDialog()
                } else {
                    requestNotificationSwitch()
                }
            }
        }
        binding.llInteractionMessage.clickNoRepeat {
            if (!viewModel.mCheckedChanging) {
                // Requests the opposite of what the switch shows now; the switch itself changes
                // only when switchInteractionMessage emits.
                viewModel.setInteractionMessageStatus(!binding.switchInteractionMessage.isChecked)
            }
        }
    }

    private fun requestNotificationSwitch() {
        // POST_NOTIFICATIONS is a runtime permission from API 33 (TIRAMISU); below that there is
        // nothing to request, so the user is guided to system settings instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.let {
                RequestPermission.requestPermission(
                    activity = it,
                    permission = android.Manifest.permission.POST_NOTIFICATIONS,
                    onSuccess = {}
                )
            }
        } else {
            showRequestNotificationEnableGuideDialog()
        }
    }

    private fun showCloseNotificationSwitchConfirmDialog() {
        showAlertDialog(
            confirmStr = getString(R.string.dialog_keep_on),
            cancelStr = getString(R.string.dialog_go_to_close),
            titleStr = getString(R.string.dialog_close_notification_switch_title),
            sequence = getString(R.string.dialog_close_notification_switch_content)
        ) { confirm ->
            if (!confirm) {
                // The cancel button is labelled as closing, so declining "keep on" opens the
                // system notification settings.
                activity?.let { activity -> NotificationHelper.gotoNotificationSetting(activity) }
            }
        }
    }

    private fun showRequestNotificationEnableGuideDialog() {
        showAlertDialog(
            confirmStr = getString(R.string.dialog_go_system_setting),
            cancelStr = getString(R.string.dialog_cancel),
            titleStr = getString(R.string.dialog_kindly_reminder),
            sequence = getString(R.string.dialog_request_notification_permission_tips)
        ) { result ->
            if (result && !NotificationHelper.isNotificationEnabled(App.context)) {
                // Settings open only if the user confirmed and notifications are still disabled
                // when the dialog returns.
                activity?.let { activity -> NotificationHelper.gotoNotificationSetting(activity) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshNotificationStatus()
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMessageSettingsBinding {
        return FragmentMessageSettingsBinding.inflate(layoutInflater, container, false)
    }
}
