/*
 * A base fragment that creates a ViewBinding when its view is created, drops it when the view is
 * destroyed, and offers helpers that show XPopup dialogs. Subclasses only supply
 * createViewBinding. The binding is usable between onCreateView and onDestroyView, and
 * checkBinding guards code that may run outside that window. Every show helper first builds its
 * popup, then takes a fresh XPopup.Builder, configures its popupInfo against this fragment's
 * lifecycle, assigns that popupInfo to the popup and calls show. All the helpers call
 * requireContext, so they must run while the fragment is attached.
 */
package com.belnofen.design.infra.base.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.belnofen.design.infra.base.ui.popup.AlertPopup
import com.belnofen.design.infra.base.ui.popup.AttachOperationPopup
import com.belnofen.design.infra.base.ui.popup.BottomOperationPopup
import com.belnofen.design.infra.base.ui.popup.CenterInputPopup
import com.belnofen.design.infra.base.ui.popup.PickerOptionPopup
import com.belnofen.design.infra.log.TILog

abstract class TIBaseVBFragment<VB : ViewBinding> : TIBaseFragment() {

    /**
     * The callback is typed Any? to Any?, so the Boolean goes in boxed and whatever the callback
     * returns is handed back unchanged.
     */
    companion object {
        /** Passes a dialog's yes/no answer on to its callback. */
        @JvmStatic
        fun forwardBooleanResult(callback: Function1<Any?, Any?>, result: Boolean): Any? = callback(result)
    }

    /**
     * Holds the binding only while the view exists: it is null before onCreateView and again after
     * onDestroyView.
     */
    var _binding: VB? = null
    /**
     * Uses !!, so reading this outside the view's lifetime throws a NullPointerException instead
     * of returning null.
     */
    val binding: VB
        get() = _binding!!

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Runs callback only while a binding exists; otherwise it logs and returns silently, so the
     * callback is dropped rather than deferred.
     */
    fun checkBinding(callback: () -> Unit) {
        if (_binding == null) {
            TILog.i("_binding is null!!")
            return
        }
        callback()
    }

