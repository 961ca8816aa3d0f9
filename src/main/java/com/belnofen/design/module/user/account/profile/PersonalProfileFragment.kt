/*
 * Lets the user edit their own profile: avatar, nickname, signature, sex, birthday and address.
 * onViewCreated runs initView, then initListener, then subData, which fills the widgets from the
 * view model's userInfo. Every edit, whether typed or picked in a popup, is written into the
 * object returned by viewModel.getEditInfo(), and pickers also update their row's right-hand text.
 * A picked avatar is held in viewModel.selectedLocalMedia, and the save button hands off to
 * viewModel.checkAndUploadLocalImg().
 */
package com.belnofen.design.module.user.account.profile

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.belnofen.design.OneDesignApplication
import com.belnofen.design.R
import com.belnofen.design.databinding.FragmentPersonalProfileBinding
import com.belnofen.design.deps.pic_selector.PicSelectorUtils
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.Province
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.utils.TimeUtils
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.ui.dialog.PickerAddressPopup
import com.belnofen.design.ui.dialog.PickerDatePopup

class PersonalProfileFragment : TIBaseVBFragment<FragmentPersonalProfileBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so the edit state lasts as long as the
     * fragment does.
     */
    override val viewModel: PersonalProfileViewModel by viewModels<PersonalProfileViewModel>()

    private fun checkPermission() {
        activity?.let {
            RequestPermission.requestPermission(
                it, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && it.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    READ_MEDIA_IMAGES
                } else {
                    READ_EXTERNAL_STORAGE
                }, {
                    goPictureSelector()
                }, {
                    showToast("需要相关权限才能选择图片，请确保授权后再次使用")
                })
        }
    }

    private fun goPictureSelector() {
        activity?.also {
            PicSelectorUtils.choosePhotoOriginal(it, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first selected item is used. A null or empty result shows a toast
                    // and leaves the current avatar unchanged.
                    val localMedia = result?.firstOrNull()
                    if (localMedia == null) {
                        showToast("未获取到选择图片")
                    } else {
                        // The chosen media is kept on the view model, and the preview is loaded
                        // from its realPath. If realPath is null, the media is stored but no
                        // preview is shown.
                        viewModel.selectedLocalMedia = localMedia
                        localMedia.realPath?.let { p ->
                            ImageLoadUtil.loadImage(it, p, binding.rivUserAvatar)
                        }
                    }
                }

                override fun onCancel() {

                }
            })
        }


    }

    private fun initListener() {
        binding.ivBack.clickNoRepeat {
            activity?.finish()
        }
        binding.rivUserAvatar.clickNoRepeat {
            touchViewHideKeyBoard(binding.etNickName)
            checkPermission()
        }
        binding.etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(edit: Editable?) {
                val nickName = edit.toString()
                viewModel.getEditInfo().nickname = nickName
            }
        })
        // Lets the multi-line signature box scroll its own text inside the outer scroll view. The
        // parent is blocked from intercepting on DOWN, and on MOVE only while the box can still
        // scroll up or down. The block is released on UP.
        binding.etSignature.setOnTouchListener { v, event ->
            val scrollContent = binding.scrollContent
            // This runs before the when, so events it doesn't match, such as ACTION_CANCEL, leave
            // interception blocked.
            scrollContent.requestDisallowInterceptTouchEvent(true)
            val canScrollUp = v.canScrollVertically(-1)
            val canScrollDown = v.canScrollVertically(1)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    scrollContent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (canScrollUp || canScrollDown) {
                        scrollContent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        scrollContent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    scrollContent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still gets its normal
            // touch handling.
            false
        }
        binding.etSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(edit: Editable?) {
                val signature = edit.toString()
                viewModel.getEditInfo().signature = signature
            }
        })
        binding.slSex.clickNoRepeat {
            touchViewHideKeyBoard(binding.etNickName)
            showSelectedSexDialog()
        }
        binding.slBirthday.clickNoRepeat {
            touchViewHideKeyBoard(binding.etNickName)
            showSelectedBirthDayDialog()
        }
        binding.slAddress.clickNoRepeat {
            touchViewHideKeyBoard(binding.etNickName)
            // The view model is called here with true and a callback that opens the address picker
            // with the returned provinces. At startup initView calls the same method with no
            // arguments.
            viewModel.cityTreeList(true) { showSelectedAreaDialog(it) }
        }
        binding.tvSaveChange.clickNoRepeat {
            viewModel.checkAndUploadLocalImg()
        }

    }

    private fun initView() {
        val statusBarBackgroundHeight = statusBarHeight()
        // Only when a status bar height is known does the title bar get it as top padding, with
        // its height grown to match. For example, if dp2px(41) gives 123 and the status bar is 72,
        // the height becomes 195.
        if (statusBarBackgroundHeight > 0) {
            binding.clTitle.setPadding(0, statusBarBackgroundHeight, 0, 0)
            binding.clTitle.layoutParams.height =
                dp2px(41) + statusBarBackgroundHeight
        }
        viewModel.cityTreeList()

    }

    private fun showSelectedAreaDialog(data: ArrayList<Province>) {
        val activity = activity ?: return
        // An empty province list opens no dialog.
        if (data.isEmpty()) return
        // 1.创建对象
        val popupView = PickerAddressPopup.create(requireContext(), "请选择地址", data,
            viewModel.getEditInfo().province, viewModel.getEditInfo().city) { province, city, county ->
            viewModel.getEditInfo().province = province.areaName
            // The county is ignored. With no city, the row shows the province followed by a
            // trailing space, and the stored city is empty.
            val cityName = city?.areaName ?: ""
            viewModel.getEditInfo().city = cityName
            binding.slAddress.setRightText("${province.areaName} $cityName")
        }
        // The builder is used only to produce a configured popupInfo, which is then assigned to
        // the popup created above rather than shown through the builder.
        val builder = XPopup.Builder(context)
        val info = builder.popupInfo
        info.hostLifecycle = activity.lifecycle
        builder.hasBlurBg(true)
        info.enableDrag = false
        builder.isDestroyOnDismiss(true)
        info.isRequestFocus = false
        info.navigationBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.color_transparent
        )
        popupView.popupInfo = info
        popupView.show()
    }

    private fun showSelectedBirthDayDialog() {
        val activity = activity ?: return
        // 1.创建对象
        val popupView = PickerDatePopup.create(requireContext()) { millis ->
            if (millis > 0) {
                val birthday = TimeUtils.millis2String(millis, TimeUtils.YMD_PATTERN)
                viewModel.getEditInfo().birthday = birthday
                binding.slBirthday.setRightText(birthday)
            }
        }
        val builder = XPopup.Builder(context)
        val info = builder.popupInfo
        info.hostLifecycle = activity.lifecycle
        builder.hasBlurBg(true)
        info.enableDrag = false
        builder.isDestroyOnDismiss(true)
        info.isRequestFocus = false
        // Unlike the address dialog, this one sets hasNavigationBar(false) and a different
        // navigation bar color.
        builder.hasNavigationBar(false)
        info.navigationBarColor = ContextCompat.getColor(
            requireContext(),
            com.belnofen.design.infra.base.ui.R.color.color_27292B
        )
        popupView.popupInfo = info
        popupView.show()
    }

    private fun showSelectedSexDialog() {
        if (activity == null) return
        // These labels are what the picker shows. The chosen label is turned back into a sex value
        // by viewModel.getSex, and the index is unused.
        val sexList = arrayListOf<String>().apply {
            add("未知")
            add("男")
            add("女")
            add("保密")
        }
        showPickerOptionDialog(
            "选择性别", sexList, viewModel.getSexStr(viewModel.getEditInfo().sex)
        ) {
            index, item -> viewModel.getEditInfo().sex = viewModel.getSex(item)
            binding.slSex.setRightText(item)
        }
    }

    private fun subData() {
        // Each emission overwrites every field on screen, including ones the user may already have
        // edited.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            ImageLoadUtil.loadImage(OneDesignApplication.instance, it.avatar, binding.rivUserAvatar, R.drawable.bg_default_placeholder)
            // setText fires the TextWatchers added in initListener, so the loaded nickname and
            // signature are also copied into the edit info.
            binding.etNickName.setText(it.nickname)
            binding.etSignature.setText(it.signature)
            binding.slSex.setRightText(viewModel.getSexStr(it.sex))
            binding.slBirthday.setRightText(it.birthday)
            binding.slAddress.setRightText("${it.province} ${it.city}")
        }
    }

    /**
     * initListener must run before subData so that the observer's setText calls reach the watchers
     * and seed the edit info.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
        subData()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPersonalProfileBinding {
        // Inflated without attaching to the container. The base class is expected to attach the
        // returned root view.
        return FragmentPersonalProfileBinding.inflate(layoutInflater, container, false)
    }
}
