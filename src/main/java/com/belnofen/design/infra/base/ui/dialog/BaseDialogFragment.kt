/*
 * Base class for dialogs whose content comes from a view binding: subclasses usually call
 * initParams from init to set cancelability, size, gravity, background, animation and theme, and
 * the lifecycle callbacks then apply these values at different stages. onCreate applies the theme,
 * onCreateView inflates the binding through createViewBinding, and onViewCreated applies the
 * cancel flag, size, gravity and background and removes dimming. onStart sets the window
 * animation, and onResume runs initView and then initData in a coroutine. showDialog and
 * dismissDialog wrap show and dismiss and log any exception instead of throwing it.
 */
package com.belnofen.design.infra.base.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belnofen.design.infra.base.ui.R
import com.belnofen.design.infra.log.TILog
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 拆封的[androidx.fragment.app.DialogFragment]，通过[initParams]可以简单快捷的构建一个`DialogFragment`
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Holds the inflated binding only between onCreateView and onDestroyView; it is set back to
     * null in onDestroyView and again in onDestroy.
     */
    var _binding: VB? = null
    /**
     * Throws NullPointerException whenever _binding is null, so read it only while the view
     * exists, for example inside initView.
     */
    val binding get() = _binding!!

    private var isLoaded = false

    /**
     * Assigned in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    @DrawableRes
    open var background: Int = R.color.color_white
    /**
     * One flag controls both cancelling with back and cancelling by an outside touch.
     */
    private var cancel = true
    private var gravity = Gravity.CENTER
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    @StyleRes
    private var animation = R.style.dialogAnimationAlpha

    @StyleRes
    private var dialogTheme = R.style.DialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is read here, so initParams has to change it before onCreate runs, or this
        // instance keeps the old theme.
        setStyle(STYLE_NO_TITLE, dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            setCancelable(cancel)
            setCanceledOnTouchOutside(cancel)
            // Stores the same flag on the fragment itself as well as on the dialog.
            this@BaseDialogFragment.setCancelable(cancel)
        }
        dialog?.window?.run {
            setLayout(width, height)
            setGravity(gravity)
            setBackgroundDrawableResource(background)
            // Turns off the dim behind the window whatever the theme asks for.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The animation is read only here, so initParams must set it before the dialog starts.
        dialog?.window?.run { setWindowAnimations(animation) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so initView and initData run again each time the dialog comes back
        // to the foreground; initData starts only after initView returns.
        lifecycleScope.launch {
            initView()
            initData()
        }
    }

    override fun onDestroy() {
        _binding = null
        lifecycleScope.cancel()
        super.onDestroy()
    }

    /**
     * 设置dialog属性
     * [cancel]：dialog是否可取消
     * [width]：dialog宽度
     * [height]：dialog高度
     * [background]：dialog背景颜色
     * [gravity]：dialog展示位置
     * [animation]：dialog动画
     * [theme]：dialog主题
     */
    fun initParams(
        cancel: Boolean = this.cancel,
        width: Int = this.width,
        height: Int = this.height,
        @DrawableRes background: Int = this.background,
        gravity: Int = this.gravity,
        @StyleRes animation: Int = this.animation,
        @StyleRes theme: Int = this.dialogTheme,
    ) = apply {
        // Each argument defaults to the current value, so a call changes only the fields it names,
        // and apply returns this for chaining.
        this.animation = animation
        this.dialogTheme = theme
        this.cancel = cancel
        this.width = width
        this.height = height
        this.background = background
        this.gravity = gravity
    }

    /**
     * The returned root becomes the dialog's content, so inflate without attaching it to group.
     */
    abstract fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): VB

    abstract suspend fun initView()

    abstract suspend fun initData()

    /**
     * 捕获dialog展示时的异常
     */
    fun showDialog(fragmentManager: FragmentManager, s: String? = null) {
        try {
            // show commits a fragment transaction, which throws IllegalStateException once the
            // state is saved; such failures end up only in this log line.
            show(fragmentManager, s)
        } catch (e: Exception) {
            TILog.e("dialog show异常")
        }
    }

    /**
     * 捕获dialog取消时的异常
     */
    fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            TILog.e("dialog dismiss异常")
        }
    }
}
