/*
 * Collects an enterprise's basic details and a business licence picture, then hands them to the
 * view model for upload. Setup runs only for a logged-in user; otherwise the screen sends the user
 * to login and closes. Tapping the licence control asks for image-read permission, opens the
 * picker and records the chosen picture in the view model. Tapping next validates the form, and
 * only a fully valid form produces a request passed to uploadLocalMedia.
 */
package com.belnofen.design.module.asset.patent.enterprise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.filament.utils.AppHelpers
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentFillInEnterpriseBasicInfoBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.deps.service.model.request.RequestCheckSaveEnterpriseInfo
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.isChinaIdCardLegal
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.common.utils.KeyboardUtils
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class FillInEnterpriseBasicInfoFragment : TIBaseVBFragment<FragmentFillInEnterpriseBasicInfoBinding>() {

    /**
     * Scoped to this fragment with viewModels(), so the selected licence survives configuration
     * changes while the fragment lives.
     */
    override val viewModel: FillInEnterpriseBasicInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // Returning here skips initView and initListener, so a logged-out user never gets working
        // buttons even if the activity is already gone and finish is not reached.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.run {
                DefaultLoginActivity.start(this)
                finish()
            }
            return
        }
        initView()
        initListener()
    }

    fun initView() {
        binding.run {
            val statusBarHeight = statusBarHeight()
            // Only a positive height changes the bar; with a height of 63 px the title gets 63 px
            // top padding and a total height of dp2px(41) + 63, keeping the 41 dp content below
            // the status bar.
            if (statusBarHeight > 0) {
                clTitle.setPadding(0, statusBarHeight, 0, 0)
                clTitle.layoutParams.height = dp2px(41) + statusBarHeight
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFillInEnterpriseBasicInfoBinding = FragmentFillInEnterpriseBasicInfoBinding.inflate(layoutInflater, container, false)

    /**
     * Checks run in a fixed order, licence first and then each field, and stop at the first
     * failure with a single toast and null, so the user sees one problem at a time.
     */
    private fun checkFrom(): RequestCheckSaveEnterpriseInfo? {
        binding.run {
            val companyNameText = AppHelpers.trimmedText(etCompanyName)
            val socialCreditCodeText = AppHelpers.trimmedText(etSocialCreditCode)
            val legalRepresentativeNameText = AppHelpers.trimmedText(etLegalRepresentativeName)
            val idNumberText = AppHelpers.trimmedText(etIdNumber)
            val phoneText = AppHelpers.trimmedText(etPhone)
            // The licence picture is read from the view model rather than the form, so it is not
            // part of the returned request.
            if (viewModel.lastLicenseLocalMedia == null) {
                showToast(getString(R.string.toast_please_upload_business_license))
                return null
            }
            if (companyNameText.isEmpty()) {
                showToast(getString(R.string.toast_please_enter_the_enterprise_name))
                return null
            }
            // The trimmed code must be exactly 18 characters; a 17 or 19 character entry fails
            // here with the same message.
            if (socialCreditCodeText.isEmpty() || socialCreditCodeText.length != 18) {
                showToast(getString(R.string.toast_please_enter_the_18_digit_unified_social_credit_code))
                return null
            }
            if (legalRepresentativeNameText.isEmpty()) {
                showToast(getString(R.string.toast_please_enter_real_name))
                return null
            }
            // The empty check comes before the format check so a blank field gets its own prompt
            // rather than the invalid-number message.
            if (idNumberText.isEmpty()) {
                showToast(getString(R.string.toast_please_enter_id_number))
                return null
            }
            if (!idNumberText.isChinaIdCardLegal()) {
                showToast(getString(R.string.toast_please_enter_a_valid_id_number_in_chinese_mainland))
                return null
            }
            if (phoneText.isEmpty()) {
                showToast(getString(R.string.toast_please_enter_phone_number))
                return null
            }
            if (!phoneText.isChinaPhoneLegal()) {
                showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
                return null
            }
            // Arguments are positional, so their order must match the request's constructor
            // parameters.
            return RequestCheckSaveEnterpriseInfo(
                companyNameText,
                socialCreditCodeText,
                legalRepresentativeNameText,
                idNumberText,
                phoneText
            )
        }
    }

    private fun initListener() {
        binding.run {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            tvBusinessLicense.clickNoRepeat {
                checkPicturesPermission()
            }
            // The keyboard is hidden only after a valid form is submitted; on a validation failure
            // it stays open for correction.
            tvNext.clickNoRepeat {
                checkFrom()?.let { info ->
                    viewModel.uploadLocalMedia(info)
                    KeyboardUtils.hideSoftInput(root)
                }
            }
        }
    }

    private fun checkPicturesPermission() {
        // The permission is chosen by the app's targetSdkVersion and the device's SDK level. A
        // detached fragment requests nothing.
        activity?.let {
            // Android 13+ uses the granular media permission
            RequestPermission.requestPermission(
                it,
                if (it.applicationInfo.targetSdkVersion >= 33 && android.os.Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
                else "android.permission.READ_EXTERNAL_STORAGE",
                { openImagePicker() },
                { showToast("需要相关权限才能选择图片，请确保授权后再次使用") }
            )
        }
    }

    /**
     * A detached fragment opens no picker.
     */
    private fun openImagePicker() {
        activity?.let { activity ->
            PicSelectorUtils.choosePhotoOriginal(activity, object : OnResultCallbackListener<LocalMedia> {
                // A null list, such as an empty result, changes nothing.
                override fun onResult(localMediaList: ArrayList<LocalMedia>?) {
                    // Only the first entry with a non-null realPath is applied; firstNotNullOfOrNull
                    // stops there and never visits later entries.
                    localMediaList?.firstNotNullOfOrNull {
                        val path = it?.realPath
                        if (path != null) {
                            // The choice is stored before the preview loads, so validation sees
                            // the picture even if loading the image fails.
                            viewModel.updateSelectedLocalMedia(it)
                            binding.run {
                                ImageLoadUtil.loadImage(path, rivBusinessLicense)
                                // The label change marks that a licence is already chosen, and
                                // choosing again replaces both the stored picture and the preview.
                                tvBusinessLicense.text = "重新上传"
                            }
                        }
                        // Returning the path as the lambda result is what ends the firstNotNullOfOrNull
                        // search at this entry.
                        path
                    }
                }

                // Cancelling keeps any earlier selection, preview and label as they were.
                override fun onCancel() {
                }
            })
        }
    }
}
