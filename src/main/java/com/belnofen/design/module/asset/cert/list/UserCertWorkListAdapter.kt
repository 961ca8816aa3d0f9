/*
 * Binds each UserCertificateWork into an ItemUserCertBinding row that shows the work's name, its
 * cover and up to two certificate preview tiles. Certificates are filtered to status 1 or 2; the
 * first kept one fills the left tile, and the second, if any, fills the right tile. With a single
 * kept certificate the compact info block llCerInfo1 is shown. With two or more, the separate
 * clCerInfo2 block appears below a divider instead.
 */
package com.belnofen.design.module.asset.cert.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

import com.belnofen.design.R
import com.belnofen.design.databinding.ItemUserCertBinding
import com.belnofen.design.deps.service.model.response.UserCertificateWork
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil

class UserCertWorkListAdapter : TIBaseAdapter<UserCertificateWork, TIVBViewHolder<ItemUserCertBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TIVBViewHolder<ItemUserCertBinding> {
        return TIVBViewHolder(ItemUserCertBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TIVBViewHolder<ItemUserCertBinding>, position: Int, item: UserCertificateWork?) {
        // A null item leaves the recycled row exactly as it was last bound.
        item ?: return
        holder.binding.apply {
            // The name goes into both layouts, so it is shown whichever info block ends up
            // visible.
            tvWorkName1.text = item.productName
            tvWorkName2.text = item.productName
            item.coverImage?.let {
                ImageLoadUtil.loadImage(it, rivWorkCover)
            }

            // With no certificates, the divider and the second info block are hidden and binding
            // stops before any tile is touched.
            if (item.certificates.isNullOrEmpty()) {
                viewLine.gone()
                clCerInfo2.gone()
                return
            }

            // Holder and date come from the first raw certificate, before the status filter, so
            // they may belong to a certificate that gets no tile.
            tvCerOwner1.text = "证书持有人：${item.certificates!![0].storageSubject}"
            tvCreateDate1.text = item.certificates!![0].certTime

            tvCerOwner2.text = "证书持有人：${item.certificates!![0].storageSubject}"
            tvCreateDate2.text = item.certificates!![0].certTime

            // only certificates that are generated (2) or being generated (1) are shown
            val certList = item.certificates!!.filter {
                it.status == 1 || it.status == 2
            }

            if (certList.isEmpty()) {
                viewLine.gone()
                clCerInfo2.gone()
                return
            }

            certList.getOrNull(0)?.let {
                when (it.status) {
                    2 -> {
                        if (!it.previewImage.isNullOrEmpty()) {
                            ImageLoadUtil.loadImage(it.previewImage, rivCer2dResult)
                            // The preview URL doubles as the view's transition name, so each
                            // loaded image gets a distinct shared-element name.
                            rivCer2dResult.transitionName = it.previewImage
                        } else {
                            rivCer2dResult.setImageResource(R.drawable.bg_cert_placeholder)
                        }
                        // The 2D/3D wording appears only when two tiles are shown. If the first
                        // kept certificate has notarizationType 2 the label reads 查看3D证书, and any
                        // other type gives 2D. A single certificate just says 查看证书.
                        tvCer2dPreview.text = if (certList.size > 1) "查看${if (certList.getOrNull(0)
                                ?.notarizationType == 2
                        ) "3D" else "2D"}证书" else "查看证书"
                    }

                    1 -> {
                        rivCer2dResult.setImageResource(R.drawable.bg_cert_placeholder)
                        tvCer2dPreview.text = "生成中"
                    }

                    else -> {
                        mcvCer2dResult.gone()
                    }
                }
            }

            // Only the first two kept certificates get tiles. For example, three kept certificates
            // show indices 0 and 1, and the third is not displayed.
            if (certList.size > 1) {
                (mcvCer2dResult.layoutParams as ConstraintLayout.LayoutParams).marginEnd = dp2px(10)
                // The 10dp end margin set just above separates the left tile from the right one.
                // The else branch resets it to 0 because a recycled holder may still carry the
                // two-tile margin.
                mcvCer3dResult.visible()
                certList.getOrNull(1)?.let {
                    when (it.status) {
                        2 -> {
                            if (!it.previewImage.isNullOrEmpty()) {
                                ImageLoadUtil.loadImage(it.previewImage, rivCer3dResult)
                                rivCer3dResult.transitionName = it.previewImage
                            } else {
                                rivCer3dResult.setImageResource(R.drawable.bg_cert_placeholder)
                            }
                            tvCer3dPreview.text = "查看${if (certList.getOrNull(1)?.notarizationType == 2) "3D" else "2D"}证书"
                        }

                        1 -> {
                            rivCer3dResult.setImageResource(R.drawable.bg_cert_placeholder)
                            tvCer3dPreview.text = "生成中"
                        }

                        else -> {
                            mcvCer3dResult.gone()
                        }
                    }
                }
                // With two tiles, the compact info block gives way to the divider and clCerInfo2.
                llCerInfo1.gone()
                viewLine.visible()
                clCerInfo2.visible()
            } else {
                (mcvCer2dResult.layoutParams as ConstraintLayout.LayoutParams).marginEnd = dp2px(0)
                mcvCer3dResult.gone()
                llCerInfo1.visible()
                viewLine.gone()
                clCerInfo2.gone()
            }
        }
    }
}
