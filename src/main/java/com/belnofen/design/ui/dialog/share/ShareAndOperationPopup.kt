/*
 * Shows a bottom popup with two optional rows of ShareItemBean entries, a share row and an
 * operation row, each backed by its own ShareSceneRcyAdapter. initView first gives both
 * RecyclerViews a horizontal list layout. initData then handles each non-empty list: it picks
 * either a horizontal scroller or a fixed grid, submits the items and forwards taps to the
 * matching caller callback with this popup, the tapped view and the position. A divider appears
 * only when both rows have items. In full-screen mode the bottom padding is adjusted once system
 * bar sizes arrive, and dismissal ends with the close callback.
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
import com.belnofen.design.databinding.DialogShareAndOperationBinding
import com.belnofen.design.infra.base.ui.popup.BindingBottomPopup
import com.belnofen.design.infra.common.kts.getSystemBarsInfoAsync
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.log.TILog

/**
 * Lint for views without the standard XML constructors is suppressed here, since the popup needs
 * its lists and callbacks and so is built in code.
 */
@SuppressLint("ViewConstructor")
class ShareAndOperationPopup(
    context: Context,
    private val shareItems: List<ShareItemBean>?,
    private val operationItems: List<ShareItemBean>?,
    private val shareItemClickListener: (mPopup: BottomPopupView, view: View, position: Int) -> Unit,
    private val operationItemClickListener: (mPopup: BottomPopupView, view: View, position: Int) -> Unit,
    private val close: () -> Unit
) : BindingBottomPopup<DialogShareAndOperationBinding>(context) {

    /**
     * One adapter per row, so item widths and click listeners stay independent. It is created on
     * first use in initData.
     */
    private val shareAdapter: ShareSceneRcyAdapter by lazy {
        ShareSceneRcyAdapter()
    }

    private val operationAdapter: ShareSceneRcyAdapter by lazy {
        ShareSceneRcyAdapter()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_and_operation
    }

    override fun initData() {
        binding.apply {
            // Bottom padding is recomputed only when the activity is in full-screen mode;
            // otherwise the layout's own bottom padding stays.
            if (ImmersionBar.with(activity).barParams.fullScreen) {
                val decorView =
                    activity.window.decorView.findViewById<View>(android.R.id.content)
                // Keep the content clear of the navigation bar
                decorView?.getSystemBarsInfoAsync { systemBarsInfo ->
                    TILog.d("SystemBars:-------------statusBarHeight: ${systemBarsInfo.statusBarHeight}, 导航栏高度: ${systemBarsInfo.navigationBarHeight}")
                    // Bar sizes arrive asynchronously, so this runs later than the rest of
                    // initData. A 48px navigation bar gives exactly 48px of bottom padding,
                    // replacing the old value. A height of 0 keeps the existing padding and adds
                    // 15dp to it.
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

            // A null or empty list leaves this row with the horizontal layout from initView and no
            // adapter, so it shows nothing.
            if (shareItems?.isNotEmpty() == true) {
                // Up to three items share the width evenly. With 2 items the grid has 2 columns
                // and each MATCH_PARENT cell takes half the row. With 4 or more, the items scroll
                // sideways at their natural width.
                if (shareItems.size > 3) {
                    rvShareScene.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    shareAdapter.mItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                }else{
                    rvShareScene.layoutManager = GridLayoutManager(context, shareItems.size)
                    shareAdapter.mItemWidth = ViewGroup.LayoutParams.MATCH_PARENT
                }
                shareAdapter.mItemWidth = if (shareItems.size > 3) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }


                rvShareScene.adapter = shareAdapter
                shareAdapter.submitList(shareItems)
                // Position counts within the submitted list, so the callback can look up the
                // tapped entry in the shareItems it passed in.
                shareAdapter.setOnItemClickListener { _, view, position ->
                    shareItemClickListener(this@ShareAndOperationPopup, view, position)
                }
            }
            // The operation row follows the same rule as the share row: 3 or fewer items fill a
            // grid, and more scroll horizontally.
            if (operationItems?.isNotEmpty() == true){
                if (operationItems.size > 3) {
                    rvOtherOperation.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    operationAdapter.mItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                }else{
                    rvOtherOperation.layoutManager = GridLayoutManager(context, operationItems.size)
                    operationAdapter.mItemWidth = ViewGroup.LayoutParams.MATCH_PARENT
                }

                rvOtherOperation.adapter = operationAdapter
                operationAdapter.submitList(operationItems)
                operationAdapter.setOnItemClickListener { _, view, position ->
                    operationItemClickListener(this@ShareAndOperationPopup, view, position)
                }
            }
            // The divider is shown only when both rows have content. If either list is null or
            // empty, the divider is hidden.
            if (shareItems?.isNotEmpty() == true && operationItems?.isNotEmpty() == true) {
                viewLine.visible()
            }else{
                viewLine.gone()
            }
        }
    }

    /**
     * Sets horizontal lists as the default for both rows. initData replaces a row's layout manager
     * only when that row has items.
     */
    override fun initView() {
        binding.apply {
            rvShareScene.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvOtherOperation.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun getViewBinding(): DialogShareAndOperationBinding {
        // Binds to the already inflated popup view instead of inflating a new one, so binding
        // refers to the views the popup actually shows.
        return DialogShareAndOperationBinding.bind(popupImplView)
    }

    override fun onDismiss() {
        super.onDismiss()
        // The caller's close runs after the base dismiss handling.
        close()
    }
}
