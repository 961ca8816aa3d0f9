/*
 * Shows a work's name and cover image and lets a logged-in user buy one of two certificate
 * packages from the view model, picked by productType 1 or 3. onViewCreated sends users who are
 * not logged in to login and returns early; otherwise it runs initView, subData and initListener
 * in that order. The certificatePackages LiveData is shared state: subData fills the two package
 * cards from it, and the buy buttons read its current value. If the user has no real name on file,
 * the buy buttons open an authentication popup whose callbacks call the view model.
 */
package com.belnofen.design.module.asset.cert.apply

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.lxj.xpopup.XPopup
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentApplyWorkCertBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.ui.dialog.RealNameAuthPopup

/**
 * Apply Work Cert Fragment
 */
class ApplyWorkCertFragment : TIBaseVBFragment<FragmentApplyWorkCertBinding>() {
    /**
     * Scoped to this fragment, so package data lasts only as long as the fragment does.
     */
    override val viewModel: ApplyWorkCertViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }

            tvGenerateCertificate2d.clickNoRepeat {
                // If no user-center info is cached, the tap does nothing.
                UserAccountManager.getUserCenterInfo()?.let {
                    // A realNameAuth object with a null or empty realName counts as not
                    // authenticated, the same as a missing object.
                    if (it.realNameAuth == null || it.realNameAuth?.realName.isNullOrEmpty()) {
                        showToast(getString(R.string.toast_please_auth_real_name_first))
                        showRealNameAuthDialog()
                    } else {
                        // If several packages share productType 1, the last one is bought. If the
                        // list is still null or has no such package, the packages are requested
                        // again with productType 1 instead of buying.
                        viewModel.certificatePackages.value?.lastOrNull { it.productType == 1 }
                            ?.apply {
                                viewModel.buyCertificate(this)
                            } ?: apply {
                            viewModel.getCertificatePackages(true, 1)
                        }
                    }
                }
            }

            tvGenerateCertificateAll.clickNoRepeat {
                UserAccountManager.getUserCenterInfo()?.let {
                    if (it.realNameAuth == null || it.realNameAuth?.realName.isNullOrEmpty()) {
                        showToast(getString(R.string.toast_please_auth_real_name_first))
                        showRealNameAuthDialog()
                    } else {
                        // Same flow as the other buy button, but for the last package with
                        // productType 3.
                        viewModel.certificatePackages.value?.lastOrNull { it.productType == 3 }
                            ?.apply {
                                viewModel.buyCertificate(this)
                            } ?: apply {
                            viewModel.getCertificatePackages(true, 3)
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            // Extends the title bar under the transparent status bar. For example, with a 72px
            // status bar and dp2px(41) giving 123, the title gets 72px top padding and a height of
            // 195px.
            val statusBarHeightRes = statusBarHeight()
            if (statusBarHeightRes > 0) {
                clTitle.setPadding(0, statusBarHeightRes, 0, 0)
                clTitle.layoutParams.height = dp2px(41) + statusBarHeightRes
            }

            tvWorkName.text = viewModel.productName
            // The cover is loaded and made clickable only when both the activity and coverImage
            // are non-null. Otherwise the image view stays empty and does nothing on tap.
            activity?.let { fragmentActivity ->
                viewModel.coverImage?.let { coverImage ->
                    ImageLoadUtil.loadRoundCornerImage(fragmentActivity, coverImage, iv2dResult, 10)
                    iv2dResult.clickNoRepeat {
                        val images = ArrayList<PreviewImage>()
                        images.add(PreviewImage(coverImage))
                        // The image URL is used as the transition name, so the preview screen can
                        // match the shared element for a one-image list opened at index 0.
                        iv2dResult.transitionName = coverImage
                        PreviewImagesActivity.startSharedElement(
                            fragmentActivity, iv2dResult, iv2dResult.transitionName,
                            images.toJson(), 0, null, true
                        )
                    }
                }
            }
        }
    }

    /**
     * The popup's two callbacks forward to the view model: one asks for a code for the given
     * phone, and the other submits the form. Null name and ID are turned into empty strings, while
     * area and code are passed on as they are.
     */
    private fun showRealNameAuthDialog() {
        activity?.let {
            val compareCertificatePopup = RealNameAuthPopup(
                requireContext(), this,
                { phone: String ->
                    viewModel.requestValidCode(phone)
                },
                { name: String?, idNumber: String?, area: String?, code: String? ->
                    viewModel.realNameAuth(name.orEmpty(), idNumber.orEmpty(), area, code)
                },
            )
            // Popup options are written straight into the builder's PopupInfo
            val builder = XPopup.Builder(context)
            val info = builder.popupInfo
            info.hostLifecycle = it.lifecycle
            builder.hasBlurBg(true)
            info.enableDrag = false
            builder.isDestroyOnDismiss(true)
            info.isRequestFocus = false
            // Sets the navigation bar color while the popup is shown.
            info.navigationBarColor = ContextCompat.getColor(
                requireContext(),
                com.belnofen.design.infra.base.ui.R.color.color_27292B
            )
            // The popup is given the builder's configured info directly instead of being built
            // through the builder.
            compareCertificatePopup.popupInfo = info
            compareCertificatePopup.show()
        }
    }

    private fun subData() {
        // The observer reads the LiveData's current value rather than the emitted argument. A null
        // or empty list leaves the card texts unchanged.
        viewModel.certificatePackages.observe(viewLifecycleOwner) {
            binding.apply {
                viewModel.certificatePackages.value?.let {
                    if (it.isNotEmpty()) {
                        // Each card is filled from the last package of its productType. A card
                        // with no matching package keeps its old text.
                        viewModel.certificatePackages.value!!.lastOrNull { it.productType == 1 }
                            ?.apply {
                                tvCertificate2d.text = this.productName
                                tvCertificate2dTips.text = this.productDesc
                                tvCertificate2dRemark.text = this.productRemark
                            }
                        viewModel.certificatePackages.value!!.lastOrNull { it.productType == 3 }
                            ?.apply {
                                tvCertificateAll.text = this.productName
                                tvCertificateAllTips.text = this.productDesc
                                tvCertificateAllRemark.text = this.productRemark
                            }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // Users who are not logged in see a toast, the login screen opens and this activity is
        // finished. The early return skips all view setup, observers and listeners.
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            return
        }
        initView()
        subData()
        initListener()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentApplyWorkCertBinding {
        // attachToParent is false because the fragment adds the returned root view to the
        // container itself.
        return FragmentApplyWorkCertBinding.inflate(layoutInflater, container, false)
    }
}
