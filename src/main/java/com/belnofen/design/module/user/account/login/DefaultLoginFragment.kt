/*
 * Runs a login screen with SMS verification code login, WeChat login and one-key phone-number
 * login through the UMeng verify SDK. onViewCreated wires the UI and observes the view model's
 * countdown and request state. It then checks a cached pre-fetch result to decide whether to open
 * the SDK's authorization page. Login actions pass through a privacy-agreement gate: when the box
 * is unchecked, a popup is shown, and on agreement the pending action resumes using the same type
 * number. The SDK helper is a lateinit field set before any auth-page call, and the token listener
 * and video player are released in the destroy callbacks.
 */
package com.belnofen.design.module.user.account.login

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentDefaultLoginBinding
import com.belnofen.design.deps.service.model.response.LoginUserInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.settings.debug.DebugActivity
import com.belnofen.design.sdk.umeng.OnKeyLoginTokenResultListener
import com.belnofen.design.sdk.umeng.UMInitHelper
import com.belnofen.design.ui.dialog.PrivacyPolicyPopup
import com.belnofen.design.util.WeChatHelper
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthUIConfig

import timber.log.Timber

import java.io.IOException

class DefaultLoginFragment : TIBaseVBFragment<FragmentDefaultLoginBinding>() {

    /**
     * Scoped to this fragment, so the countdown and request state it exposes outlive view
     * recreation but not the fragment itself.
     */
    override val viewModel: LoginByVerCodeModel by viewModels()

    /**
     * Debounce state for onTokenFailed. Starting at 0 means the first failure is always handled,
     * because the current epoch time is far more than one second past 0. lastFailureMessage is
     * only logged.
     */
    private var lastFailureTime = 0L
    private var lastFailureMessage: String = ""


    /**
     * Returns true only for a non-empty phone that passes isChinaPhoneLegal; otherwise it shows
     * the matching toast and falls through to false. The get-code button uses it, and that button
     * does not require the agreement.
     */
    private fun checkInputPhone(phone: String): Boolean{
        when {

            phone.isEmpty() -> showToast(getString(R.string.toast_please_enter_phone_number))
            !phone.isChinaPhoneLegal() -> showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            else -> return true

        }
        return false

    }

    /**
     * Checks run in order and only the first failure is reported; for example, a valid phone with
     * code "12345" (length 5) shows the 6-digit toast. An unchecked agreement opens the popup with
     * type 2 and still returns false, so the login is then started from onPrivacyPolicyResult
     * rather than by the caller.
     */
    private fun checkInput(): Boolean {
        val phone = binding.etPhone.text.toString()       // 是否输入了手机号
        val verifyCode = binding.etVerifyCode.text.toString()        // 是否输入了验证码
        when {

            phone.isEmpty() -> showToast(getString(R.string.toast_please_enter_phone_number))
            !phone.isChinaPhoneLegal() -> showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            verifyCode.isEmpty() -> showToast(getString(R.string.toast_please_enter_ver_code))
            verifyCode.length != 6 -> showToast(getString(R.string.toast_please_enter_a_valid_6_digit_ver_code))
            // 2：验证码登录
            !binding.cbAgreement.isChecked -> showPrivacyPolicyDialog(2)
            else -> return true

        }
        return false

    }

