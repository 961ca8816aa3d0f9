/*
 * Shows share bottom sheets for links and posters and turns the tapped platform key into a WeChat
 * share, a clipboard copy or a gallery save. The public entry points fix a list of platform keys
 * ("Wechat", "WechatMoments", sometimes "SavePoster") and pass it to shareAndOperationDialog or
 * showSharePosterDialog. Those methods build rows with getShareItemData and show an XPopup bound
 * to the fragment's lifecycle. A tapped row's position indexes back into the same key list, so the
 * mapping holds only while every key produces a row. shareUrl and shareImage do the sending: they
 * load a thumbnail bitmap in an IO coroutine and report exceptions to
 * OnShareResultListener.onError on AppScope.
 */
package com.belnofen.design.ui.dialog.share

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.belnofen.design.R
import com.belnofen.design.infra.base.ui.R as TIBaseR
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.AppScope
import com.belnofen.design.infra.common.kts.copyToClipboard
import com.belnofen.design.infra.common.utils.AppUtils
import com.belnofen.design.infra.common.utils.BitmapUtils
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.common.utils.TimeUtils
import com.belnofen.design.infra.glide.glideWithThumbBitmap
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.util.WeChatHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShareHelper {

    /**
     * Every callback has an empty default, so callers override only what they need; the dialogs
     * build a toast-based fallback when null is passed.
     */
    interface OnShareResultListener {

        fun onStart(platform: String) {}

        fun onResult(platform: String) {}

        fun onCancel(platform: String) {}

        fun onError(platform: String, throwable: Throwable) {}
    }

    /**
     * initStubPoster receives the inflated poster layout so the caller can fill it.
     * getSelectedImage supplies an image URL or path when the dialog has none; its empty default
     * makes the dialog render the poster view to a bitmap instead.
     */
    interface OnSharePosterViewListener {
        fun initStubPoster(viewPoster: View) {}

        fun getSelectedImage(): String = ""
    }

    /**
     * Receives the chosen platform or operation key after the dialog has acted, or in place of
     * acting in select-only mode and for WeChat bitmap shares.
     */
    interface OnPlatSelectedListener {
        fun onPlatSelected(plat: String) {}
    }

    /**
     * Offers only the two WeChat rows; passing null for operationWay makes getShareItemData return
     * an empty operation row list.
     */
    fun shareLinkDialog(
        baseFragment: TIBaseFragment,
        shareUrl: String,
        imgUrl: String?,
        title: String?,
        desc: String?,
        platformsListener: OnPlatSelectedListener? = null,
        resultListener: OnShareResultListener? = null
    ) {
        // The order here is the row order, because a tap at position i is resolved as
        // sharePlats[i].
        val sharePlats = ArrayList<String>().apply {
            add("Wechat")
            add("WechatMoments")
        }

        shareAndOperationDialog(
            baseFragment,
            shareUrl,
            imgUrl,
            title,
            desc,
            platformsListener,
            resultListener,
            sharePlats,
            null,
        )
        // Logs once the popup has been requested, whether or not the fragment guard in
        // shareAndOperationDialog let it show.
        TILog.d("分享--链接简版+操作")
    }

    /**
     * 分享海报弹窗
     * @param baseFragment BaseFragment
     * @param resultListener OnShareResultListener?
     */
    fun showShareViewPosterDialog(
        baseFragment: TIBaseFragment,
        @LayoutRes layoutRes: Int,
        onSharePosterViewListener: OnSharePosterViewListener?,
        platformsListener: OnPlatSelectedListener? = null,
        resultListener: OnShareResultListener? = null,
        isOnlySelect: Boolean = false,
    ) {
        // Passes a null url, so the share target comes from
        // onSharePosterViewListener.getSelectedImage or from a bitmap rendered from the caller's
        // layout.
        val sharePlats = ArrayList<String>().apply {
            add("Wechat")
            add("WechatMoments")
            add("SavePoster")
        }
        showSharePosterDialog(
            baseFragment,
            layoutRes,
            null,
            onSharePosterViewListener,
            platformsListener,
            resultListener,
            sharePlats,
            isOnlySelect
        )
    }

    /**
     * Uses a fixed poster layout with a null url, so the share target again comes from the
     * listener or the rendered view.
     */
    fun showShareDsvPosterDialog(
        baseFragment: TIBaseFragment,
        posterViewListener: OnSharePosterViewListener,
        platformsListener: OnPlatSelectedListener?,
        resultListener: OnShareResultListener?,
        isOnlySelect: Boolean = false,
    ) {
        val sharePlats = ArrayList<String>().apply {
            add("Wechat")
            add("WechatMoments")
            add("SavePoster")
        }
        showSharePosterDialog(
            baseFragment = baseFragment,
            layoutRes = R.layout.layout_share_dsv_poster,
            url = null,
            onSharePosterViewListener = posterViewListener,
            platformsListener = platformsListener,
            resultListener = resultListener,
            sharePlats = sharePlats,
            isOnlySelected = isOnlySelect
        )
    }

    /**
     * Passes imageUrlOrPath as url. When it is non-empty it is shared or downloaded directly, and
     * the poster view is not rendered.
     */
    fun showShareLeafletPosterDialog(
        baseFragment: TIBaseFragment,
        imageUrlOrPath: String,
        onSharePosterViewListener: OnSharePosterViewListener?,
        platformsListener: OnPlatSelectedListener?,
        resultListener: OnShareResultListener?,
        isOnlySelect: Boolean = false,
    ) {
        val sharePlats = ArrayList<String>().apply {
            add("Wechat")
            add("WechatMoments")
            add("SavePoster")
        }
        showSharePosterDialog(
            baseFragment = baseFragment,
            layoutRes = R.layout.layout_share_leaflet_poster,
            url = imageUrlOrPath,
            onSharePosterViewListener = onSharePosterViewListener,
            platformsListener = platformsListener,
            resultListener = resultListener,
            sharePlats = sharePlats,
            isOnlySelected = isOnlySelect
        )
    }

    /**
     * Maps each key to a row with its label and icon, keeping input order. Null input gives an
     * empty list and unknown keys are skipped, so ["Wechat", "Copy", "SavePoster"] yields two
     * rows.
     */
    fun getShareItemData(platformWay: List<String>?): List<ShareItemBean> {
        val listSource = ArrayList<ShareItemBean>()
        platformWay?.forEach {
            when (it) {
                "Wechat" -> {
                    listSource.add(
                        ShareItemBean(
                            it,
                            "微信好友",
                            R.drawable.ic_wechat
                        )
                    )
                }

                "WechatMoments" -> {
                    listSource.add(
                        ShareItemBean(
                            it,
                            "朋友圈",
                            R.drawable.ic_share_wechat_moments
                        )
                    )
                }

                "SavePoster" -> {
                    listSource.add(
                        ShareItemBean(
                            it,
                            "保存至相册",
                            R.drawable.ic_save_to_album
                        )
                    )
                }

                else -> {}
            }
        }
        return listSource
    }

    /**
     * Returns without doing anything when the fragment has no activity, the activity is finishing,
     * or App._context is null. Otherwise it downloads the image into an "Images" location under a
     * name that DownloadManagerUtil generates from the URL.
     */
    private fun downloadPic(fragment: TIBaseFragment, url: String) {
        if (fragment.activity == null || fragment.requireActivity().isFinishing || App._context == null) return
        val downloadMgr = DownloadManagerUtil.getInstance(App.context)
        val fileType = DownloadManagerUtil.FileType.IMAGE
        val fileName = downloadMgr.generateName(fileType, url,)
        downloadMgr.downloadFile(
            url,
            fileName,
            fileType,
            "Images",
            object : DownloadManagerUtil.DownloadListener {
                // showLoading is called again on every progress callback. The loading indicator is
                // closed only in onDownloadComplete or onError.
                override fun onProgress(progress: Int) {
                    fragment.viewModel.showLoading("下载中...")
                }

                override fun onDownloadComplete(filePath: String?) {
                    fragment.viewModel.closeLoading()
                    App.context.getString(R.string.toast_save_poster_success).showToast()
                }

                override fun onError(message: String) {
                    fragment.viewModel.closeLoading()
                    "保存到相册失败，请稍后重试".showToast()
                }
            }
        )
    }

    fun shareAndOperationDialog(
        baseFragment: TIBaseFragment,
        shareUrl: String,
        imgUrl: String?,
        title: String?,
        desc: String?,
        platformsListener: OnPlatSelectedListener?,
        resultListener: OnShareResultListener?,
        sharePlats: List<String>,
        operationWay: List<String>?,
    ) {
        // The activity null check runs first because requireActivity throws when the fragment is
        // detached.
        if (baseFragment.activity == null || baseFragment.requireActivity().isFinishing) return
        // When the caller gives no listener, this fallback shows the toast in the fragment's
        // lifecycleScope and closes the loading indicator.
        var shareResultListener = resultListener
        if (shareResultListener == null) {
            shareResultListener = object : OnShareResultListener {
                override fun onResult(platform: String) {
                    baseFragment.lifecycleScope.launch {
                        baseFragment.getString(R.string.toast_share_success).showToast()
                    }
                    baseFragment.viewModel.closeLoading()
                }

                override fun onCancel(platform: String) {
                    baseFragment.lifecycleScope.launch {
                        baseFragment.getString(R.string.toast_share_cancel).showToast()
                    }
                    baseFragment.viewModel.closeLoading()
                }

                override fun onError(platform: String, throwable: Throwable) {
                    baseFragment.lifecycleScope.launch {
                        String.format(baseFragment.getString(R.string.toast_share_fail_and_desc), throwable.message).showToast()
                    }
                    baseFragment.viewModel.closeLoading()
                }
            }
        }

        XPopup.Builder(baseFragment.context).apply {
            val info = popupInfo
            // hostLifecycle ties the popup to the fragment so it follows the fragment's lifecycle.
            info.hostLifecycle = baseFragment.lifecycle
            hasBlurBg(true)
            isDestroyOnDismiss(true)
            info.isRequestFocus = false
            info.isDismissOnTouchOutside = true
            info.navigationBarColor =
                ContextCompat.getColor(
                    baseFragment.requireContext(),
                    TIBaseR.color.color_27292B
                )
            // Sets the navigation bar only below API level VANILLA_ICE_CREAM; the colour above is
            // applied only when it is enabled.
            hasNavigationBar(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
            info.isDismissOnBackPressed = true
            // The dismiss callback is empty; all follow-up work happens in the click lambdas
            // before they dismiss.
            info.xPopupCallback = object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {}
            }
            // The arguments are, in order: share rows, operation rows, the share-row click
            // handler, the operation-row click handler and an empty trailing callback.
            ShareAndOperationPopup(
                baseFragment.requireContext(),
                getShareItemData(sharePlats),
                getShareItemData(operationWay),
                { popupView: BottomPopupView, view: View, i: Int ->
                    val plat = sharePlats[i]
                    // For "Copy", the copied text is desc, or title when desc is empty, then a
                    // space and the URL; for example title "A" with an empty desc gives "A "
                    // followed by shareUrl.
                    if ("Copy" == plat) {
                        ("%s %s".format(if (TextUtils.isEmpty(desc)) title else desc, shareUrl)).copyToClipboard()
                        "复制成功".showToast()
                    } else {
                        // shareResultListener is non-null here because it was replaced by the
                        // fallback above when null.
                        ShareHelper.shareUrl(baseFragment, plat, title, desc, shareUrl, imgUrl, shareResultListener!!)
                    }
                    // The listener is told after the share or copy has started, then the sheet
                    // closes.
                    platformsListener?.onPlatSelected(plat)
                    popupView.dismiss()
                },
                { popupView: BottomPopupView, view: View, i: Int ->
                    if (operationWay != null && platformsListener != null) {
                        // Operation rows index operationWay, not sharePlats. Nothing happens
                        // unless both the list and a listener are present.
                        platformsListener.onPlatSelected(operationWay[i])
                    }
                    popupView.dismiss()
                },
                {}
            ).apply {
                popupInfo = info
                show()
            }
        }
    }

    fun showSharePosterDialog(
        baseFragment: TIBaseFragment,
        @LayoutRes layoutRes: Int,
        url: String?,
        onSharePosterViewListener: OnSharePosterViewListener?,
        platformsListener: OnPlatSelectedListener?,
        resultListener: OnShareResultListener?,
        sharePlats: List<String>,
        isOnlySelected: Boolean = false,
    ) {
        if (baseFragment.activity == null || baseFragment.requireActivity().isFinishing) return
        // Same fallback listener as in shareAndOperationDialog: toast on lifecycleScope, then
        // closeLoading.
        var shareResultListener = resultListener
        if (shareResultListener == null) {
            shareResultListener = object : OnShareResultListener {
                override fun onResult(platform: String) {
                    baseFragment.lifecycleScope.launch {
                        baseFragment.getString(R.string.toast_share_success).showToast()
                    }
                    baseFragment.viewModel.closeLoading()
                }

                override fun onCancel(platform: String) {
                    baseFragment.lifecycleScope.launch {
                        baseFragment.getString(R.string.toast_share_cancel).showToast()
                    }
                    baseFragment.viewModel.closeLoading()
                }

                override fun onError(platform: String, throwable: Throwable) {
                    baseFragment.lifecycleScope.launch {
                        String.format(baseFragment.getString(R.string.toast_share_fail_and_desc), throwable.message).showToast()
                    }
                    baseFragment.viewModel.closeLoading()
                }
            }
        }
        XPopup.Builder(baseFragment.context).apply {
            val info = popupInfo
            info.hostLifecycle = baseFragment.lifecycle
            info.navigationBarColor =
                ContextCompat.getColor(baseFragment.requireContext(), R.color.color_27292B)
            hasBlurBg(true)
            isDestroyOnDismiss(true)
            info.isRequestFocus = false
            hasNavigationBar(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
            info.isDismissOnTouchOutside = true
            // Back-press dismissal mirrors touch-outside dismissal, so both are enabled.
            info.isDismissOnBackPressed = info.isDismissOnTouchOutside
            info.xPopupCallback = object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {}
            }
            // The first lambda hands the inflated poster view to initStubPoster. The second
            // handles a tap with the poster view and the tapped row position.
            ShareSentencePosterPopup(
                baseFragment.requireContext(),
                layoutRes,
                getShareItemData(sharePlats),
                { _: BottomPopupView, viewPoster: View ->
                    onSharePosterViewListener?.initStubPoster(viewPoster)
                },
                { popupView: BottomPopupView, viewPoster: View, _: View, pos: Int ->
                    val plat = sharePlats[pos]
                    // In select-only mode the dialog only reports the key and closes, without
                    // sharing or saving anything.
                    if (isOnlySelected) {
                        platformsListener?.onPlatSelected(plat)
                        popupView.dismiss()
                        return@ShareSentencePosterPopup
                    }

                    // If url is non-empty it wins. Otherwise getSelectedImage is used, and url is
                    // the fallback only when there is no listener. With the default
                    // getSelectedImage this gives "", which leads to the bitmap path below.
                    val shareUrl = if (url.isNullOrEmpty().not()) url else onSharePosterViewListener?.getSelectedImage() ?: url

                    // With no URL, the view with id layout_share_custom_poster inside the poster
                    // is rendered to a bitmap, and that bitmap becomes the content.
                    if (shareUrl.isNullOrEmpty()) {
                        val bitmap = BitmapUtils.createBitmapFromView(
                            viewPoster.findViewById<View>(R.id.layout_share_custom_poster)
                        )
                        // If rendering fails, the toast is shown and the sheet stays open, with no
                        // listener call.
                        if (bitmap == null) {
                            "获取海报失败，请稍后重试".showToast()
                            return@ShareSentencePosterPopup
                        }
                        if ("SavePoster" == plat) {
                            // Saves as JPEG named "OneDesign_" plus the current date in yyyyMMdd
                            // format, so saves on the same day share this base name.
                            val uri = BitmapUtils.saveImageToGallery(
                                App.context,
                                bitmap,
                                "OneDesign_" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")),
                                Bitmap.CompressFormat.JPEG
                            )
                            if (uri == null) {
                                "保存到相册失败，请稍后重试".showToast()
                            } else {
                                App.context.getString(R.string.toast_save_poster_success).showToast()
                            }
                            // The key is reported whether the save succeeded or failed.
                            platformsListener?.onPlatSelected(plat)
                            popupView.dismiss()
                            return@ShareSentencePosterPopup
                        }

                        // When a platform listener exists, the WeChat send is left to it.
                        // Otherwise the bitmap goes straight to WeChatHelper with scene 0 for
                        // "Wechat", 1 for "WechatMoments" and 2 for the rest.
                        if ("Wechat" == plat || "WechatMoments" == plat || "WechatFavorite" == plat) {
                            if (platformsListener != null) {
                                platformsListener.onPlatSelected(plat)
                            } else {
                                val weChatHelper = WeChatHelper.get(App.context)
                                val scene = if ("Wechat" == plat) 0
                                else if ("WechatMoments" == plat) 1
                                else 2
                                weChatHelper.shareImage2Wx4Path(bitmap, scene)
                            }
                            // Returning here keeps the shared tail from calling onPlatSelected a
                            // second time.
                            popupView.dismiss()
                            return@ShareSentencePosterPopup
                        }
                    }

                    // On the URL path, WeChat keys need the app to be installed before shareImage
                    // runs; "SavePoster" downloads the URL instead of sharing it.
                    if (!shareUrl.isNullOrEmpty()) {
                        if ("WechatFavorite" == plat || "WechatMoments" == plat || "Wechat" == plat) {
                            if (!AppUtils.isWeChatInstalled(App.context)) {
                                App.context.getString(R.string.toast_not_detected_we_chat_please_confirm_installation_and_retry).showToast()
                                // Returns before the listener call and dismissal, so the sheet
                                // stays open after the install toast.
                                return@ShareSentencePosterPopup
                            }
                            shareImage(baseFragment, plat, shareUrl, shareResultListener)
                        } else if ("SavePoster" == plat) {
                            downloadPic(baseFragment, shareUrl)
                        } else {
                            // Any other key goes to shareImage, which acts only on the three
                            // WeChat keys.
                            shareImage(baseFragment, plat, shareUrl, shareResultListener)
                        }
                    }

                    // Reached after the URL path, or on the bitmap path when the key matched none
                    // of the branches above.
                    platformsListener?.onPlatSelected(plat)
                    popupView.dismiss()
                },
                {}
            ).apply {
                popupInfo = info
                show()
            }
        }
    }

    /**
     * Acts only for "Wechat" (scene 0) and "WechatMoments" (scene 1); any other key, or a null
     * App._context, returns without work or a callback.
     */
    fun shareUrl(
        baseFragment: TIBaseFragment,
        plat: String,
        title: String?,
        content: String?,
        shareUrl: String,
        imageUrl: String?,
        shareResultListener: OnShareResultListener
    ) {
        val context = App._context ?: return
        if ("Wechat" == plat) {
            // The thumbnail is loaded off the main thread in a coroutine that is not bound to the
            // fragment. Loading is shown only when an image URL exists and is hidden before the
            // send. Null or empty title and content are passed as "".
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (!imageUrl.isNullOrEmpty()) baseFragment.viewModel.showLoading()
                    val wxBitmap =
                        if (imageUrl.isNullOrEmpty()) null else glideWithThumbBitmap(imageUrl)
                    baseFragment.viewModel.hideLoading()
                    WeChatHelper.get(context).shareURL(
                        context,
                        shareUrl,
                        if (title.isNullOrEmpty()) "" else title,
                        if (content.isNullOrEmpty()) "" else content,
                        wxBitmap,
                        0
                    )
                } catch (e: Exception) {
                    // Exceptions from the thumbnail load or the send go to onError on AppScope,
                    // and the loading indicator is hidden there as well.
                    AppScope.launch {
                        shareResultListener.onError(plat, e)
                        baseFragment.viewModel.hideLoading()
                    }
                }
            }
        } else if ("WechatMoments" == plat) {
            // Same steps as the "Wechat" branch; only the scene value passed to shareURL differs.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (!imageUrl.isNullOrEmpty()) baseFragment.viewModel.showLoading()
                    val wxBitmap =
                        if (imageUrl.isNullOrEmpty()) null else glideWithThumbBitmap(imageUrl)
                    baseFragment.viewModel.hideLoading()
                    WeChatHelper.get(context).shareURL(
                        context,
                        shareUrl,
                        if (title.isNullOrEmpty()) "" else title,
                        if (content.isNullOrEmpty()) "" else content,
                        wxBitmap,
                        1
                    )
                } catch (e: Exception) {
                    AppScope.launch {
                        shareResultListener.onError(plat, e)
                        baseFragment.viewModel.hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Sends an image by URL or path to WeChat. It needs an attached, non-finishing activity and a
     * non-null App._context, and it ignores keys other than the three WeChat ones.
     */
    fun shareImage(
        baseFragment: TIBaseFragment,
        plat: String,
        imgUrl: String?,
        resultListener: OnShareResultListener?
    ) {
        if (baseFragment.activity == null || baseFragment.requireActivity().isFinishing) return
        val context = App._context ?: return
        if ("Wechat" == plat || "WechatMoments" == plat || "WechatFavorite" == plat) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A null or empty imgUrl, or a failed load, gives a null bitmap. That case
                    // shows a toast and ends the coroutine without calling resultListener.
                    val wxbitmap =
                        if (imgUrl.isNullOrEmpty()) null else glideWithThumbBitmap(imgUrl)
                    if (wxbitmap == null) {
                        "获取海报失败，请稍后重试".showToast()
                        return@launch
                    }
                    // Uses the same scene mapping as the poster dialog: 0 for "Wechat", 1 for
                    // "WechatMoments", 2 for "WechatFavorite".
                    WeChatHelper.get(context).shareImage2Wx4Path(
                        wxbitmap,
                        if ("Wechat" == plat) 0
                        else if ("WechatMoments" == plat) 1
                        else 2
                    )
                } catch (e: Exception) {
                    // resultListener may be null here, in which case the exception is dropped
                    // after being caught.
                    AppScope.launch { resultListener?.onError(plat, e) }
                }
            }
        }
    }
}
