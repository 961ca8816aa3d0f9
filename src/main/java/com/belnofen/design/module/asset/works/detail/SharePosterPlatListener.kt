/*
 * Handles a platform choice on the poster share sheet. "Wechat" shares a link built from the idea
 * id and the current user id, with results reported to SharePosterShareResultListener.
 * "WechatMoments" renders the stored poster view to a bitmap and shares that image. Any other
 * platform string does nothing.
 */
package com.belnofen.design.module.asset.works.detail

import android.annotation.SuppressLint
import android.view.View

import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.BitmapUtils
import com.belnofen.design.ui.dialog.share.ShareHelper
import com.belnofen.design.util.WeChatHelper

import kotlin.jvm.internal.Ref

class SharePosterPlatListener(
    private val customPoster: Ref.ObjectRef<View?>,
    private val fragment: WorkDetailFragment,
    private val productImgUrl: String
) : ShareHelper.OnPlatSelectedListener {
    @SuppressLint("DefaultLocale")
    override fun onPlatSelected(plat: String) {
        when (plat) {
            "Wechat" -> {
                // With no user id nothing is shared and no feedback is shown.
                val checkUserId = UserAccountManager.checkUserId()
                if (checkUserId != null) {
                    val ideaId = fragment.viewModel.ideaId
                    ShareHelper.shareUrl(
                        fragment,
                        plat,
                        "刚完成一款产品设计",
                        "从灵感到设计的创作记录，点击查看完整作品",
                        BusinessConstant.SHARE_BASE_DOMAIN + String.format(
                            "/oneDesignPoints?ideaId=%d&inviteUserId=%d",
                            ideaId, checkUserId.toInt()
                        ),
                        productImgUrl,
                        SharePosterShareResultListener(fragment)
                    )
                }
            }

            "WechatMoments" -> {
                // The view stays null until the poster view listener has stored it, and in that
                // case the tap is silently ignored.
                val view = customPoster.element
                if (view != null) {
                    // If rendering returns null, nothing is shared.
                    val bitmap = BitmapUtils.createBitmapFromView(
                        view
                    )
                    if (bitmap != null) {
                        val wxapi = WeChatHelper.get(
                            App.context
                        )
                        // Here 1 is passed, as the screenshot path also does for "WechatMoments";
                        // this path gets no result callback.
                        wxapi.shareImage2Wx4Path(
                            bitmap,
                            1
                        )
                    }
                }
            }
        }
    }
}