    // 隐私政策弹窗
    private fun showPrivacyPolicyDialog(loginType: Int) {
        // The popup follows this fragment's lifecycle. Its callback receives whether the user
        // agreed, and loginType is captured so the matching login continues.
        val xpopup =
            XPopup.Builder(context).customHostLifecycle(lifecycle).autoDismiss(true).hasShadowBg(false)
                .isRequestFocus(false).isDestroyOnDismiss(false)
                .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_transparent))
                .asCustom(
                    PrivacyPolicyPopup(requireContext()) { agreed ->
                        onPrivacyPolicyResult(loginType, agreed)
                    }
                )
        xpopup.show()
    }

    // type：1 微信登录，2 验证码登录
    private fun onPrivacyPolicyResult(type: Int, agreed: Boolean) {
        // Declining does nothing and leaves the box unchecked. Agreeing checks the box so later
        // taps skip the popup, then runs the deferred action: 1 requests a WeChat auth code
        // through the application context (skipped if that is null), and 2 submits the code login
        // with the fields' current text.
        if (agreed) {
            binding.cbAgreement.isChecked = true
            when (type) {

                1 -> App._context?.let { context ->
                    WeChatHelper.get(context).requestWechatAuthCode()
                }

                2 -> viewModel.verCodeLogin(
                    binding.etPhone.text.toString(), binding.etVerifyCode.text.toString()
                )

            }

        }
    }

    /**
     * Observes with viewLifecycleOwner, so it must run after the view exists; updates stop when
     * the view is destroyed.
     */
    private fun subData() {
        // 验证码倒计时
        viewModel.countDown.observe(viewLifecycleOwner) { count ->
            if (count == null) {
                // A null count means no countdown is running, so the button gets its default label
                // back and is enabled.
                binding.tvGetVerifyCode.text = "获取验证码"
                binding.tvGetVerifyCode.isEnabled = true
            } else {
                binding.tvGetVerifyCode.text = "${count}s"
                // Only the first tick (60) disables the button and moves focus to the code field.
                // Later ticks, such as 59, only change the label, so the button stays disabled
                // until null arrives or a request ends.
                if (count == 60) {
                    binding.tvGetVerifyCode.isEnabled = false
                    binding.etVerifyCode.requestFocus()
                }
            }
        }
        // When a request finishes, the button is enabled again regardless of the current countdown
        // value.
        viewModel.isRequesting().observe(viewLifecycleOwner) { requesting ->
            if (!requesting) {
                binding.tvGetVerifyCode.isEnabled = true
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Skipped entirely when the fragment has no activity; the agreement text is built by the
        // view model for that activity.
        activity?.let { it ->

            binding.tvAgreement.apply {
                text = viewModel.initAgreement(it)
                movementMethod = LinkMovementMethod() // 使协议文本中的链接可以点击
                setHighlightColor(Color.TRANSPARENT) // 设置点击后背景颜色

            }


        }

    }

    @SuppressLint("SetTextI18n")
    private fun initListener() = with(binding) {

        // 调试按钮监听
        viewDebug.setOnLongClickListener {
            // The long press is always consumed. The debug screen opens only when App._showDebug
            // is set and an activity is attached.
            if (App._showDebug.not()) return@setOnLongClickListener true
            activity?.let { DebugActivity.start(it) }
            return@setOnLongClickListener true
        }
        cbAgreement.clickNoRepeat {
            TILog.d("cbAgreement.isChecked ---------" + cbAgreement.isChecked)
            cbAgreement.isChecked = cbAgreement.isChecked
        }
        // 获取验证码按钮
        tvGetVerifyCode.clickNoRepeat {
            val phone = binding.etPhone.text.toString()
            // Only the phone is validated here; requesting a code does not need the agreement box.
            if (checkInputPhone(phone)) { // 请求验证码
                viewModel.requestValidCode(phone)
            }
        }

        // 登录按钮
        tvLogin.clickNoRepeat {
            // verCodeLogin runs directly only when every check passes, including the agreement;
            // otherwise checkInput has already shown a toast or the popup.
            if (checkInput()) {
                viewModel.verCodeLogin(binding.etPhone.text.toString(), binding.etVerifyCode.text.toString())
            }
        }

        // 微信登录
        llWechatLogin.clickNoRepeat {
            // The login type is recorded before the agreement check, so it is set even if the user
            // then declines the popup.
            viewModel.setLoginType(1)
            if (!binding.cbAgreement.isChecked) {
                showPrivacyPolicyDialog(1)
            } else {
                App._context?.let { context ->
                    WeChatHelper.get(context).requestWechatAuthCode()
                }
            }
        }

    }

    /**
     * 初始化umeng 登录监听
     */
    private fun addTokenListener() {

        // Any earlier listener from this fragment is unregistered first, so repeated calls to
        // initAuthLogin leave only the newest one registered with UMInitHelper.
        mTokenResultListener?.let { UMInitHelper.removeLoginResultListener(it) }
        mTokenResultListener = object : OnKeyLoginTokenResultListener {
            override fun onTokenFailed(ret: String?) {
                TILog.w("UMENG-------获取token失败：${ret}")

                // 防抖：忽略1秒内的重复调用
                val currentTime = System.currentTimeMillis()
                // Failures within one second of the last handled one are dropped, and a dropped
                // call does not move lastFailureTime. With a handled failure at 10 000 ms, one at
                // 10 600 is ignored and one at 11 200 is handled.
                if (currentTime - lastFailureTime < 1000) {
                    TILog.w("忽略重复的onTokenFailed调用")
                    return
                }

                TILog.e("上次时间  ${lastFailureTime},上次错误  $lastFailureMessage")
                TILog.e("本次时间  $currentTime,本次错误  $ret")
                lastFailureTime = currentTime
                lastFailureMessage = ret ?: ""

                // A handled failure closes the view model's loading state and leaves the SDK page
                // before showing the parsed message. If parsing throws, the exception is printed
                // and no toast appears.
                viewModel.closeLoading()
                mUMVerifyHelper.quitLoginPage()
                // 处理获取token失败的情况
                try {
                    val umTokenRet = UMTokenRet.fromJson(ret)
                    umTokenRet?.msg?.let { showToast(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenSuccess(ret: String?) {
                Timber.d("UMENG-------获取token成果")

                // Loading is closed for every success callback. Code 600001 only produces a log
                // line; only 600000 leads to the token being stored and passed to the view model
                // for the one-key login.
                viewModel.closeLoading()
                try {
                    val umTokenRet = UMTokenRet.fromJson(ret)
                    if ("600001".equals(umTokenRet.code)) {
                        TILog.d("唤起授权页成功：$ret")
                    }
                    if ("600000".equals(umTokenRet.code)) {
                        TILog.d("获取token成功：entrance")
                        token = umTokenRet.token

                        // On success, the SDK page is closed before the view model checks the
                        // returned user. On error, the page stays open with its loading hidden,
                        // and the toast includes the error text only when it is non-empty.
                        viewModel.oneKeyLogin(umTokenRet.token, object : LoginByVerCodeModel.LoginResultListener {
                            // 登录成功
                            override fun onValidSuccess(loginUserInfo: LoginUserInfo) {
                                // 退出一键登陆界面
                                mUMVerifyHelper.quitLoginPage()
                                viewModel.checkLoginSuccess(loginUserInfo)
                            }

                            override fun onValidError(error: String?) {
                                // 登录失败
                                mUMVerifyHelper.hideLoginLoading()
                                showToast(if (!error.isNullOrEmpty()) "登录失败:${error}" else "登录失败")

                            }
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Registration happens after both handlers are built and before initAuthLogin requests a
        // token.
        mTokenResultListener?.let { it ->
            UMInitHelper.addLoginResultListener(it)
        }
    }

    /**
     * When no cached pre-fetch result exists, a pre-fetch with a 5000 timeout starts and its
     * result is stored in UMInitHelper, so later visits can reuse it through the else branch.
     */
    private fun checkOnKeyLongin() {
        // Assigned before any path that reads it; initAuthLogin, setAuthUIConfig and both destroy
        // callbacks all use this field.
        mUMVerifyHelper = UMInitHelper.getUMVerifyHelper()

        if (UMInitHelper.getPerTokenRet() == null) {
            UMInitHelper.accelerateLoginPage(
                5000, object : UMPreLoginResultListener {
                    override fun onTokenFailed(vendor: String?, ret: String?) {
                        TILog.e("UMENG-----------预取号失败：, $ret")
                        // A failed pre-fetch is stored but does not open the auth page; the stored
                        // code is what the else branch tests on a later visit.
                        UMInitHelper.setPerTokenRet(UMTokenRet.fromJson(ret))

                        // 释放资源
                        mUMVerifyHelper.releasePreLoginResultListener()

                    }

                    override fun onTokenSuccess(vendor: String?) {
                        Timber.d("UMENG----------预取号成功: $vendor")
                        // 释放资源
                        mUMVerifyHelper.releasePreLoginResultListener()


                        // On success, the pre-fetch listener is released, the result is cached,
                        // and the auth page opens immediately.
                        UMInitHelper.setPerTokenRet(UMTokenRet.fromJson(vendor))

                        initAuthLogin()


                    }
                })

        } else {
            // 当前SIM卡无法使用一键登录时不唤起授权页
            if (!"SIM卡无法检测".equals(UMInitHelper.getPerTokenRet()!!.code)
                && !"600009".equals(UMInitHelper.getPerTokenRet()!!.code)
            ) {
                // A cached result opens the page directly unless its code equals either of the two
                // excluded values.
                initAuthLogin()
            }
        }
    }

    /**
     * Set in checkOnKeyLongin. Reading it before then throws UninitializedPropertyAccessException,
     * which the catch blocks in the destroy callbacks absorb.
     */
    lateinit var mUMVerifyHelper: UMVerifyHelper

    // 监听
    private var mTokenResultListener: OnKeyLoginTokenResultListener? = null

    private var token: String? = null
    /**
     * Both fields are set by setupPlayerView and cleared together by releasePlayer.
     */
    private var exoPlayer: ExoPlayer? = null
    private var playerListener: Player.Listener? = null

    /**
     * The observers need the view lifecycle, so subData runs here. The one-key flow starts last,
     * after the SMS and WeChat controls are already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()

        // 手机号一键登录
        checkOnKeyLongin()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released together with the view. onDestroy calls releasePlayer again,
        // which then finds both fields null and does nothing.
        releasePlayer()
        // 移除授权页的自定义 XML 配置
        try {
            mUMVerifyHelper.removeAuthRegisterXmlConfig()
        } catch (e: Exception) {
            Timber.tag("UMENG").d("Error while removing auth register xml config: ${e.message}")
        }
    }

    /**
     * The listener is removed before release, and both fields are cleared so a second call is a
     * no-op.
     */
    private fun releasePlayer() {
        exoPlayer?.apply {
            playerListener?.let { removeListener(it) }
            release()
        }
        exoPlayer = null
        playerListener = null
    }

    /**
     * Also unregisters this fragment's token listener from the shared UMInitHelper and closes the
     * SDK page, so later login results no longer reach this listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        // 清除监听器并退出授权页
        mTokenResultListener?.let { UMInitHelper.removeLoginResultListener(it) }
        try {
            mUMVerifyHelper.quitLoginPage()
        } catch (e: Exception) {
            Timber.tag("UMENG").d("Error while quitting login page: ${e.message}")
        }
    }

    private fun setAuthUIConfig() {

        // 设置授权页方向，Android 8.0 上沿用下层界面的方向
        var screen: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        if (Build.VERSION.SDK_INT == 26) {
            screen = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }
        // Settings that need an activity are skipped when the fragment is detached, leaving the
        // SDK defaults for those fields.
        val builder = UMAuthUIConfig.Builder()
        activity?.let {
            builder.setPageBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.bg_login_video_thumb))
        }


        builder.setStatusBarColor(Color.TRANSPARENT) // 状态栏颜色
        builder.setNavColor(Color.TRANSPARENT) // 导航栏颜色
        builder.setNavHidden(true) // 导航栏是否隐藏
        builder.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) // 设置状态栏UI样式
        builder.setBottomNavColor(Color.TRANSPARENT) // 导航栏底部颜色
        builder.setLightColor(false) // 导航栏文字颜色是否为暗色

        // Images and the button background are passed as resource names, not resource ids.
        builder.setLogoImgPath("ic_brand_mascot") // 应用头像
        builder.setLogoWidth(99) // 应用头像宽度
        builder.setLogoHeight(99) // 应用头像高度
        // Vertical positions are offsets from the bottom, stacking top to bottom: logo 270, number
        // 220, login button 160, switch link 120, privacy text 60.
        builder.setLogoOffsetY_B(270) // 应用头像底部布局对齐度

        builder.setSloganText(" ") //应用名称下的标语
        activity?.let {
            builder.setSloganTextColor(ContextCompat.getColor(it, R.color.color_D1D1D6)) // 标语下面字的字体颜色
        }

        activity?.let {
            builder.setNumberColor(Color.WHITE) // 设置掩码颜色
        }

        builder.setNumberSizeDp(30) // 设置掩码字体大小 （dp）
        builder.setNumFieldOffsetY_B(220) // 设置掩码字体对相对于底部的偏移

        builder.setLogBtnText("手机号一键登录") // 设置一键登录按钮文字
        builder.setLogBtnTextSizeDp(17) // 设置一键登录按钮的字体大小（dp）
        builder.setLogBtnBackgroundPath("shape_radius20_gradient_hor_ff7e00_ff6247") // 设置一键登陆按钮的背景颜色或者地址
        builder.setLogBtnWidth(311) // 一键登录按钮的宽度
        builder.setLogBtnHeight(45) // 一键登录按钮的高度
        builder.setLogBtnOffsetY_B(160) // 一键登录按钮对于相对于底部的偏移

        builder.setSwitchAccHidden(false) // 切换按钮是否隐藏
        builder.setSwitchAccText("其它方式登录") // 设置切换按钮显示的文字
        builder.setSwitchAccTextSizeDp(13) // 设置切换按钮的文字大小
        builder.setSwitchOffsetY_B(120) // 设置切换按钮底部的对齐程度
        activity?.let {
            builder.setSwitchAccTextColor(ContextCompat.getColor(it, R.color.color_989898)) // 设置切换按钮的字体颜色
        }
        builder.setPrivacyMargin(49) // 协议的外边距
        builder.setPrivacyBefore("登录即代表你同意") // 设置协议按钮之前的文字
        builder.setAppPrivacyOne(
            "《用户协议》", "https://legal.example/agreement/1yonghuxieyi.html"
        )
        builder.setAppPrivacyTwo(
            "《隐私政策》", "https://legal.example/agreement/2yinsizhengce.html"
        )
        activity?.let {
            builder.setAppPrivacyColor(
                ContextCompat.getColor(it, R.color.color_white), ContextCompat.getColor(it, R.color.color_FF7E00)
            ) // 设置协议字体颜色

        }

        builder.setPrivacyOffsetY_B(60) // 协议的偏移
        // The agreement box on the SDK page starts unchecked, independent of cbAgreement on this
        // screen.
        builder.setPrivacyState(false) // 是否默认选中
        builder.setUncheckedImgPath("ic_un_checked") // 设置没选中的按钮
        builder.setCheckedImgPath("ic_checked") //选中按钮
        builder.setCheckBoxWidth(12) // 设置按钮的宽度
        builder.setCheckBoxHeight(12) // 设置按钮的高度
        builder.setVendorPrivacyPrefix("《") // 设置协议前缀
        builder.setVendorPrivacySuffix("》") // 设置协议后缀
        builder.setPrivacyTextSizeDp(12) // 设置协议字体大小
        // 是否隐藏登录失败时的Toast提示。
        builder.setLogBtnToastHidden(false)
        // 授权页进入动画。
        builder.setAuthPageActIn("in_activity", "out_activity")
        // 授权页退出动画。
        builder.setAuthPageActOut("in_activity", "out_activity")
        // 设置授权页方向
        builder.setScreenOrientation(screen)


        // initAuthLogin calls this before getLoginToken, so the page opens with this
        // configuration.
        mUMVerifyHelper.setAuthUIConfig(builder.create())

    }

    // 唤起授权页并获取登录的token
    fun initAuthLogin() {

        // The environment check, listener registration and UI config all run before the token
        // request below. That request uses a 5000 timeout and is made only while an activity is
        // attached.
        mUMVerifyHelper.let {

            // 环境校验，检查是否支持一键登陆
            it.checkEnvAvailable(2)
            // 授权页横屏时保持全屏
            it.keepAuthPageLandscapeFullScreen(true)
            // 展开协议勾选的范围
            it.expandAuthPageCheckedScope(true)
            // 添加授权登录回调监听

            addTokenListener()
            setAuthUIConfig()

        }
        //获取token
        activity?.let { mUMVerifyHelper.getLoginToken(it, 5000) }

    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDefaultLoginBinding {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        return FragmentDefaultLoginBinding.inflate(layoutInflater, container, false)
    }

    @OptIn(UnstableApi::class)
    @Throws(IOException::class)
    fun setupPlayerView(playerView: PlayerView, videoThumbnailView: ImageView? = null) {
        // The same URI is used for playback and for reading the cover frame.
        val videoUri = Uri.parse("android.resource://${App.context.packageName}")

        // The player loops, is muted, and starts as soon as it is prepared.
        exoPlayer = ExoPlayer.Builder(App.context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUri))
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            playWhenReady = true
            prepare()
        }

        // 添加视频封面图
        videoThumbnailView?.let { imageView ->
            // 使用 MediaMetadataRetriever 获取视频第一帧
            val thumbnail = getVideoThumbnail(videoUri)
            // Uses the first frame when it can be read, otherwise the bundled thumbnail drawable.
            // The cover fades to transparent over 300 ms once the player reports STATE_READY.
            imageView.setImageBitmap(thumbnail ?: BitmapFactory.decodeResource(imageView.resources, R.drawable.bg_login_video_thumb))

            // 添加播放器监听器来控制封面图的显示/隐藏
            playerListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        // 视频准备就绪时淡出封面图
                        imageView.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .start()
                    }
                }
            }
            // Kept in playerListener so releasePlayer can remove it before releasing the player.
            exoPlayer?.addListener(playerListener!!)
        }

        playerView.apply {
            player = exoPlayer
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 获取视频缩略图并设置
            val bitmap = getVideoThumbnail(videoUri)
            // The frame is read a second time here; when it is null, the PlayerView's artwork
            // settings are left unchanged.
            bitmap?.let { thumbnail ->
                setDefaultArtwork(BitmapDrawable(resources, thumbnail))
                useArtwork = true
            }

            foreground = ContextCompat.getDrawable(context, R.color.color_40black)
            useController = false
            // ZOOM fills the view and crops the video instead of letterboxing it.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // The whole player view fades in over 200 ms when set up.
            val fadeIn = AnimationUtils.loadAnimation(this@DefaultLoginFragment.context, com.luck.picture.lib.R.anim.ps_anim_fade_in)
            fadeIn.duration = 200
            startAnimation(fadeIn)
        }
    }

    // 获取视频第一帧作为缩略图
    @Throws(IOException::class)
    fun getVideoThumbnail(videoUri: Uri): Bitmap? {
        // Reads the frame at time 0. Any exception, including one from a bad data source, yields
        // null instead of propagating, and the retriever is released on every path.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            retriever.getFrameAtTime(0L)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    fun statusBarTransparent() {
        // Does nothing when the fragment is not attached; otherwise makes the status and
        // navigation bars transparent with light icons.
        if (activity == null) {
            return
        }
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.color_transparent)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_transparent)
            .init()
    }
}
