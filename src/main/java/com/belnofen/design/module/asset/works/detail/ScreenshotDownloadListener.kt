/*
 * Finishes a screenshot share once the QR code image has downloaded. It puts the QR bitmap into
 * the detached bottom view, then draws that view under the screenshot. The merged image is then
 * either saved to the gallery or sent through WeChatHelper, depending on the platform string.
 * Every callback path closes the view model's loading state opened by the caller.
 */
package com.belnofen.design.module.asset.works.detail

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.belnofen.design.R
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.BitmapUtils
import com.belnofen.design.infra.common.utils.TimeUtils
import com.belnofen.design.infra.glide.listener.OnDownloadPicListener
import com.belnofen.design.util.ScreenShotHelper
import com.belnofen.design.util.WeChatHelper

import kotlinx.coroutines.launch

class ScreenshotDownloadListener(
    private val fragment: WorkDetailFragment,
    private val ivQrCode: ImageView,
    private val screenBitmap: Bitmap,
    private val bottomView: View,
    private val plat: String
) : OnDownloadPicListener {

    override fun onSuccess(bitmap: Bitmap) {
        fragment.viewModel.closeLoading()
        // The QR image must be set before the coroutine merges the bottom view, or the merged
        // picture would lack the code.
        ivQrCode.setImageBitmap(bitmap)
        // 合并图片
        fragment.lifecycleScope.launch {
            val combineBitmap =
                ScreenShotHelper.combineWithBottomView(screenBitmap, bottomView)
            // Only "SavePoster" saves; any other value skips this block.
            when (plat) {
                "SavePoster" -> {    // 保存到相册
                    val uri = BitmapUtils.saveImageToGallery(
                        App.context,
                        combineBitmap,
                        "OneDesign_${TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd"))}",
                        Bitmap.CompressFormat.JPEG
                    )
                    // A null Uri means the gallery insert failed, which gets a retry toast.
                    if (uri == null) {
                        showToast("保存到相册失败，请稍后重试")
                    } else {
                        showToast(App.context.getString(R.string.toast_save_poster_success))
                    }
                }
            }

            // "Wechat" passes 0 and "WechatMoments" passes 1 to the same call; any other plat
            // builds the merged bitmap and shares nothing.
            when (plat) {
                "Wechat" -> {
                    val wxapi = WeChatHelper.get(App.context)
                    wxapi.shareImage2Wx4Path(
                        combineBitmap,
                        0
                    )
                }

                "WechatMoments" -> {
                    val wxapi = WeChatHelper.get(App.context)
                    wxapi.shareImage2Wx4Path(
                        combineBitmap,
                        1
                    )
                }
            }
        }
    }

    /**
     * A cleared load or a failed load only hides the loading state, with no toast, so the user
     * gets no poster.
     */
    override fun onLoadCleared() {
        fragment.viewModel.closeLoading()
    }

    override fun onFail() {
        fragment.viewModel.closeLoading()
    }
}
