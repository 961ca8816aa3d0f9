/*
 * Collects a business-license image and enterprise details for a patent application. onViewCreated
 * first requires a logged-in account; if there is none, it sends the user to login and closes the
 * screen. Otherwise it pads the title bar and wires the clicks. The license button goes through a
 * media-permission request to the image picker, which hands the chosen item to the view model and
 * previews it. The apply button runs checkFrom, and only a fully valid request is passed to the
 * view model's uploadLocalMedia.
 */
package com.belnofen.design.module.asset.patent.enterprise

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentApplyEnterpriseInfoBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.deps.service.model.request.RequestCheckSaveEnterpriseInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.isChinaIdCardLegal
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.common.utils.KeyboardUtils
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class ApplyEnterpriseInfoFragment : TIBaseVBFragment<FragmentApplyEnterpriseInfoBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentApplyEnterpriseInfoBinding {
        return FragmentApplyEnterpriseInfoBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The view model is scoped to this fragment and created lazily on first access.
     */
    override val viewModel by viewModels<ApplyEnterpriseInfoViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // Returning here skips initView and initListener, so no click handlers are bound for a
        // logged-out user.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            // Finishing after starting login means Back does not return to this form. If the
            // activity is already null, nothing is launched, but the method still returns.
            activity?.let { DefaultLoginActivity.start(it); it.finish() }
            return
        }
        initView()
        initListener()
    }

    fun initView() {
        binding.apply {
            val statusBarHeight = statusBarHeight()
            // The title bar is only extended when a positive status bar height is reported. For
            // example, a 24px bar at density 3 gives padding 24 and height 24 + 123 = 147px.
            if (statusBarHeight > 0) {
                clTitle.setPadding(0, statusBarHeight, 0, 0)
                clTitle.layoutParams.height = statusBarHeight + dp2px(41)
            }
        }
    }

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat { activity?.finish() }
            tvBusinessLicense.clickNoRepeat { checkPicturesPermission() }
            tvPatentApply.clickNoRepeat {
                // checkFrom shows its own toast and returns null on the first failing field. So
                // the upload and the keyboard hiding happen only for a complete form.
                checkFrom()?.let {
                    viewModel.uploadLocalMedia(it)
                    KeyboardUtils.hideSoftInput(root)
                }
            }
            // Opens the agreement page in the shared web activity, titled with the
            // parent_apply_service_desc string.
            tvAgreement.clickNoRepeat {
                activity?.let {
                    CommonWebActivity.start(
                        it,
                        "https://app.example/agreement/7pingtaifuwuzhuanlidailishengming.html",
                        it.getString(R.string.parent_apply_service_desc)
                    )
                }
            }
        }
    }

    /**
     * Field texts are trimmed before checking. The checks run in a fixed order and stop at the
     * first failure: license image, company name, credit code, representative name, ID number,
     * then phone.
     */
    private fun FragmentApplyEnterpriseInfoBinding.checkFrom(): RequestCheckSaveEnterpriseInfo? {
        val companyNameString = com.google.android.filament.utils.AppHelpers.trimmedText(etCompanyName)
        val socialCreditCodeString = com.google.android.filament.utils.AppHelpers.trimmedText(etSocialCreditCode)
        val legalRepresentativeNameString = com.google.android.filament.utils.AppHelpers.trimmedText(etLegalRepresentativeName)
        val idNumberString = com.google.android.filament.utils.AppHelpers.trimmedText(etIdNumber)
        val phoneString = com.google.android.filament.utils.AppHelpers.trimmedText(etPhone)

        if (viewModel.lastLicenseLocalMedia == null) {
            showToast(getString(R.string.toast_please_upload_business_license))
            return null
        }

        if (companyNameString.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_the_enterprise_name))
            return null
        }

        // Only the trimmed length is checked, so any 18 characters pass, letters included. A
        // 17-character code fails.
        if (socialCreditCodeString.isEmpty() || socialCreditCodeString.length != 18) {
            showToast(getString(R.string.toast_please_enter_the_18_digit_unified_social_credit_code))
            return null
        }

        if (legalRepresentativeNameString.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_real_name))
            return null
        }

        // Empty and malformed input are separate cases so that each gets its own message.
        if (idNumberString.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_id_number))
            return null
        } else if (!idNumberString.isChinaIdCardLegal()) {
            showToast(getString(R.string.toast_please_enter_a_valid_id_number_in_chinese_mainland))
            return null
        }

        if (phoneString.isEmpty()) {
            showToast(getString(R.string.toast_please_enter_phone_number))
            return null
        } else if (!phoneString.isChinaPhoneLegal()) {
            showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            return null
        }

        // The arguments are positional and must follow the constructor's parameter order. The
        // license media is not part of this request.
        return RequestCheckSaveEnterpriseInfo(
            companyNameString, socialCreditCodeString, legalRepresentativeNameString,
            idNumberString, phoneString
        )
    }

    /**
     * Both the device level and the targetSdkVersion must be 33 or higher to request
     * READ_MEDIA_IMAGES. For example, a device on API 34 with target 32 still requests
     * READ_EXTERNAL_STORAGE.
     */
    private fun checkPicturesPermission() {
        activity?.let {
            // The permission is chosen by the app's targetSdkVersion and by the device's SDK
            // level.
            val permissionStr: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && it.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    // 如果targetSdkVersion >= 33
                    Manifest.permission.READ_MEDIA_IMAGES // 申请此权限
                } else {
                    // 如果targetSdkVersion < 33
                    Manifest.permission.READ_EXTERNAL_STORAGE // 申请此权限
                }
            // On grant the picker opens. On denial only a toast is shown, and the user must tap
            // the license button again.
            RequestPermission.requestPermission(
                it,
                permissionStr,
                { _ ->
                    openImagePicker()
                },
                { showToast("需要相关权限才能选择图片，请确保授权后再次使用") }
            )
        }
    }

    private fun openImagePicker() {
        activity?.apply {
            PicSelectorUtils.choosePhotoOriginal(
                this, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        // A null result is ignored, and items without a realPath are skipped.
                        result?.let {
                            // Uses the first selected item that has a real path
                            it.firstNotNullOfOrNull { media ->
                                media?.realPath?.let { path ->
                                    viewModel.updateSelectedLocalMedia(media)
                                    // The preview and the re-upload label change only after the
                                    // media has been handed to the view model.
                                    binding.apply {
                                        ImageLoadUtil.loadImage(
                                            path,
                                            rivBusinessLicense
                                        )
                                        tvBusinessLicense.text = "重新上传"
                                    }
                                }
                            }
                        }
                    }

                    // Cancelling leaves any earlier selection and preview as they were.
                    override fun onCancel() {

                    }
                })
        }

    }
}
