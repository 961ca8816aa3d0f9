/*
 * Shows a read-only screen of app, device, network and account details. After the base setup,
 * onViewCreated calls statusBarTransparent, then initView, which fills each row's right-hand text
 * once from Build fields, helper utilities and UserAccountManager. initListener then makes the
 * back icon finish the hosting activity. Nothing refreshes later, so the values reflect the moment
 * the view was created.
 */
package com.belnofen.design.module.settings.devInfo

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentDevInfoBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.DeviceUtils
import com.belnofen.design.infra.common.utils.NetWorkUtils
import com.belnofen.design.infra.common.utils.displayHeight
import com.belnofen.design.infra.common.utils.displayWidth
import com.belnofen.design.infra.common.utils.dp2px

class DevInfoFragment : TIBaseVBFragment<FragmentDevInfoBinding>() {
    override val viewModel: DevInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentDevInfoBinding {
        return FragmentDevInfoBinding.inflate(layoutInflater, container, false)
    }

    private fun initView() {
        binding.apply {
            // 顶部安全区适配
            val statusBarHeight = this@DevInfoFragment.statusBarHeight()
            // When the reported status bar height is zero or less, the title keeps its layout
            // unchanged.
            if (statusBarHeight > 0) {
                clTitle.setPadding(
                    0,
                    statusBarHeight,
                    0,
                    0,
                )
                // The height grows by the same amount as the top padding, so the dp2px(41) area
                // stays below the status bar. For example, dp2px(41) returning 123 with a 72 px
                // bar gives 195.
                clTitle.layoutParams.height = dp2px(41) + statusBarHeight
            }
            silAppVersion.setRightText(App.appVersion)
            // The channel is a fixed literal, not a value read from the build or the device.
            silVersionChannel.setRightText(
                "应用宝"
            )
            silDeviceName.setRightText(
                DeviceUtils.getUserFriendlyDeviceName(App.context)
            )
            silPhoneModel.setRightText(""+ Build.BRAND +" "+Build.MODEL)
            silAndroidVersion.setRightText(Build.VERSION.RELEASE)
            silSysVersion.setRightText(Build.DISPLAY)
            // Shows the hardware name, two tabs, then the first supported ABI, falling back to
            // CPU_ABI when that entry is an empty string.
            silCpu.setRightText(
                "" + Build.HARDWARE + "\t\t" + if (Build.SUPPORTED_ABIS[0].isNotEmpty()) Build.SUPPORTED_ABIS[0] else Build.CPU_ABI
            )
            silNetType.setRightText(NetWorkUtils.strNetworkType(App.context))
            silPhoneDisplay.setRightText("" + displayWidth() + " X " + displayHeight())

            // A logged-in user shows as 【id】nickname, with an empty nickname replaced by a
            // placeholder. When there is no user info, the row shows the not-logged-in text.
            if (UserAccountManager.getUserCenterInfo() != null) {
                silAccountName.setRightText("【" + UserAccountManager.getUserCenterInfo()?.id + "】" + (UserAccountManager.getUserCenterInfo()?.nickname?.ifEmpty {
                    "未知"
                }))
            } else {
                silAccountName.setRightText("未登录")
            }
        }
    }

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
        }
    }
}
