/*
 * Runs the launch sequence: once the view exists, the system bars are hidden and two logos scale
 * from half to full size. The end of the brand logo's animation starts a coroutine that waits for
 * a time chosen by device performance. After the wait, a user who has not yet agreed to the
 * privacy terms gets a popup, and any other user goes straight to the home screen. Agreeing stores
 * the flag, starts networking and the UMInitHelper and JpushInitHelper SDKs, and then moves on.
 * Declining opens a reminder that either reopens the popup or closes the activity, so
 * AppSp.protocolAgreed decides which path runs.
 */
package com.belnofen.design.module.launch

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.belnofen.design.OneDesignApplication
import com.belnofen.design.R
import com.belnofen.design.appconvert.AppConvertManager
import com.belnofen.design.common.network.NetworkManager
import com.belnofen.design.databinding.FragmentLaunchScreenBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.common.utils.DeviceUtils
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.sdk.jpush.JpushInitHelper
import com.belnofen.design.sdk.umeng.UMInitHelper
import com.belnofen.design.ui.dialog.PrivacyPolicyPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class LaunchScreenFragment : TIBaseVBFragment<FragmentLaunchScreenBinding>() {

    override val viewModel: LaunchScreenViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Only the brand logo's animation carries a callback, so the ivLogo animation does not
        // affect when the flow continues.
        startLogoScaleAnimation(binding.ivLogo)
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed during the delay, and then no dialog or jump follows.
        startLogoScaleAnimation(binding.ivBrandLogo, onAnimationEndFunction = {
            lifecycleScope.launch {
                // 延迟后执行（相当于 delay）
                delay(getOptimalWaitTime())

                // 延迟结束后执行
                if (!AppSp.protocolAgreed) {
                    showPrivacyPolicyDialog()
                } else {
                    checkJump()
                }
            }
        })
    }



    /**
     * Does nothing when the fragment is no longer attached to an activity. Otherwise it opens the
     * home screen and finishes the host, so the launch screen does not stay behind it.
     */
    private fun checkJump() {
        activity?.let {
            HomeActivity.start(it)
            it.finish()
        }
    }



    /**
     * 显示隐私政策弹窗
     */
    private fun showPrivacyPolicyDialog() {
        // The popup cannot be closed by the back key or an outside touch, so it ends only through
        // its callback. Because it is destroyed on dismiss, each call builds a fresh
        // PrivacyPolicyPopup, and the host lifecycle ties it to this fragment.
        XPopup.Builder(context)
            .customHostLifecycle(lifecycle)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_transparent))
            .asCustom(
                PrivacyPolicyPopup(
                    requireContext(),
                    callback = { result -> onPrivacyPolicyResult(this, result) }
                )
            ).show()

    }

    /**
     * 隐私政策结果回调
     */
    fun onPrivacyPolicyResult(fragment: LaunchScreenFragment, agreed: Boolean) {
        // The flag is saved before any SDK starts, so a later launch skips the popup. The SDKs
        // start only on this branch, which means this path initialises nothing before consent.
        if (agreed) {
            // 1. 保存隐私协议同意状态
            AppSp.protocolAgreed = true

            // 2. 初始化网络相关组件
            NetworkManager.instance.initNetwork(OneDesignApplication.instance)

            // 3. 初始化友盟SDK
            UMInitHelper.initSdk()

            // 初始化jpush
            JpushInitHelper.initSDK(OneDesignApplication.instance)

            // 4. 发送AppConvert启动事件
            AppConvertManager.sendLaunchEvent(OneDesignApplication.instance)

            // 5. 协议同意后立即跳转到主界面
            checkJump()
        } else {
            // 用户不同意隐私政策，显示二级提醒弹窗
            showSecondaryReminderDialog()
        }
    }

    /**
     * 显示二级提醒弹窗
     */
    private fun showSecondaryReminderDialog() {
        // The alert's boolean is negated before it is passed on, so in secondaryReminderResult
        // true means view the agreement again and false means leave.
        showAlertDialog(
            titleStr = getString(R.string.dialog_kindly_reminder),
            sequence = getString(R.string.dialog_privacy_policy_secondary_reminder),
            confirmStr = getString(R.string.dialog_exit_app),
            cancelStr = getString(R.string.dialog_view_agreement),
            dismissOnTouchOutside = false,
        ) { secondaryReminderResult(this, !it) } // confirm = exit, cancel = view the agreement again
    }

    /**
     * 二级提醒结果回调
     */
    fun secondaryReminderResult(fragment: LaunchScreenFragment, agreed: Boolean) {
        // The popup and the reminder can alternate any number of times, and the loop ends only
        // when the user agrees or chooses to exit.
        if (agreed) {
            // 用户选择查看协议，重新显示隐私政策弹窗
            showPrivacyPolicyDialog()
        } else {
            TICustomToast.showLongerToast("抱歉,需要阅读并同意用户协议和隐私政策后才能为你提供服务")
            // 用户选择退出，关闭页面
            activity?.finish()
        }
    }


    /**
     * 动态计算最优等待时间
     */
    private fun getOptimalWaitTime(): Long {
        val devicePerformance = DeviceUtils.getDevicePerformanceLevel(activity)
        TILog.d(
            "StartupMonitor",
            "Splash devicePerformance: " + devicePerformance.name
        )
        // For example, a MEDIUM device waits 800 ms after the logo animation and a HIGH one waits
        // 100 ms. Any level not listed falls back to 1000 ms.
        return when (devicePerformance) {
            DeviceUtils.Companion.DevicePerformance.HIGH -> 100
            DeviceUtils.Companion.DevicePerformance.MEDIUM -> 800
            DeviceUtils.Companion.DevicePerformance.LOW -> 700
            else -> 1000
        }
    }

    /**
     * 启动Logo缩放动画
     */
    private fun startLogoScaleAnimation(
        view: View,
        duration: Long = 500,
        onAnimationEndFunction: (() -> Unit)? = null
    ) {
        // Both axes animate from 0.5 to 1.0 over the same duration, so the view grows evenly from
        // half size to full size.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.0f)

        scaleX.duration = duration
        scaleY.duration = duration

        scaleX.start()
        scaleY.start()

        // The listener is attached to scaleX alone, and both animators share one duration, so the
        // callback runs once, when the X scale finishes.
        scaleX.doOnEnd {
            onAnimationEndFunction?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
    }


    /**
     * 设置状态栏透明
     */
    fun statusBarTransparent() {
        // Skips every bar change when the fragment has no activity.
        if (null == activity) return
        val immersionBar = ImmersionBar.with(this)
        // 隐藏状态栏和导航栏
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        // 设置透明颜色、透明导航栏
        immersionBar.statusBarColor(R.color.color_transparent)
            .statusBarDarkFont(false)
            .transparentNavigationBar().keyboardEnable(false)
            .navigationBarColor(R.color.color_transparent).init()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLaunchScreenBinding {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val viewBinding = FragmentLaunchScreenBinding.inflate(layoutInflater, container, false)
        return viewBinding
    }
}
