/*
 * Base fragment that ties a page to its TIBaseViewModel, the event bus and system bar styling.
 * onCreate attaches the view model to the host activity. onViewCreated registers for the topics a
 * subclass lists, and onDestroyView unregisters and releases the ImmersionBar state, so
 * registration lasts only while a view exists. Back presses first close the view model's loading
 * states. Each bar helper builds an ImmersionBar setup and applies it with init, and the lifecycle
 * callbacks log under the subclass's simple name.
 */
package com.belnofen.design.infra.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarParams
import com.gyf.immersionbar.ImmersionBar
import com.belnofen.design.infra.common.utils.KeyboardUtils
import com.belnofen.design.infra.event.bus.EventBus
import com.belnofen.design.infra.event.bus.EventDispatcher
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog

abstract class TIBaseFragment : Fragment(), EventDispatcher {

    private fun tag(): String {
        return javaClass.simpleName
    }

    open val pageId: String = ""
    open var lastPageId: String = ""

    var enterTimeStamp: Long = 0L
    var agentEnterTs: Long = 0L
    var agentStayDuration: Long = 0L

    open fun handleAllBack(): Boolean {
        return false
    }

    open fun setPageIdList(pageIdList: MutableList<String>) {

    }

    open fun reportOnPageEnter(pageId: String, extra: String? = null) {

    }

    /**
     * Always closes the page loading first, then reports what closeLoading returns; a true result
     * makes TIBaseContainerActivity stop its own back handling.
     */
    open fun handleBackPress() : Boolean {
        viewModel.closePageLoading()
        return viewModel.closeLoading()
    }

    abstract val viewModel: TIBaseViewModel

    /**
     * Passed to EventBus on each onViewCreated; the default is an empty array.
     */
    open fun topics(): Array<String> {
        return emptyArray()
    }

    override fun onEvent(event: EventObtain) {

    }

    /**
     * Walks up the parent chain before checking the view itself, so a view nested anywhere inside
     * an EditText counts, and an EditText with no EditText ancestor returns true only from the
     * final check.
     */
    fun isEditTextOrChild(view: View): Boolean {
        var parent: ViewParent? = view.parent
        while (parent != null) {
            if (parent is EditText) {
                return true
            }
            parent = parent.parent
        }
        return view is EditText
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun touchViewHideKeyBoard(rootView: View) {
        // Acts only on touch-down, and hides the keyboard only when the focused view is in an
        // EditText.
        rootView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val currentFocus = requireActivity().currentFocus
                // 如果焦点在输入控件或其子控件上，则隐藏软键盘
                if (currentFocus != null && isEditTextOrChild(currentFocus)) {
                    KeyboardUtils.hideSoftInput(currentFocus)
                }
            }
            false // 返回false表示事件继续传播
        }
    }

    /**
     * fitWindow sets dark status bar text and dark navigation icons together, and keyboardEnable
     * lets ImmersionBar adjust for the soft keyboard.
     */
    fun statusBarTransparent(fitWindow: Boolean = false) {
        // Returns early when detached, because the bar helpers work through the host activity.
        if (activity == null) {
            return
        }

        val bar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.color_transparent)
        bar.statusBarDarkFont(fitWindow)
        bar.navigationBarDarkIcon(fitWindow)
        bar.navigationBarColor(R.color.color_1C1D18)
        bar.keyboardEnable(true)
        bar.init()
    }

    fun statusBarBlack() {
        if (activity == null) {
            return
        }

        val bar = ImmersionBar.with(this)
        bar.statusBarColor(android.R.color.black)
        bar.statusBarDarkFont(false)
        bar.navigationBarDarkIcon(true)
        bar.navigationBarColor(android.R.color.black)
        bar.init()
    }

    fun statusBarColor(color: Int = R.color.color_1C1D18) {
        if (activity == null) {
            return
        }

        val bar = ImmersionBar.with(this)
        bar.statusBarColor(color)
        bar.statusBarDarkFont(true)
        bar.navigationBarDarkIcon(true)
        bar.navigationBarColor(R.color.color_1C1D18)
        bar.init()
    }

    /**
     * Clears both bar colors to 0, which is fully transparent, through the raw BarParams and sets
     * fullScreen; hideStatusBar is passed on only as the dark status font flag.
     */
    fun fullScreen(hideStatusBar: Boolean = true) {
        if (activity == null) {
            return
        }
        val bar = ImmersionBar.with(this)
        // 透明状态栏和导航栏，全屏
        val params: BarParams = bar.barParams
        params.statusBarColor = 0
        params.navigationBarColor = 0
        params.fullScreen = true
        bar.statusBarDarkFont(hideStatusBar)
        bar.navigationBarDarkIcon(false)
        bar.keyboardEnable(false)
        bar.init()
    }

    /**
     * Returns 0 when no activity is attached, so callers get no inset instead of an exception.
     */
    fun statusBarHeight(): Int {
        if (activity == null) {
            return 0
        }
        return ImmersionBar.getStatusBarHeight(requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TILog.v(tag(), "KLBase onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a TIBaseActivity.
        viewModel.attach(requireActivity() as TIBaseActivity)
        TILog.v(tag(), "KLBase onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so a recreated view registers again.
        EventBus.get.register(topics(), this)
        TILog.i(tag(), "KLBase onViewCreated")
    }

    override fun onStart() {
        super.onStart()
        TILog.v(tag(), "KLBase onStart")
    }

    override fun onResume() {
        super.onResume()
        TILog.v(tag(), "KLBase onResume")
    }

    override fun onPause() {
        super.onPause()
        TILog.v(tag(), "KLBase onPause")
    }

    override fun onStop() {
        super.onStop()
        TILog.v(tag(), "KLBase onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.get.unregister(this)
        // Releases the bar settings tied to this fragment once its view is gone.
        ImmersionBar.destroy(this)
        TILog.i(tag(), "KLBase onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        TILog.v(tag(), "KLBase onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        TILog.v(tag(), "KLBase onDetach")
    }
}
