/*
 * Centered payment popup for buying a work certificate. The user picks WeChat or Alipay, then taps
 * a price button, and goPay receives that package's id and the chosen payment type before the
 * popup closes. Packages are looked up by productType 1, 2 or 3. The constructor's productType
 * decides whether one price button or two are shown.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogBuyWorkCerBinding
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px

class BuyWorkCerPopup(
    context: Context,
    private val certificatePackages: List<CertificatePackage>,
    private val productType: Int,
    private val goPay: (configId: Int, paymentType: String) -> Unit
) :
    BindingCenterPopup<DialogBuyWorkCerBinding>(context) {

    override fun getViewBinding(): DialogBuyWorkCerBinding = DialogBuyWorkCerBinding.bind(popupImplView)

    override fun getImplLayoutId(): Int = R.layout.dialog_buy_work_cer

    /**
     * Holds "weixin" or "alipay" and is read when a price button is tapped. It starts as "weixin",
     * so paying without touching the payment rows uses WeChat.
     */
    var lastSelectedPayType = "weixin"

    @SuppressLint("DefaultLocale")
    override fun initView() {
        // 初始化点击事件监听器
        binding.ivClose.clickNoRepeat {
            dismiss()
        }

        // 微信支付区域点击事件
        binding.llWechatPay.clickNoRepeat {
            // 只在支付方式确实改变时更新
            if (lastSelectedPayType != "weixin") {
                // Both checkboxes are set together so they behave as a single choice, and the
                // stored type is the value goPay later receives.
                binding.cbWechatPay.isChecked = true
                binding.cbAliPay.isChecked = false
                lastSelectedPayType = "weixin"
            }
        }

        // 支付宝支付区域点击事件
        binding.llAliPay.clickNoRepeat {
            // 只在支付方式确实改变时更新
            if (lastSelectedPayType != "alipay") {
                binding.cbWechatPay.isChecked = false
                binding.cbAliPay.isChecked = true
                lastSelectedPayType = "alipay"
            }
        }


        // The border drawable is built only when a host activity exists. It is applied to
        // tvGenerate1, which is hidden just below and shown again only for productType 3.
        activity?.apply {
            val hollowGrayBackground = HollowGradientBorderDrawable(
                context = this,
                strokeWidth = dp2px(1), // 渐变区域宽度
                cornerRadius = dp2px(20), // 右侧圆角半径
                startColor = R.color.color_FF6247, // 渐变色 1: FF6247
                endColor = R.color.color_FF7E00, // 渐变色 2: FF7E00
                orientation = GradientDrawable.Orientation.LEFT_RIGHT // 左到右渐变
            )
            binding.tvGenerate1.background = hollowGrayBackground
        }

        // findLast takes the last matching entry, so if two packages have productType 1, the later
        // one's price and id are used; no match gives null.
        val mediumCert = certificatePackages.findLast { it.productType == 1 }
        val highCert = certificatePackages.findLast { it.productType == 2 }
        val allHighCert = certificatePackages.findLast { it.productType == 3 }

        binding.tvGenerate1.gone()
        // A productType other than 1, 2 or 3 matches no branch. tvGenerate1 then stays hidden, and
        // tvGenerate2 keeps its layout text with no click handler set here.
        when (productType) {
            // 2D作品存证 (1)
            1 -> {
                binding.tvGenerate2.textSize = 12F
                // When no package matched, the template prints null as the price, and goPay
                // receives -1 as the id.
                binding.tvGenerate2.text = "￥${mediumCert?.price}生成\n2D作品存证"
                binding.tvGenerate2.clickNoRepeat {
                    goPay(mediumCert?.id ?: -1, lastSelectedPayType)
                    dismiss()
                }
            }
            // 3D作品存证 (2)
            2 -> {
                binding.tvGenerate2.textSize = 12F
                binding.tvGenerate2.text = "￥${highCert?.price}生成\n3D作品存证"
                binding.tvGenerate2.clickNoRepeat {
                    goPay(highCert?.id ?: -1, lastSelectedPayType)
                    dismiss()
                }
            }
            // 2D或双作品存证 (3)
            3 -> {
                // Only this branch shows two buttons: tvGenerate1 pays for the productType 1
                // package and tvGenerate2 for the productType 3 package.
                binding.tvGenerate1.visible()
                binding.tvGenerate1.textSize = 12F
                binding.tvGenerate2.textSize = 12F
                binding.tvGenerate1.text = "￥${mediumCert?.price}生成\n2D作品存证"
                binding.tvGenerate2.text = "￥${allHighCert?.price}生成\n双作品存证"
                binding.tvGenerate1.clickNoRepeat {
                    goPay(mediumCert?.id ?: -1, lastSelectedPayType)
                    dismiss()
                }
                binding.tvGenerate2.clickNoRepeat {
                    goPay(allHighCert?.id ?: -1, lastSelectedPayType)
                    dismiss()
                }
            }
        }

    }
}