    /**
     * Uses commit, so the removal is scheduled on the parent manager rather than applied before
     * this call returns.
     */
    fun killMyself() {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before the return, because binding.root reads through the non-null
        // getter.
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    fun showAlertDialog(
        alertPopup: AlertPopup,
        dismissOnTouchOutside: Boolean = true
    ) {
        // Replaces the given popup's popupInfo with this builder's, so any settings the caller put
        // in the popup's own popupInfo are lost.
        val builder = XPopup.Builder()
        val popupInfo = builder.popupInfo
        // Binding the popup to this fragment's lifecycle lets the library tie the popup to the
        // host's lifecycle.
        popupInfo.hostLifecycle = lifecycle
        builder.hasBlurBg(true)
        builder.isDestroyOnDismiss(true)
        popupInfo.isRequestFocus = false
        // Unlike the operation, input and picker helpers, alerts keep the navigation bar setting
        // on.
        builder.hasNavigationBar(true)
        popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside
        popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        alertPopup.popupInfo = popupInfo
        alertPopup.show()
    }

    /**
     * 显示底部菜单操作
     */
    fun showOperationDialog(operationList: List<String>, clickPos: (Int, String) -> Unit) {
        val attachOperationPopup =
            BottomOperationPopup.create(requireContext(), operationList, clickPos)
        val builder = XPopup.Builder()
        val popupInfo = builder.popupInfo
        popupInfo.hostLifecycle = lifecycle
        builder.hasBlurBg(true)
        // Turns dragging off so the bottom menu closes only by a choice or the library's other
        // dismiss paths.
        popupInfo.enableDrag = false
        builder.isDestroyOnDismiss(true)
        popupInfo.isRequestFocus = false
        builder.hasNavigationBar(false)
        popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        attachOperationPopup.popupInfo = popupInfo
        attachOperationPopup.show()
    }

    /**
     * 显示贴靠菜单操作
     */
    fun showAttachOperationDialog(
        attachView: View,
        operationList: List<String>,
        selected: List<Int>? = null,
        popupAnim: PopupAnimation? = null,
        clickPos: (Int, String) -> Unit
    ) {
        val attachOperationPopup =
            AttachOperationPopup.create(requireContext(), operationList, selected, clickPos)

        val builder = XPopup.Builder()
        val popupInfo = builder.popupInfo
        // Anchors the popup to attachView; popupAnim is passed through as given, null included.
        popupInfo.atView = attachView
        popupInfo.hostLifecycle = lifecycle
        popupInfo.popupAnimation = popupAnim
        // This helper alone shows no blurred background behind the popup.
        builder.hasBlurBg(false)
        popupInfo.enableDrag = false
        builder.isDestroyOnDismiss(true)
        popupInfo.isRequestFocus = false
        popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        attachOperationPopup.popupInfo = popupInfo
        attachOperationPopup.show()
    }

    /**
     *  显示中间输入框
     */
    fun showCenterInputDialog(
        title: String = "请输入内容",
        cancel: String = "取消",
        confirm: String = "确定",
        defaultText: String? = null,
        maxLength: Int = 15,
        dismissOnTouchOutside: Boolean = true,
        callback: (String) -> Unit
    ) {
        // maxLength defaults to 15, and callback receives the entered text when confirmed.
        CenterInputPopup.create(requireContext(), callback, defaultText)
            .title(title)
            .cancelText(cancel)
            .confirmText(confirm)
            .showCancel(true)
            .maxLength(maxLength)
            .let {
                val builder = XPopup.Builder()
                val popupInfo = builder.popupInfo
                popupInfo.hostLifecycle = lifecycle
                builder.hasBlurBg(true)
                builder.isDestroyOnDismiss(true)
                popupInfo.isRequestFocus = false
                builder.hasNavigationBar(false)
                popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside
                popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
                it.popupInfo = popupInfo
                it.show()
            }
    }

    /**
     *  显示滚轮选择器
     */
    fun showPickerOptionDialog(
        title: String = "请选择",
        operationList: List<String>,
        selectedValue: String? = null,
        unit: String? = null,
        visibleCount: Int = 3,  // 默认显示3项
        clickPos: (Int, String) -> Unit
    ) {
        PickerOptionPopup.create(
            requireContext(),
            title,
            operationList,
            selectedValue,
            unit,
            visibleCount,
            clickPos
        )
            .let {
                val builder = XPopup.Builder()
                val popupInfo = builder.popupInfo
                popupInfo.hostLifecycle = lifecycle
                // Fixed here rather than taken as a parameter, so every picker uses the same
                // bottom entrance animation.
                popupInfo.popupAnimation = PopupAnimation.TranslateAlphaFromBottom
                builder.hasBlurBg(true)
                popupInfo.enableDrag = false
                builder.isDestroyOnDismiss(true)
                popupInfo.isRequestFocus = false
                builder.hasNavigationBar(false)
                popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
                it.popupInfo = popupInfo
                it.show()
            }
    }

    /**
     * 显示警告弹窗
     */
    fun showAlertDialog(
        titleStr: String,
        sequence: CharSequence? = null,
        gravity: Int = Gravity.CENTER,
        cancelStr: String? = null,
        cancelTextColor: Int? = null,
        confirmStr: String = "确定",
        dismissOnTouchOutside: Boolean = true,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val context = requireContext()
        // Wraps the nullable callback so the popup always gets a lambda; with a null callback the
        // yes/no answer is simply ignored.
        val alertPopup = AlertPopup.create(context) { callback?.invoke(it) }
            .title(titleStr)
            .content(sequence)
            .contentGravity(gravity)
            .cancelText(cancelStr, cancelTextColor)
            .confirmText(confirmStr)
            .showCancel(!cancelStr.isNullOrEmpty())

        val builder = XPopup.Builder()
        val popupInfo = builder.popupInfo
        popupInfo.hostLifecycle = lifecycle
        builder.hasBlurBg(true)
        builder.isDestroyOnDismiss(true)
        popupInfo.isRequestFocus = false
        builder.hasNavigationBar(true)
        popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside
        popupInfo.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_transparent)
        alertPopup.popupInfo = popupInfo
        alertPopup.show()
    }
}
