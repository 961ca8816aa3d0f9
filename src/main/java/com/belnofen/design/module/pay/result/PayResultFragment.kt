/*
 * Shows the outcome of a payment. Once the view exists, it makes the status bar transparent and
 * pads the title bar. It then fills the order number, pay method, and success or failure texts and
 * icon from PayResultModel. Both back controls close the hosting activity. For a design-patent
 * payment with a known scene id, it also reveals a link that opens the patent order detail and
 * closes this screen.
 */
package com.belnofen.design.module.pay.result

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentPayResultBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailActivity

class PayResultFragment :
    TIBaseVBFragment<FragmentPayResultBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPayResultBinding {
        return FragmentPayResultBinding.inflate(layoutInflater, container, false)
    }

    override val viewModel: PayResultModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        binding.initView()
        subData()
        initListener()

    }

    private fun subData() {
    }


    /**
     * Maps the payType code to its display label; any other value, including null, yields an empty
     * string, so the pay-type row shows nothing.
     */
    private fun getPayTypeStr(payType: String?): String {
        return when (payType) {
            "alipay" -> "支付宝"
            "weixin" -> "微信支付"
            else -> ""
        }
    }


    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            tvBackPage.clickNoRepeat {
                activity?.finish()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun FragmentPayResultBinding.initView() {
        // Grows the title bar by the status bar height so its content sits below the transparent
        // status bar; e.g. a 24px status bar at density 2 gives 82 + 24 = 106px.
        val statusHeight = statusBarHeight()
        if (statusHeight > 0) {
            clTitle.setPadding(0, statusHeight, 0, 0)
            clTitle.layoutParams.height = dp2px(41) + statusHeight
        }
        // The gradient border needs a Context, so it is skipped while no activity is attached.
        activity?.let {
            val ttgb = HollowGradientBorderDrawable(
                context = it,
                strokeWidth = dp2px(1),
                cornerRadius = dp2px(20),
                startColor = R.color.color_FF6247,
                endColor = R.color.color_FF7E00,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
            tvBackPage.background = ttgb
        }
        slOrderNo.setRightText(viewModel.orderNo)
        slPayType.setRightText(getPayTypeStr(viewModel.payType))
        if (viewModel.payResult) {
            tvTitle.text = "支付成功"
            ivPayResult.setImageResource(R.drawable.ic_pay_result_success)
            tvPayResult.text = "支付已完成"
            tvPayResultTips.invisible()
        } else {
            tvTitle.text = "支付失败"
            ivPayResult.setImageResource(R.drawable.ic_pay_result_fail)
            tvPayResult.text = "支付失败"
            tvPayResultTips.visible()
            // Falls back to a generic retry message when errorMessage is null or empty.
            tvPayResultTips.text = if (viewModel.errorMessage.isNullOrEmpty()) {
                "抱歉，支付失败，请稍后重试"

            } else {
                viewModel.errorMessage
            }
        }

        // Both checks are needed: the detail screen is started with sceneId, and the !! below
        // relies on the null check here.
        if (viewModel.payScene == "SceneDesignPatent" && viewModel.sceneId!=null) {
            // 专利消息
            tvGoDetail.visible()
            tvGoDetail.clickNoRepeat {
                activity?.let {
                    PatentOrderDetailActivity.start(it, viewModel.sceneId!!)
                    // Closes the result screen so that leaving the detail screen does not return
                    // here.
                    it.finish()
                }
            }

        }
    }

}
