/*
 * Runs the points purchase screen, where a logged-in user picks a points package, chooses WeChat
 * or Alipay, and starts a purchase through BuyPointsViewModel. onViewCreated checks login first,
 * then builds the grid, observes the view model's LiveData and wires click listeners, in that
 * order. Payment results arrive two ways: a WeChat pay result event handled in onEvent, and a
 * confirm dialog in onResume when the user comes back while a WeChat payment is still flagged. The
 * view model's isPayment and payType values are shared by both paths.
 */
package com.belnofen.design.module.user.info.points

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentBuyPointsBinding
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.module.user.info.points.usage_record.PointsUsageRecordsActivity
import com.belnofen.design.ui.dialog.BuyNoticePopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BuyPointsFragment : TIBaseVBFragment<FragmentBuyPointsBinding>() {

    /**
     * Scoped to this fragment, so isPayment and payType survive onPause and onResume.
     */
    override val viewModel: BuyPointsViewModel by viewModels()

    private val configPointsAdapter by lazy {
        ConfigPointsAdapter()
    }

    /**
     * Keeps every topic from the base class and adds the pay result name that onEvent below
     * matches.
     */
    override fun topics(): Array<String> {
        return mutableListOf<String>().apply {
            addAll(super.topics())
            add("WECHAT_PAY_RESULT")
        }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        when (event.name) {
            "WECHAT_PAY_RESULT" -> {
                // Clears the pending flag first, so a later onResume does not also open the
                // confirm dialog for the same payment.
                viewModel.isPayment = false
                // Any value except -2 is taken as a finished payment and triggers a refresh. -2
                // only shows a toast.
                if (event.value != -2) {
                    viewModel.refreshPayResult(true)
                } else {
                    showToast("已取消支付")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isPayment still set means no WeChat result event has cleared it yet, so the user is
        // asked whether they paid.
        if (viewModel.isPayment && viewModel.payType.value == "weixin") {
            showConfirmPayDialog()
        }
        checkIntegralChangeShow()
    }

    /**
     * 检查积分变动情况
     */
    private fun checkIntegralChangeShow() {
        // Only runs when the view model reports a change. Otherwise the displayed number is left
        // as it is.
        val isChange = viewModel.checkIntegralChange
        if (!isChange) return

        binding.apply {
            // 获取当前用户积分
            val currentIntegral =
                UserAccountManager.getUserCenterInfo()?.integral?.toInt() ?: return

            // 延迟执行数字滚动动画
            lifecycleScope.launch {
                // The short delay runs before the animation starts, and the coroutine is tied to
                // the fragment's lifecycle.
                delay(100)
                numberUserPoints.apply {
                    // For example, last 100 and current 150 rolls the number from 100 to 150 over
                    // 400 ms. Storing 150 then makes the next resume show a static 150.
                    if (currentIntegral != UserAccountManager.lastUserIntegral) {
                        setTextColors(intArrayOf(R.color.color_white))
                        setSingleDuration(400)
                        setNumber(UserAccountManager.lastUserIntegral, currentIntegral)
                        UserAccountManager.lastUserIntegral = currentIntegral
                    } else {
                        setNumber(currentIntegral, currentIntegral)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        // Returning here skips initView, subData and initListener, so the finished activity never
        // gets a working list or buttons.
        if (!UserAccountManager.isLogin()) {
            val msg = getString(R.string.toast_user_information_not_obtained_please_login_first)
            showToast(msg)
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }

        // 初始化视图
        initView()
        // 订阅数据
        subData()
        // 初始化监听器
        initListener()
    }

    private fun updateMemberAndPointsUi(user: UserCenterInfo?) {
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentBuyPointsBinding {
        return FragmentBuyPointsBinding.inflate(layoutInflater, parent, false)
    }

    fun initView() {
        // 状态栏高度适配
        val statusBarHeight = statusBarHeight()
        // With a 72 px status bar and a density of 3, the title bar gets 72 px of top padding and
        // a height of 72 + 123 = 195 px.
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = statusBarHeight + dp2px(41)
        }

        // Three columns. The 1 is StaggeredGridLayoutManager.VERTICAL.
        val layoutManager = StaggeredGridLayoutManager(3, 1)
        binding.rvConfigPoints.layoutManager = layoutManager
        binding.rvConfigPoints.adapter = configPointsAdapter
        // With no animator, changing the selected item does not play a change animation.
        binding.rvConfigPoints.itemAnimator = null
    }


    fun subData() {
        // 用户信息变化
        viewModel.userCenterInfo.observe(viewLifecycleOwner) {
            updateMemberAndPointsUi(it)
        }

        // 积分配置
        viewModel.packageList.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                configPointsAdapter.submitList(list)
                // 查找默认选中项
                val maxDurationPackageId = viewModel.defaultPackageId?.toInt()
                val defaultSelectIndex = list.indexOfFirst { it.id == maxDurationPackageId }
                        .takeIf { it > 0 } ?: return@observe

                // Posted so the selection runs after the list has been submitted and laid out.
                binding.rvConfigPoints.post {
                    configPointsAdapter.updateSelectedPos(defaultSelectIndex)
                }
            }
        }

        // 支付类型变更
        viewModel.payType.observe(viewLifecycleOwner) {
            changePayType(it)
        }
    }

    private fun initListener() {
        binding.run {
            // 返回按钮
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            tvPointsUseRecords.clickNoRepeat {
                activity?.let { activity ->
                    PointsUsageRecordsActivity.start(
                        activity,
                        viewModel.userCenterInfo.value?.toJson()
                    )
                }
            }
            tvBuyNotice.clickNoRepeat {
                showBuyNoticeDialog()
            }
            tvFqa.clickNoRepeat {
                activity?.let { activity ->
                    val faq = activity.getString(R.string.faq)
                    val url = "https://docs.example/agreement/5changjianwenti.html"
                    CommonWebActivity.start(activity, url, faq)
                }
            }
            // 支付方式切换
            llWechatPay.clickNoRepeat {
                // Only changes the view model's value. The selected state is applied through the
                // payType observer.
                viewModel.payType.value = "weixin"
            }
            llAliPay.clickNoRepeat {
                viewModel.payType.value = "alipay"
            }

            // 积分协议
            tvPointsAgreement.clickNoRepeat {
                activity?.let { activity ->
                    val agreement = activity.getString(R.string.buy_points_agreement)
                    val url = "https://docs.example/agreement/4jifengoumai.html"
                    CommonWebActivity.start(activity, url, agreement)
                }
            }
            // 购买积分
            tvBuyPoints.clickNoRepeat {
                // Buys the package at the adapter's last selected position. A null item (for
                // example, nothing selected) does nothing.
                val item = configPointsAdapter.getItem(configPointsAdapter.lastSelectedPos)
                if (item != null) {
                    viewModel.buyPoints(item)
                }
            }
        }
    }

    /**
     * 显示购买须知弹窗
     */
    private fun showBuyNoticeDialog() {
        // Tied to the activity's lifecycle, so nothing is shown once the fragment is detached.
        activity?.let { activity ->
            XPopup.Builder(context)
                .customHostLifecycle(activity.lifecycle)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(true)
                .isClickThrough(false)
                .hasNavigationBar(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
                .navigationBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.belnofen.design.infra.base.ui.R.color.color_27292B
                    )
                )
                .asCustom(BuyNoticePopup.create(requireContext()))
                .show()
        }
    }


    /**
     * 显示确认支付弹窗
     */
    private fun showConfirmPayDialog() {
        val content = getString(R.string.dialog_confirm_pay)
        val messageEnd = getString(R.string.dialog_confirm_pay_success)
        val left = getString(R.string.dialog_unpaid)
        val right = getString(R.string.dialog_paid)
        showAlertDialog(
            content,
            messageEnd,
            cancelStr = left,
            confirmStr = right,
        ) {
            // The dialog's answer goes straight to refreshPayResult, while onEvent always passes
            // true.
            viewModel.refreshPayResult(it)
        }
    }

    /**
     * 更新支付方式 UI
     */
    private fun changePayType(payType: String?) {
        // The two flags exclude each other. A null or unknown type deselects both rows.
        binding.llWechatPay.isSelected = payType == "weixin"
        binding.llAliPay.isSelected = payType == "alipay"
    }
}
