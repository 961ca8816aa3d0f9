/*
 * Lets a logged-in user write feedback, attach up to three images and submit them with a contact
 * phone number. onViewCreated sends users who are not logged in to the login screen and closes the
 * host activity; otherwise it runs initView, subData and initListener in that order. The image
 * selection lives in viewModel.selectedLocalMedias: picker results and removals from the adapter
 * both write to it, and one observer redraws the thumbnails and the upload tile from it.
 * Submitting checks the text and the phone, then passes both to viewModel.checkUploadImage.
 */
package com.belnofen.design.module.settings.feedback

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.databinding.FragmentHelpFeedbackBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isChinaPhoneLegal
import com.belnofen.design.infra.common.kts.onAfterTextChanged
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.module.user.account.login.DefaultLoginActivity
import com.belnofen.design.util.WeChatHelper

class HelpFeedbackFragment : TIBaseVBFragment<FragmentHelpFeedbackBinding>() {

    override val viewModel: HelpFeedbackViewModel by viewModels()

    /**
     * Built on first use; its remove callback uses only the position and ignores the second
     * argument.
     */
    private val attachmentsAdapter: FeedbackAttachmentsAdapter by lazy {
        FeedbackAttachmentsAdapter { position, _ -> onAttachmentRemoved(position) }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHelpFeedbackBinding {
        return FragmentHelpFeedbackBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The item is removed from the adapter before its remaining items are read, so the view model
     * gets the shortened list and the observer then redraws from it.
     */
    private fun onAttachmentRemoved(position: Int) {
        attachmentsAdapter.removeItem(position)
        viewModel.updateSelectedLocalMedias(attachmentsAdapter.getMutableItems())
    }

    /**
     * Only emptiness is checked, so text made only of spaces passes; the phone check runs after
     * it, so at most one toast is shown.
     */
    private fun checkCommitContent() {
        val feedbackContent = binding.etFeedback.text.toString()
        val contactPhone = binding.etContactPhone.text.toString()
        if (feedbackContent.isEmpty()) {
            showToast("请输入反馈内容")
            return
        }
        if (!contactPhone.isChinaPhoneLegal()) {
            showToast(getString(R.string.toast_please_enter_a_valid_phone_number_in_chinese_mainland))
            return
        }
        viewModel.checkUploadImage(feedbackContent, contactPhone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        // 检查用户是否已登录
        if (!UserAccountManager.isLogin()) {
            showToast(getString(R.string.toast_user_information_not_obtained_please_login_first))
            activity?.let {
                DefaultLoginActivity.start(it)
                it.finish()
            }
            // Returning here skips view setup and listeners while the activity is finishing.
            return
        }
        initView()
        subData()
        initListener()
    }

    private fun checkPermission() {
        // READ_MEDIA_IMAGES is used only when both the app's target SDK and the device are at API
        // 33 or above; for example, a target of 33 on an API 31 device asks for
        // READ_EXTERNAL_STORAGE.
        activity?.let { ctx ->
            RequestPermission.requestPermission(ctx,
                if (ctx.applicationInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.READ_EXTERNAL_STORAGE,
                { _ ->
                    openImagePicker()
                },
                {
                    onPermissionDenied()
                })
        }
    }

    // 权限被拒绝时的处理函数
    private fun onPermissionDenied() {

        showToast("需要相关权限才能选择图片，请确保授权后再次使用")
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }

            etFeedback.onAfterTextChanged { editable ->
                onFeedbackTextChanged(editable)
            }

            llUploadPhoto.clickNoRepeat {
                checkPermission()
            }

            clCsFeedback.clickNoRepeat {
                // Uses the app-wide context instead of the fragment's; nothing happens if it is
                // null.
                App._context?.let { context ->
                    WeChatHelper.get(context).openWeChatKF()
                }
            }

            tvCommitFeedback.clickNoRepeat {
                checkCommitContent()
            }
        }
    }

    private fun onFeedbackTextChanged(editable: Editable?) {
        // A null editable counts as 0 characters; the 200 is only shown here, not enforced.
        val charCount = editable?.length ?: 0
        binding.tvCharCount.text = "$charCount/200"
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // The title bar gets a top padding of the status bar height and a total height of that
        // plus 41dp; with a height of 0 the layout is left as it is.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clTitle.layoutParams.height = statusBarHeight + dp2px(41)
        }

        binding.slAppVersion.setRightText("V${App._appVersion}   ")

        binding.rvUploadedImages.apply {
            // Turns off item animations, so resubmitted lists are drawn without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@HelpFeedbackFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = attachmentsAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every thumbnail, the last one too, gets 10dp of space on its right.
                    outRect.set(0, 0, dp2px(10), 0)
                }
            })
        }
    }

    private fun openImagePicker() {
        // Allows at most 3 images and passes the current selection along; a result replaces the
        // whole list in the view model, and cancelling leaves it unchanged.
        activity?.let { ctx ->
            PicSelectorUtils.chooseMultiplePhotoOriginal(
                ctx, 3,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        viewModel.updateSelectedLocalMedias(result)
                    }

                    override fun onCancel() {
                    }
                },
                viewModel.selectedLocalMedias.value
            )
        }
    }

    private fun subData() {

        // A list of 3 or more hides the upload tile so no more can be added; a null or empty list
        // shows the tile, clears the adapter and hides the thumbnail row.
        viewModel.selectedLocalMedias.observe(viewLifecycleOwner) { mediaList ->
            if (!mediaList.isNullOrEmpty()) {
                if (mediaList.size >= 3) {
                    binding.llUploadPhoto.gone()
                } else {
                    binding.llUploadPhoto.visible()
                }
                attachmentsAdapter.submitList(mediaList)
                binding.rvUploadedImages.visible()
            } else {
                binding.llUploadPhoto.visible()
                attachmentsAdapter.clear()
                binding.rvUploadedImages.gone()
            }
        }
    }
}
