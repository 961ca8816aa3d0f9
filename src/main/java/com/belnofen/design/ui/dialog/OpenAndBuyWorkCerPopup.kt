/*
 * Shows a centered payment popup for buying certificate packages. The popup lets the user pick
 * WeChat or Alipay and sets up one or two buy buttons for the current mode. initView wires the
 * close and pay-type rows first, then optionally replaces the title texts for the public-operation
 * path, and then colors the bullet markers in the remark. After that it picks packages by
 * productType 1, 2 and 3 and sets the button labels and click handlers. Every buy handler passes a
 * package id, a Boolean flag and the current lastSelectedPayType to goPay, then dismisses the
 * popup.
 */
package com.belnofen.design.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogOpenAndBuyWorkCerBinding
import com.belnofen.design.deps.service.model.response.CertificatePackage
import com.belnofen.design.infra.base.ui.components.drawable.HollowGradientBorderDrawable
import com.belnofen.design.infra.base.ui.popup.BindingCenterPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog

/**
 * certificatePackages is searched by productType. When fromPublicOperation is true, it overrides
 * productType entirely. isPublic is read only in the productType 2 branch.
 */
class OpenAndBuyWorkCerPopup(
    context: Context,
    private val certificatePackages: List<CertificatePackage>,
    private val productType: Int,
    private val isPublic: Boolean,
    private val fromPublicOperation: Boolean = false,
    private val goPay: (id: Int, openAndGenerate: Boolean, payType: String) -> Unit
) : BindingCenterPopup<DialogOpenAndBuyWorkCerBinding>(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_open_and_buy_work_cer

    /**
     * This is shared state between the two pay rows and every buy handler. Handlers read it at
     * click time, so a pay type chosen after setup still reaches goPay.
     */
    var lastSelectedPayType: String = "weixin"

    override fun getViewBinding(): DialogOpenAndBuyWorkCerBinding =
        DialogOpenAndBuyWorkCerBinding.bind(popupImplView)

    @SuppressLint("DefaultLocale")
    override fun initView() {
        with(binding) {
            ivClose.clickNoRepeat { dismiss() }
            // The two checkboxes act as a radio pair: each row checks its own box and unchecks the
            // other. The guard skips the update when that type is already selected.
            llWechatPay.clickNoRepeat {
                if (lastSelectedPayType != "weixin") {
                    cbWechatPay.isChecked = true
                    cbAliPay.isChecked = false
                    lastSelectedPayType = "weixin"
                }
            }

            llAliPay.clickNoRepeat {
                if (lastSelectedPayType != "alipay") {
                    cbWechatPay.isChecked = false
                    cbAliPay.isChecked = true
                    lastSelectedPayType = "alipay"
                }
            }
            // These texts must be set before the bullet-coloring loop below, because that loop
            // reads tvRemark.text. Otherwise the replacement remark would lose its colored
            // bullets.
            if (fromPublicOperation) {
                tvTitle.text = "公开前请先完成存证证明"
                tvTips.text = "公证存证证明 为创作成果留存可信记录"
                tvRemark.text =
                    "· 留存作品创作与生成记录\n· 支持后续展示、传播与说明\n· 降低公开后的原创证明成本"
            }
            // When activity is null, tvGenerate1 keeps whatever background the layout gives it.
            activity?.let {
                tvGenerate1.background = HollowGradientBorderDrawable(
                    it,
                    1.dp2px(),
                    20.dp2px(),
                    R.color.color_FF6247,
                    endColor = R.color.color_FF7E00,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }

            // Highlight every bullet point in the remark text
            val text = tvRemark.text.toString()
            val spannableString = SpannableString(text)
            // For "· a\n· b" the loop finds bullets at 0 and 4 and gives each a one-character
            // span. Moving startIndex to index + 1 stops the same bullet from being found again. A
            // remark without bullets gets no spans.
            var startIndex = 0
            while (true) {
                val index = text.indexOf('·', startIndex)
                if (index == -1) break
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FF7E00
                        )
                    ),
                    index,
                    index + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                startIndex = index + 1
            }
            tvRemark.text = spannableString

            // findLast returns the last matching entry in list order, so duplicates of a type
            // resolve to the later one. It returns null when no package of that type exists.
            val workPackage = certificatePackages.findLast { it.productType == 1 }
            val open3DPackage = certificatePackages.findLast { it.productType == 2 }
            val openWvPackage = certificatePackages.findLast { it.productType == 3 }

            // This path ignores productType and isPublic. It hides tvGenerate1 and leaves a single
            // button, with 50dp margins on each side when its parent is a LinearLayout.
            if (fromPublicOperation) {
                tvGenerate1.gone()
                tvGenerate2.textSize = 12f
                tvGenerate2.text = "￥${workPackage?.discountPrice}存证并公开"
                if (tvGenerate2.layoutParams is LinearLayout.LayoutParams) {
                    val layoutParams = (tvGenerate2.layoutParams as LinearLayout.LayoutParams)
                    layoutParams.marginStart = 50.dp2px()
                    layoutParams.marginEnd = 50.dp2px()
                }
                // The flag is true here. The id falls back to -1 when no type-1 package was found.
                tvGenerate2.clickNoRepeat {
                    goPay.invoke(
                        workPackage?.id ?: -1,
                        true,
                        lastSelectedPayType
                    )
                    dismiss()
                }
            } else {
                // In this mode the branch depends on productType. Any value other than 1, 2 or 3
                // adds no buy handlers.
                when (productType) {
                    1 -> {
                        tvGenerate2.textSize = 12f

                        // tvGenerate1 shows the full price and sends false. tvGenerate2 shows the
                        // discount price and sends true. Both use the type-1 package.
                        tvGenerate1.text = "￥${workPackage?.price}生成"
                        tvGenerate2.text = "￥${workPackage?.discountPrice}公开并生成"
                        tvGenerate1.clickNoRepeat {
                            goPay.invoke(
                                workPackage?.id ?: -1,
                                false,
                                lastSelectedPayType
                            )
                            dismiss()
                        }
                        tvGenerate2.clickNoRepeat {
                            goPay.invoke(
                                workPackage?.id ?: -1,
                                true,
                                lastSelectedPayType
                            )
                            dismiss()
                        }
                    }

                    2 -> {
                        // For a public work, the popup turns into a single confirm button plus a
                        // cancel button, with the remark hidden.
                        if (isPublic) {
                            tvTitle.text = "补充3D证书 享优惠专属价"
                            val text =
                                "已公开作品可享专属补贴价\n补购3D证书仅需¥${open3DPackage?.discountPrice}"
                            val spannableString = SpannableString(text)
                            // This colors the text from character offset 22 through the end, which
                            // includes the interpolated discount price. The interpolated price
                            // changes the text length but not the start offset.
                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_FF7E00
                                    )
                                ),
                                22,
                                text.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tvTips.text = spannableString
                            tvRemark.gone()
                            tvGenerate2.text = "确认支付"
                            tvGenerate1.gone()
                            tvCancel.visible()
                            tvCancel.clickNoRepeat {
                                dismiss()
                            }
                            // Confirming sends the type-2 package id with true.
                            tvGenerate2.clickNoRepeat {
                                goPay.invoke(
                                    open3DPackage?.id ?: -1,
                                    true,
                                    lastSelectedPayType
                                )
                                dismiss()
                            }
                        } else {
                            // This follows the same pattern as case 1, using the type-2 package in
                            // place of the type-1 package.
                            tvGenerate1.text = "￥${open3DPackage?.price}生成"
                            tvGenerate2.text =
                                "￥${open3DPackage?.discountPrice}公开并生成"
                            tvGenerate1.clickNoRepeat {
                                goPay.invoke(
                                    open3DPackage?.id ?: -1,
                                    false,
                                    lastSelectedPayType
                                )
                                dismiss()
                            }
                            tvGenerate2.clickNoRepeat {
                                goPay.invoke(
                                    open3DPackage?.id ?: -1,
                                    true,
                                    lastSelectedPayType
                                )
                                dismiss()
                            }
                        }
                    }

                    3 -> {
                        // This mode shows the open-work switch and uses the type-1 package for
                        // tvGenerate1 and the type-3 package for tvGenerate2.
                        llOpenWork.visible()
                        tvGenerate1.textSize = 12f
                        tvGenerate2.textSize = 12f
                        // When the switch is checked, both labels show discountPrice; when it is
                        // unchecked, they show price. For example, a type-1 package with price 30
                        // and discountPrice 20 shows "￥20生成" checked and "￥30生成" unchecked.
                        switchOpen.setCheckedChangeListener { isChecked ->
                            tvGenerate1.text =
                                "￥${if (isChecked) workPackage?.discountPrice else workPackage?.price}生成\n2D作品存证"

                            tvGenerate2.text =
                                "￥${if (isChecked) openWvPackage?.discountPrice else openWvPackage?.price}生成\n双作品存证"
                        }
                        // These are the labels shown before any switch change fires, and they use
                        // the discount prices.
                        tvGenerate1.text = "￥${workPackage?.discountPrice}生成\n2D作品存证"
                        tvGenerate2.text = "￥${openWvPackage?.discountPrice}生成\n双作品存证"

                        // The flag sent to goPay is the switch state at click time, not a fixed
                        // value as in the other branches.
                        tvGenerate1.clickNoRepeat {
                            TILog.d("goPay------isChecked>>" + switchOpen.isChecked)
                            goPay.invoke(
                                workPackage?.id ?: -1,
                                switchOpen.isChecked,
                                lastSelectedPayType
                            )
                            dismiss()
                        }
                        // This handler matches the tvGenerate1 handler, but sends the type-3
                        // package id, or -1 when none was found.
                        tvGenerate2.clickNoRepeat {
                            TILog.d("goPay------isChecked>>" + switchOpen.isChecked)
                            goPay.invoke(
                                openWvPackage?.id ?: -1,
                                switchOpen.isChecked,
                                lastSelectedPayType
                            )
                            dismiss()
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
