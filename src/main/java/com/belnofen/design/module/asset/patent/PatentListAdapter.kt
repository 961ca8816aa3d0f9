/*
 * Binds each patent order row of the list. The cover shows the first product image, and the type
 * and application time are filled in. The order's state then picks the status text, its colour and
 * which action views appear. Every action view and the tips panel are hidden before any state
 * branch runs, so each branch only turns on what it needs and a recycled row keeps nothing from
 * its previous order. A cancelled order wins over any flow step. Otherwise flowType selects the
 * step and applyStatus selects the phase within it, with 3 shown as a failure or rejection in the
 * later steps.
 */
package com.belnofen.design.module.asset.patent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemPatentOrderBinding
import com.belnofen.design.deps.service.model.response.ParentOrder
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.GlideImageLoader
import com.belnofen.design.infra.glide.ImageLoadUtil

/**
 * 专利订单列表适配器
 */
class PatentListAdapter : TIBaseAdapter<ParentOrder, TIVBViewHolder<ItemPatentOrderBinding>>() {

    /**
     * Inflates a fresh item binding for each new holder, passing attachToParent false because the
     * list attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TIVBViewHolder<ItemPatentOrderBinding> {
        val binding = ItemPatentOrderBinding.inflate(LayoutInflater.from(context), parent, false)
        return TIVBViewHolder(binding)
    }

    /**
     * A null order leaves the row untouched, because all binding happens inside data?.run.
     */
    override fun onBindViewHolder(holder: TIVBViewHolder<ItemPatentOrderBinding>, position: Int, data: ParentOrder?) {
        val binding = holder.binding
        // run is inline, so each return below leaves onBindViewHolder itself rather than just the
        // lambda.
        data?.run {
            // With no image URLs the cover's request is cleared so a recycled row's image, loaded or
            // still loading, does not remain.
            if (productImageUrls.isNotEmpty()) {
                // Only the first URL is used; an order with three images still loads just index 0.
                val url = productImageUrls[0]
                ImageLoadUtil.loadImage(url, binding.rivCover)
            } else {
                GlideImageLoader.clearImage(binding.rivCover.context, binding.rivCover)
            }
            binding.tvApplyType.text = applicationTypeDesc
            // createTime is shown unformatted, followed by the fixed suffix 申请.
            binding.tvApplyTime.text = "${createTime}申请"
            // These five hides reset the row so the branches below can show views selectively;
            // without them a holder would keep buttons from the order it last displayed.
            binding.tvViewDetails1.gone()
            binding.tvViewDetails2.gone()
            binding.tvCancel.gone()
            binding.tvPay.gone()
            binding.clStatusTips.gone()
            // Cancellation is checked before flowType, so a cancelled order shows only the
            // cancelled status in color_FF7E00 and the first details view, whatever step it was
            // in.
            if (isCancelled) {
                binding.tvStatus.text = "订单已取消"
                binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF7E00))
                binding.tvViewDetails1.visible()
                return
            }
            // A flowType that matches no branch leaves the status text and colour as they were and
            // every action view hidden.
            when (flowType) {
                "signAgreement" -> { //待签协议
                    // In this step only applyStatus 0 and 1 change the text; the colour, tips and
                    // details view are set regardless.
                    if (applyStatus == 0) {
                        binding.tvStatus.text = "待签协议"
                    } else if (applyStatus == 1) {
                        binding.tvStatus.text = "签署协议中"
                    }
                    binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_28C445))
                    binding.tvTipsType.text = "温馨提示"
                    // nodeRecord fills the tips panel only in the signAgreement and pay steps;
                    // every other state keeps the panel hidden.
                    binding.tvTipsDesc.text = nodeRecord
                    binding.tvCancel.gone()
                    binding.tvPay.gone()
                    // The agreement step shows the second details view, while the cancelled state
                    // and the review-style steps show the first.
                    binding.tvViewDetails2.visible()
                    binding.clStatusTips.visible()
                }
                "pay" -> { //待付款
                    binding.tvStatus.text = "待付款"
                    binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF7E00))
                    binding.tvTipsType.text = "付款提醒"
                    binding.tvTipsDesc.text = nodeRecord
                    // Pay is the only state in which the cancel and pay views become visible.
                    binding.tvCancel.visible()
                    binding.tvPay.visible()
                    binding.tvViewDetails2.gone()
                    binding.clStatusTips.visible()
                }
                "secondReview" -> { //机构复审审核
                    // secondReview, submit, review, accept and success share one shape.
                    // applyStatus 3 gives a failure text in color_FF6247, while 0, 1 and 2 give
                    // waiting, in-progress and done texts in color_28C445. Each of these steps
                    // ends by showing only the first details view.
                    if (applyStatus == 3) {
                        binding.tvStatus.text = "机构复审失败"
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF6247))
                    } else {
                        if (applyStatus == 0) {
                            binding.tvStatus.text = "待机构复审"
                        } else if (applyStatus == 1) {
                            binding.tvStatus.text = "机构复审中"
                        } else if (applyStatus == 2) {
                            binding.tvStatus.text = "机构复审通过"
                        }
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_28C445))
                    }
                    binding.tvViewDetails1.visible()
                    return
                }
                "submit" -> { //资料提交
                    if (applyStatus == 3) {
                        binding.tvStatus.text = "资料提交失败"
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF6247))
                    } else {
                        if (applyStatus == 0) {
                            binding.tvStatus.text = "资料整理中"
                        } else if (applyStatus == 1) {
                            binding.tvStatus.text = "资料提交中"
                        } else if (applyStatus == 2) {
                            binding.tvStatus.text = "资料已提交"
                        }
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_28C445))
                    }
                    binding.tvViewDetails1.visible()
                    return
                }
                "review" -> { //审核
                    if (applyStatus == 3) {
                        binding.tvStatus.text = "审核失败"
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF6247))
                    } else {
                        if (applyStatus == 0) {
                            binding.tvStatus.text = "待审核"
                        } else if (applyStatus == 1) {
                            binding.tvStatus.text = "审核中"
                        } else if (applyStatus == 2) {
                            binding.tvStatus.text = "审核通过"
                        }
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_28C445))
                    }
                    binding.tvViewDetails1.visible()
                    return
                }
                "accept" -> { //产权局受理
                    if (applyStatus == 3) {
                        binding.tvStatus.text = "产权局已驳回"
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF6247))
                    } else {
                        if (applyStatus == 0) {
                            binding.tvStatus.text = "产权局待受理"
                        } else if (applyStatus == 1) {
                            binding.tvStatus.text = "产权局受理中"
                        } else if (applyStatus == 2) {
                            binding.tvStatus.text = "产权局已受理"
                        }
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_28C445))
                    }
                    binding.tvViewDetails1.visible()
                    return
                }
                "success" -> {
                    if (applyStatus == 3) {
                        binding.tvStatus.text = "出证失败"
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF6247))
                    } else {
                        // The green colour is set before the text checks so that applyStatus 2 can
                        // override it; moving this line after the checks would lose that override.
                        binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_28C445))
                        if (applyStatus == 0) {
                            binding.tvStatus.text = "待出证"
                        } else if (applyStatus == 1) {
                            binding.tvStatus.text = "出证中"
                        } else if (applyStatus == 2) {
                            // For example, applyStatus 2 shows 已出证 in color_FF7E00, while 0 and 1
                            // keep color_28C445.
                            binding.tvStatus.text = "已出证"
                            binding.tvStatus.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_FF7E00))
                        }
                    }
                    binding.tvViewDetails1.visible()
                    return
                }
            }
        }
    }
}
