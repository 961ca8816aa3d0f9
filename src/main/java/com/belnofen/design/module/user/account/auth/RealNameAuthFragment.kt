/*
 * Collects a real name, an ID number and front and back ID card photos, then passes them to
 * RealNameAuthViewModel for upload. On view creation it sends a logged-out user to login and
 * closes. Otherwise it pre-fills and locks any already verified fields, and wires the click
 * handlers. A photo tap requests a media-read permission and opens the picker. The chosen
 * LocalMedia is stored in the view model under scene 1 (front) or 2 (back) and previewed. Submit
 * validates the form against those stored photos before calling uploadLocalMedia.
 */
package com.belnofen.design.module.user.account.auth

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.google.android.filament.utils.AppHelpers
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentRealNameAuthBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.isChinaIdCardLegal
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.ui.dialog.UploadIdCardExamplePopup

/**
 * 实名认证Fragment
 */
class RealNameAuthFragment :
    TIBaseVBFragment<FragmentRealNameAuthBinding>() {


    /**
     * Scoped to this fragment, the view model holds the selected front and back LocalMedia that
     * checkFrom reads and uploadLocalMedia sends.
     */
    override val viewModel by viewModels<RealNameAuthViewModel>()

    override fun createViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentRealNameAuthBinding {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentRealNameAuthBinding.inflate(layoutInflater, group, false)
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The status bar is made transparent, which is why initView pads the title bar down by the
        // status bar height.
        statusBarTransparent()
        // The login check runs before initView and initListener, so a logged-out user only gets a
        // toast, the login screen and a finished activity, with no fields filled and no handlers
        // wired.
        if (UserAccountManager.isLogin().not()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let { DefaultLoginActivity.start(it) }
            activity?.finish()
            return
        }
        initView()
        initListener()
    }

    /**
     * Checks run in order: name, ID number presence, ID number format, front photo, back photo.
     * Only the first failure shows a toast and returns false. Text is trimmed first, so a field of
     * only spaces counts as empty.
     */
    private fun checkFrom(): Boolean {
        val realName = AppHelpers.trimmedText(binding.etRealName)
        val idNumber = AppHelpers.trimmedText(binding.etIdNumber)
        if (realName.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_real_name))
            return false
        }
        if (idNumber.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_id_number))
            return false
        }
        //验证身份证号码
        val legal = idNumber.isChinaIdCardLegal()
        if (legal.not()) {
            showToast(getString(R.string.toast_please_enter_a_valid_id_number_in_chinese_mainland))
            return false
        }
        // Photos are judged by the media stored in the view model, not by the image views. Only a
        // picker result with a real path counts.
        if (viewModel.lastIdCardFrontLocalMedia == null) {
            showToast(getString(R.string.toast_please_upload_front_side_of_id_card))
            return false
        }
        if (viewModel.lastIdCardBackLocalMedia == null) {
            showToast(getString(R.string.toast_please_upload_back_side_of_id_card))
            return false
        }
        return true
    }

    /**
     * type is 1 for the front and 2 for the back, and is passed unchanged to openImagePicker once
     * permission is granted.
     */
    private fun checkPicturesPermission(type: Int) {
        activity?.run {
            // Apps targeting API 33 (TIRAMISU) or higher, running on API 33 or higher, ask for
            // READ_MEDIA_IMAGES; otherwise they ask for READ_EXTERNAL_STORAGE. The picker opens
            // only when the request succeeds.
            val permission1 =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    this.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                ) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
            // The permission is requested on every tap. Granting opens the picker for the same
            // side, while denial only shows a toast and selects nothing.
            RequestPermission.requestPermission(this, permission1, {
                openImagePicker(type)
            }) {
                showToast("需要相关权限才能选择图片，请确保授权后再次使用")
            }
        }
    }

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            onBackArrowClick(it)
        }

        binding.tvExample.clickNoRepeat {
            onExampleClick(it)
        }

        binding.rivIdCardFront.clickNoRepeat {
            onFrontClick(it)
        }
        binding.rivIdCardBack.clickNoRepeat {
            onBackClick(it)
        }
        binding.tvCommitAuth.clickNoRepeat {
            onCommitClick(it)
        }
    }

    /**
     * 返回箭头点击回调
     */
    private fun onBackArrowClick(view: View) {
        activity?.finish()
    }

    private fun onExampleClick(view: View) {
        //查看示例图片
        showUploadIdCardExampleDialog()
    }

    private fun onFrontClick(view: View) {
        //上传身份证正面
        checkPicturesPermission(1)
    }

    private fun onBackClick(view: View) {
        //上传身份证反面
        checkPicturesPermission(2)
    }

    private fun onCommitClick(view: View) {
        if (checkFrom()) {
            // The text is read again after validation so the view model gets the same trimmed
            // values checkFrom accepted. The photos come from the view model's own state.
            val realName = AppHelpers.trimmedText(binding.etRealName)
            val idNumber = AppHelpers.trimmedText(binding.etIdNumber)
            viewModel.uploadLocalMedia(realName, idNumber)
        }
    }

    /**
     * choiceScene 1 previews into the front view and 2 into the back view. Any other value still
     * stores the media but shows no preview.
     */
    private fun openImagePicker(choiceScene: Int) {
        activity?.let { hostActivity ->
            PicSelectorUtils.choosePhotoOriginal(hostActivity, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // firstNotNullOfOrNull stops at the first item with a non-null realPath. For
                    // example, with results [a without path, b with path, c with path], only b is
                    // stored and previewed.
                    result?.firstNotNullOfOrNull {
                        it?.run {
                            realPath?.also {
                                // The media is saved under the scene number before the preview
                                // loads, and that saved media is what checkFrom later checks for
                                // each side.
                                viewModel.updateSelectedLocalMedia(choiceScene, this@run)
                                when (choiceScene) {
                                    1 -> {
                                        // 正面照
                                        ImageLoadUtil.loadImage(
                                            it,
                                            binding.rivIdCardFront
                                        )
                                    }

                                    2 -> {
                                        //背面照
                                        ImageLoadUtil.loadImage(
                                            it,
                                            binding.rivIdCardBack
                                        )
                                    }

                                }

                            }
                        }

                    }

                }
                // Cancelling changes nothing, so an earlier selection and its preview stay in
                // place.
                override fun onCancel() {

                }
            })
        }
    }

    private fun showUploadIdCardExampleDialog() {
        activity?.apply {
            val builder = XPopup.Builder(context)
            val info = builder.popupInfo
            // 绑定宿主Activity的生命周期
            info.hostLifecycle = lifecycle
            builder.hasBlurBg(true)
            info.enableDrag = false
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            info.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_27292B)
            // The popup is built directly rather than through the builder. The configured
            // popupInfo must therefore be assigned by hand before show(), or these settings would
            // not apply.
            val popupView: BasePopupView = UploadIdCardExamplePopup(this)
            popupView.popupInfo = info
            popupView.show()
        }
    }

    fun initView(){
        val statusBarHeight = statusBarHeight()
        // Only a positive status bar height triggers the adjustment. The title bar is padded by
        // that height and grows by it. For example, if dp2px(41) gives 123 and the status bar is
        // 72, the height becomes 195.
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.run {
                layoutParams.height = dp2px(41) + statusBarHeight
            }
        }
        //已认证信息处理
        UserAccountManager.getUserCenterInfo()?.realNameAuth?.run {
            // Each field is handled on its own, so a record holding only a name locks the name and
            // leaves the ID number editable. Moving the selection to the end keeps the cursor
            // after the filled text.
            realName?.let {
                //禁用输入框
                binding.etRealName.setText(it)
                binding.etRealName.setSelection(it.length)
                binding.etRealName.isEnabled = false
            }
            identityCardNo?.let {
                //禁用输入框
                binding.etIdNumber.setText(it)
                binding.etIdNumber.setSelection(it.length)
                binding.etIdNumber.isEnabled = false
            }
        }
    }

}
