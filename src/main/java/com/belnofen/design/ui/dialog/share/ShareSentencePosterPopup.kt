/*
 * Shows a bottom popup whose upper part is a caller-chosen layout inflated into a ViewStub, with a
 * row of share targets beneath it and a close icon. initData inflates the stub, then hands the
 * inflated view to bindViewListener so the caller can fill it. It then lays out the share row by
 * the same size rule as the share-and-operation popup. Each tap is forwarded together with that
 * inflated view. In full-screen mode, bottom padding follows the same navigation-bar rule.
 */
package com.belnofen.design.ui.dialog.share

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BottomPopupView
import com.belnofen.design.R
import com.belnofen.design.databinding.DialogShareSentencePosterBinding
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog

@SuppressLint("ViewConstructor")
class ShareSentencePosterPopup(
    context: Context,
    private val layoutResource: Int,
    private val shareItems: List<ShareItemBean>?,
    private val bindViewListener: (mPopup: BottomPopupView, view: View) -> Unit,
    private val shareItemClickListener: (mPopup: BottomPopupView, bindView: View, shareSceneView: View, position: Int) -> Unit,
    private val close: () -> Unit
) : BindingBottomPopup<DialogShareSentencePosterBinding>(context) {

    /**
     * Lazily created adapter for the single share row.
     */
    private val shareAdapter: ShareSceneRcyAdapter by lazy {
        ShareSceneRcyAdapter()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_sentence_poster
    }

    override fun initData() {
        binding.apply {
            // The padding rule matches the other share popup. A positive navigation bar height
            // becomes the bottom padding; otherwise the existing padding grows by 15dp.
            if (ImmersionBar.with(activity).barParams.fullScreen) {
                val decorView =
                    activity.window.decorView.findViewById<View>(android.R.id.content)
                // Keep the content clear of the navigation bar
                decorView?.getSystemBarsInfoAsync { systemBarsInfo ->
                    TILog.d("SystemBars:-------------statusBarHeight: ${systemBarsInfo.statusBarHeight}, 导航栏高度: ${systemBarsInfo.navigationBarHeight}")
                    llContent.setPadding(
                        llContent.paddingLeft,
                        llContent.paddingTop,
                        llContent.paddingRight,
                        if (systemBarsInfo.navigationBarHeight > 0) {
                            systemBarsInfo.navigationBarHeight
                        } else {
                            llContent.paddingBottom + 15.dp2px()
                        }
                    )
                }
            }

            // The layout must be set before inflate. A ViewStub can be inflated only once because
            // inflate removes it from its parent, so initData must run only once per popup
            // instance.
            stubPoster.setLayoutResource(layoutResource)
            val inflatedStub = stubPoster.inflate()
            // The caller fills the poster view here, before any share tap can arrive, so
            // shareItemClickListener later receives the already populated view.
            bindViewListener(this@ShareSentencePosterPopup, inflatedStub)

            if (shareItems?.isNotEmpty() == true) {
                // With three or fewer items, the grid gets one column per item; for example, 3
                // items give 3 equal MATCH_PARENT cells. With more than three, the items scroll
                // horizontally at wrap-content width.
                if (shareItems.size > 3) {
                    rvShareScene.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    shareAdapter.mItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                }else{
                    rvShareScene.layoutManager = GridLayoutManager(context, shareItems.size)
                    shareAdapter.mItemWidth = ViewGroup.LayoutParams.MATCH_PARENT
                }

                rvShareScene.adapter = shareAdapter
                shareAdapter.submitList(shareItems)
                // Passes the inflatedStub captured above, so every tap refers to the poster view
                // shown in this popup, alongside the tapped share item view.
                shareAdapter.setOnItemClickListener { _, view, position ->
                    shareItemClickListener(this@ShareSentencePosterPopup, inflatedStub, view, position)
                }
            }

        }
    }

    override fun initView() {
        binding.apply {
            // The close icon dismisses the popup.
            ivClose.clickNoRepeat {
                dismiss()
            }
            // Default horizontal layout, replaced in initData when shareItems is non-empty.
            rvShareScene.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun getViewBinding(): DialogShareSentencePosterBinding {
        // Binds to the already inflated popup view, so stubPoster and the other bound views belong
        // to the visible popup.
        return DialogShareSentencePosterBinding.bind(popupImplView)
    }
}
