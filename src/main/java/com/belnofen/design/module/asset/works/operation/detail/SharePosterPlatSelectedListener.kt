/*
 * Reacts to a platform picked through ShareHelper. For "Wechat" it shares a link to the work with
 * the current user as inviter. For "WechatMoments" it renders the custom poster view to a bitmap
 * and shares that image. Any other value does nothing. Both paths then call the fragment
 * viewModel's countShare and, when it reports true, copy shareCount from workInfoDetail into
 * tvShareCount.
 */
package com.belnofen.design.module.asset.works.operation.detail

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.BitmapUtils
import com.belnofen.design.ui.dialog.share.ShareHelper
import com.belnofen.design.util.WeChatHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SharePosterPlatSelectedListener(
    private val customPoster: Ref.ObjectRef<View?>,
    private val fragment: OpenWorkDetailFragment,
    private val authorName: String,
    private val productName: String,
    private val productImgUrl: String
) : ShareHelper.OnPlatSelectedListener {
    @SuppressLint("DefaultLocale")
    override fun onPlatSelected(plat: String) {
        if (plat == "Wechat") {
            // Without a user id, nothing is shared or counted.
            val swInviteUserId = UserAccountManager.checkUserId()
            if (swInviteUserId != null) {
                // Inside apply, viewModel, binding and lifecycleScope resolve against the
                // fragment.
                fragment.apply {
                    val inviteUserId = swInviteUserId.toInt()
                    // Example: ideaId 42 and inviteUserId 7 give the link SHARE_BASE_DOMAIN +
                    // "/oneDesignPoints?ideaId=42&inviteUserId=7".
                    ShareHelper.shareUrl(
                        this,
                        plat,
                        "我分享了“${authorName}”设计的一款创意产品 “${productName}”",
                        "从灵感到设计的创作记录，点击查看完整作品",
                        BusinessConstant.SHARE_BASE_DOMAIN + String.format(
                            "/oneDesignPoints?ideaId=%d&inviteUserId=%d",
                            viewModel.ideaId,
                            inviteUserId
                        ),
                        productImgUrl,
                        object : ShareHelper.OnShareResultListener {
                            override fun onCancel(platform: String) {
                                // Each callback shows its notice in the fragment's lifecycleScope,
                                // which runs on the main dispatcher and is cancelled once the
                                // fragment's lifecycle is destroyed. closeLoading is called
                                // directly, outside that coroutine.
                                lifecycleScope.launch {
                                    notifyShareCancelled()
                                }
                                viewModel.closeLoading()
                            }

                            override fun onError(platform: String, throwable: Throwable) {
                                lifecycleScope.launch {
                                    showToast("分享失败:${throwable.message}")
                                }
                                viewModel.closeLoading()
                            }

                            override fun onResult(platform: String) {
                                lifecycleScope.launch {
                                    showToast("分享成功")
                                }
                                viewModel.closeLoading()
                            }
                        })
                    // Requested right after shareUrl is called, without waiting for any of the
                    // result callbacks.
                    viewModel.countShare {
                        if (it) {
                            viewModel.workInfoDetail.value?.let { value ->
                                binding.tvShareCount.text =
                                    value.shareCount.toString()
                            }
                        }
                    }
                }
            }
        } else if (plat == "WechatMoments") {
            // The poster is read through the shared ObjectRef, so the view assigned to element by
            // the time a platform is picked is the one used.
            customPoster.element?.let {
                // If the bitmap cannot be created, neither the share nor the count happens.
                BitmapUtils.createBitmapFromView(it)?.let {
                    WeChatHelper.get(App.context).shareImage2Wx4Path(
                        it,
                        1
                    )
                    fragment.viewModel.countShare {
                        if (it) {
                            fragment.viewModel.workInfoDetail.value?.let { value ->
                                fragment.binding.tvShareCount.text =
                                    value.shareCount.toString()
                            }
                        }
                    }
                }
            }

        }
    }
}
