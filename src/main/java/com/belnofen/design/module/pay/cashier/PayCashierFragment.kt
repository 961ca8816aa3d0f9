/*
 * Checkout screen for paying for a member package, a certificate package or a parent-apply order,
 * with its state held in PayCashierModel. Price and pay-method icons are redrawn by observers of
 * the model's LiveData. Taps on the pay-method rows only write viewModel.payType, and the pay
 * button calls memberOrderCreateAndPay. A WeChat result arrives through the event bus and clears
 * isPayment. If the screen resumes while isPayment is still set and WeChat is chosen, a confirm
 * dialog asks the user instead.
 */
package com.belnofen.design.module.pay.cashier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentPayCashierBinding
import com.belnofen.design.deps.service.model.request.ParentApplyOrderPackage
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.createPriceSpannable
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.EventObtain

class PayCashierFragment : TIBaseVBFragment<FragmentPayCashierBinding>() {

    /**
     * Fragment-scoped model; payScene, payType, isPayment and the three package LiveData are the
     * state every method here reads or writes.
     */
    override val viewModel: PayCashierModel by viewModels()

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            getActivity()?.finish()
        }
        binding.slWechatPay.clickNoRepeat {
            selectWechatPay(it)
        }

        binding.slAliPay.clickNoRepeat {
            selectAliPay(it)
        }

        binding.tvPayNow.clickNoRepeat {
            // No arguments are passed, so the chosen method exists only in viewModel.payType.
            viewModel.memberOrderCreateAndPay()
        }
    }

    private fun selectAliPay(view: View) {
        // Writing the same value to LiveData still notifies observers, so this guard keeps a tap
        // on the already selected row from re-running onPayTypeChanged.
        if (viewModel.payType.value != "alipay") {
            viewModel.payType.value = "alipay"
        }
    }

    private fun selectWechatPay(view: View) {
        if (viewModel.payType.value != "weixin") {
            viewModel.payType.value = "weixin"
        }
    }

    private fun initView() {
        statusBarHeight().let {
            // With a positive status bar height, for example 24 px, the title gets 24 px top
            // padding and a height of dp2px(41) + 24, keeping 41dp of content below the bar.
            if (it > 0) {
                binding.clTitle.setPadding(0, it, 0, 0)
                binding.clTitle.layoutParams.height = dp2px(41) + it
            }
        }
        // Only these three scenes show llAgreement; any other payScene leaves it as the layout
        // sets it.
        when (viewModel.payScene ) {
            "SceneMember" -> {
                binding.llAgreement.visible()
                binding.tvAgreement.text = "《会员充值协议》"
                binding.tvAgreement.clickNoRepeat {
                    openMemberAgreement(it)
                }
            }
            "SceneCertificate" -> {
                binding.llAgreement.visible()
                binding.tvAgreement.text = "《AI创作公证存证服务协议》"
                binding.tvAgreement.clickNoRepeat {
                    openCertificateAgreement(it)
                }
            }
            "SceneDesignPatent" -> {
                binding.llAgreement.visible()
                binding.tvAgreement.text = "《平台服务声明》"
                binding.tvAgreement.clickNoRepeat {
                    openParentServiceAgreement(it)
                }
            }
        }
    }

    private fun openMemberAgreement(it: View) {
        // Inside this lambda, it is the activity, used both to resolve the title and as the
        // context for CommonWebActivity.
        getActivity()?.let {
            val title = it.getString(R.string.buy_member_agreement)
            CommonWebActivity.start(
                it, "https://docs.example/agreement/3huiyuanchongzhi.html",
                title
            )
        }
    }

    private fun openCertificateAgreement(it: View) {
        getActivity()?.let {
            val title = it.getString(R.string.buy_certificate_agreement)
            CommonWebActivity.start(
                it, "https://docs.example/agreement/6gongzhengcunzheng.html",
                title
            )
        }
    }

    private fun openParentServiceAgreement(it: View) {
        getActivity()?.let {
            val title = it.getString(R.string.parent_apply_service_desc)
            CommonWebActivity.start(
                it, "https://docs.example/agreement/7pingtaifuwuzhuanlidailishengming.html",
                title
            )
        }
    }


    private fun showConfirmPayDialog() {

        // The callback gets isLeft, true when the left button, labelled with
        // dialog_confirm_pay_success, was chosen.
        val content = getString(R.string.dialog_confirm_pay)
        val leftBtn = getString(R.string.dialog_confirm_pay_success)
        val rightBtn = getString(R.string.dialog_unpaid)
        val btColor = getString(R.string.dialog_paid)
        showAlertDialog(
            content,
            leftBtn,
            cancelStr = rightBtn,
            confirmStr = btColor
        ) { isLeft ->
            onConfirmPayResult(isLeft)
        }
    }

    /**
     * 支付确认结果
     */
    private fun onConfirmPayResult(it: Boolean) {
        // The button choice is passed on unchanged as the refreshPayResult flag.
        viewModel.refreshPayResult(it)
    }


    private fun subData() {
        // All three package observers write tvPayPrice, so whichever emits last sets the shown
        // price; observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.selectedMemberPackage.observe(viewLifecycleOwner){
            onMemberPackageChanged(it)
        }
        viewModel.selectedCertificatePackage.observe(viewLifecycleOwner){
            onCertificatePackageChanged(it)
        }
        viewModel.parentApplyOrderPackage.observe(viewLifecycleOwner){
            onParentApplyOrderChanged(it)
        }
        viewModel.payType.observe(viewLifecycleOwner){
            onPayTypeChanged(it)
        }
    }

    private fun onMemberPackageChanged(mp: MemberPackage) {
        binding.tvPayPrice.text = createPriceSpannable(mp.currentPrice.toString())
        // A subscription package (isSubscription == 1) hides the Alipay row and its divider, and
        // nothing in this fragment shows them again; payType is not changed here.
        if(mp.isSubscription ==1){
            binding.viewPayTypeLine.gone()
            binding.slAliPay.gone()
        }
    }


    private fun onCertificatePackageChanged(cp: CertificatePackage) {
        // useDiscount decides which of the two prices is shown.
        val price = if(cp.useDiscount){
            cp.discountPrice
        }else{
            cp.price
        }
        binding.tvPayPrice.text =  createPriceSpannable(price)
    }

    private fun onParentApplyOrderChanged(paop: ParentApplyOrderPackage) {
        binding.tvPayPrice.text =  createPriceSpannable(paop.price)
    }

    private fun onPayTypeChanged(payType: String?) {

        binding.run {
            // Null or any other value leaves both icons as they were.
            if (payType == "weixin") {
                slWechatPay.setIconArrowRes(R.drawable.ic_checked2)
                slAliPay.setIconArrowRes(R.drawable.ic_un_checked2)
            } else if (payType == "alipay") {
                slWechatPay.setIconArrowRes(R.drawable.ic_un_checked2)
                slAliPay.setIconArrowRes(R.drawable.ic_checked2)
            }
        }
    }


    override fun topics(): Array<String> {
        // Appending WECHAT_PAY_RESULT to the parent's topics is what routes that event to onEvent.
        return super.topics().toMutableList().apply {
            add("WECHAT_PAY_RESULT")
        }.toTypedArray()
    }
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "WECHAT_PAY_RESULT") {
            // Cleared before anything else so that onResume no longer shows the confirm dialog
            // once WeChat has reported.
            viewModel.isPayment = false
            // -2 means the user cancelled the WeChat payment
            if (event.value != -2) {
                // Every value other than -2 is handled as a completed payment.
                viewModel.refreshPayResult(true)
            } else {
                showToast("已取消支付")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Returning from another app while isPayment is still true means no WeChat result arrived,
        // so the user is asked; with Alipay chosen no dialog is shown here.
        if(viewModel.isPayment && "weixin" == viewModel.payType.value){
            showConfirmPayDialog()
        }
    }


    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentPayCashierBinding {
        return FragmentPayCashierBinding.inflate(layoutInflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before listeners and observers, and subData comes last, so LiveData that
        // already holds values fills in the price and icons straight away.
        statusBarTransparent()
        initView()
        initListener()
        subData()
    }
}
