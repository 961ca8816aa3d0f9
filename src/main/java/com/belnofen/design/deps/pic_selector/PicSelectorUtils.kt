/*
 * Opens the PictureSelector gallery or camera with one shared colour scheme, Glide-backed
 * thumbnails and optional crop and compress engines, and hands the picked media to an
 * OnResultCallbackListener or an ActivityResultLauncher. Each public entry point builds a new
 * selector chain from the given Context and keeps no state between calls. Gallery entry points
 * apply getSelectorStyle, while the camera-only entry points use the library's default look.
 * choosePhotoOriginal is the only entry point that installs a permission interceptor: while camera
 * permission is missing, that interceptor takes over camera requests, asks for the permission
 * itself and then runs takePhotoNotCrop in place of the gallery. savePhoto is separate from the
 * selector and writes a downloaded bitmap to the system album.
 */
package com.belnofen.design.deps.pic_selector

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.ToastUtils
import com.belnofen.design.R
import com.belnofen.design.infra.base.ui.helper.ActivityStackManager
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.AppDir
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.glide.listener.OnDownloadPicListener
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.permissions.RequestPermission
import com.belnofen.design.infra.permissions.saveToAlbumWithAutoRequestPermission
import unnamed.ImageFileCropEngine

object PicSelectorUtils {
    /**
     * Builds a new style object on every call, resolving each colour through the given context,
     * and attaches the title bar, bottom bar and main sub-styles only at the end. Every gallery
     * entry point calls it, so changing a colour here changes every gallery screen at once.
     */
    private fun getSelectorStyle(context: Context): PictureSelectorStyle {
        val selectorStyle = PictureSelectorStyle()
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.setTitleBackgroundColor(
            ContextCompat.getColor(
                context, com.belnofen.design.infra.base.ui.R.color.color_FF7E00
            )
        )
        val bottomBarStyle = BottomNavBarStyle()
        bottomBarStyle.setBottomPreviewNormalTextColor(
            ContextCompat.getColor(
                context, com.belnofen.design.infra.base.ui.R.color.color_B4B4B4
            )
        )
        bottomBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(
                context, com.belnofen.design.infra.base.ui.R.color.color_FF7E00
            )
        )
        bottomBarStyle.setBottomNarBarBackgroundColor(
            ContextCompat.getColor(
                context, com.belnofen.design.infra.base.ui.R.color.color_1C1D18
            )
        )
        bottomBarStyle.setBottomPreviewNarBarBackgroundColor(
            ContextCompat.getColor(
                context, com.belnofen.design.infra.base.ui.R.color.color_1C1D18
            )
        )
        // Drawable behind the selected-count badge in the bottom bar.
        bottomBarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected)
        bottomBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context, com.belnofen.design.infra.base.ui.R.color.color_B4B4B4))
        bottomBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context, com.belnofen.design.infra.base.ui.R.color.color_B4B4B4))
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(context, com.belnofen.design.infra.base.ui.R.color.color_FF7E00))
        selectMainStyle.setNavigationBarColor(
            ContextCompat.getColor(
                context, com.luck.picture.lib.R.color.ps_color_white
            )
        )
        // Turns on number-style selection markers in the grid and in preview; they are drawn with
        // the selector drawables set further down.
        selectMainStyle.setSelectNumberStyle(true)
        selectMainStyle.setPreviewSelectNumberStyle(true)
        selectMainStyle.setSelectBackground(R.drawable.ps_demo_blue_num_selector)
        selectMainStyle.setMainListBackgroundColor(
            ContextCompat.getColor(
                context, com.luck.picture.lib.R.color.ps_color_white
            )
        )
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_preview_blue_num_selector)
        selectMainStyle.setSelectNormalTextColor(
            ContextCompat.getColor(
                context, com.luck.picture.lib.R.color.ps_color_9b
            )
        )
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, com.belnofen.design.infra.base.ui.R.color.color_FF7E00))
        // Label of the confirm button, taken from the library's own string resources.
        selectMainStyle.setSelectText(com.luck.picture.lib.R.string.ps_completed)
        selectorStyle.setTitleBarStyle(titleBarStyle)
        selectorStyle.setBottomBarStyle(bottomBarStyle)
        selectorStyle.setSelectMainStyle(selectMainStyle)

        return selectorStyle
    }

    /**
     * 选择照片 包含裁剪
     */
    fun choosePhoto(context: Context, callback: OnResultCallbackListener<LocalMedia>) {
        // Delegates with openCameraOutputToPublicPicForQ set to false.
        choosePhoto(context, false, callback)
    }

    /**
     * The flag only reaches ImageFileCropEngine and does not affect the gallery itself. Picks one
     * image with the camera tile hidden, then runs it through the crop engine and the compress
     * engine before the callback fires.
     */
    fun choosePhoto(context: Context, openCameraOutputToPublicPicForQ: Boolean, callback: OnResultCallbackListener<LocalMedia>) {
        // 单选 或 混选模式下 单选图片时 单选图片
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)// 是否显示拍照按钮
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(
                ImageFileCropEngine(openCameraOutputToPublicPicForQ)
            )
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(callback)
    }

    fun choosePhotoOriginal(context: Context, callback: OnResultCallbackListener<LocalMedia>) {
        // Camera permission is read once, before the gallery opens, and through App.getContext
        // rather than the passed context. When it is already granted, no interceptor is installed
        // and the library handles permissions itself. When it is missing, the interceptor stays
        // installed for the whole session, even if the permission is granted later.
        val checkCameraPermission =
            RequestPermission.checkPermission(
                App.getContext(),
                arrayOf(
                    Manifest.permission.CAMERA
                )
            )

        // 单选 或 混选模式下 单选图片时 单选图片
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(true)// 是否显示拍照按钮
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            // 已有相机权限时不拦截权限请求
            .setPermissionsInterceptListener(if (checkCameraPermission) null else onPermissionsInterceptListener(context, callback))
            .forResult(callback)
    }


    /**
     * isOpenGif defaults to false, so GIFs are left out of the list unless a caller passes true.
     * Because callback comes last, a caller that relies on the default must pass callback by name
     * or as a trailing lambda.
     */
    fun choosePhotoOriginalSkipGif(
        context: Context,
        isOpenGif: Boolean = false,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // 单选 或 混选模式下 单选图片时 单选图片
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)// 是否显示拍照按钮
            .isGif(isOpenGif)
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(callback)
    }

    /**
     * No crop engine is set, so the picked image only goes through the given compress engine. With
     * the default empty mimeTypeValues, the spread passes no arguments to setQueryOnlyMimeType.
     */
    fun choosePhotoNotCrop(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        mimeTypeValues: Array<String> = arrayOf(),
        engine: CompressFileEngine = ImageFileCompressEngine(),
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)//相册列表中是否显示相机
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(engine)
            // 仅查询指定的 MIME 类型
            .setQueryOnlyMimeType(*mimeTypeValues)
            .forResult(callback)
    }

    /**
     * Same as choosePhotoNotCrop, except that the camera tile shows by default and the compress
     * engine is fixed to ImageFileCompressEngine.
     */
    fun choosePhotoNotCropCamera(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        mimeTypeValues: Array<String> = arrayOf(),
        isDisplayCamera: Boolean = true,
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(isDisplayCamera)//相册列表中是否显示相机
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            // 仅查询指定的 MIME 类型
            .setQueryOnlyMimeType(*mimeTypeValues)
            .forResult(callback)
    }

    /**
     * 选择单个图片或视频 包含裁剪
     */
    fun choosePhotoOrVideo(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        selectData: List<LocalMedia>? = null,
        isDisplayCamera: Boolean = false //相册列表中是否显示相机
    ) {
        // ofAll lists images and videos together. selectData, when given, marks those items as
        // already selected. Cropping uses ImageFileCropEngine with false.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofAll())
            .setSelectorUIStyle(getSelectorStyle(context))
            .setSelectedData(selectData)
            .isDisplayCamera(isDisplayCamera)//相册列表中是否显示相机
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            .setCropEngine(ImageFileCropEngine(false))
            .forResult(callback)
    }

    /**
     * 选择多个图片或视频
     */
    fun chooseMultiplePhotoOrVideo(
        context: Context,
        maxSelectNum: Int,
        callback: OnResultCallbackListener<LocalMedia>,
        selectData: List<LocalMedia>? = null,
        isDisplayCamera: Boolean = false //相册列表中是否显示相机
    ) {
        // Multi-select over images and videos, capped at maxSelectNum. Unlike the single-pick
        // variant, no crop engine is set.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofAll())
            .setSelectorUIStyle(getSelectorStyle(context))
            .setSelectedData(selectData)
            .isDisplayCamera(isDisplayCamera)//相册列表中是否显示相机
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setCompressEngine(ImageFileCompressEngine())
            .setMaxSelectNum(maxSelectNum)
            .forResult(callback)
    }

    /**
     * 选择多个图片 不包含裁剪
     */
    fun chooseMultiplePhotoOriginal(
        context: Context,
        maxSelectNum: Int,
        callback: OnResultCallbackListener<LocalMedia>,
        selectData: List<LocalMedia>? = null,
        isDisplayCamera: Boolean = false //相册列表中是否显示相机
    ) {
        // Image-only counterpart of chooseMultiplePhotoOrVideo, again without a crop engine.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .setSelectedData(selectData)
            .isDisplayCamera(isDisplayCamera)//相册列表中是否显示相机
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setCompressEngine(ImageFileCompressEngine())
            .setMaxSelectNum(maxSelectNum)
            .forResult(callback)
    }


    fun takePhoto(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // Opens the camera directly with no gallery, so no UI style is applied. It finishes with
        // forResultActivity, whereas takePhotoOriginal and takePhotoNotCrop finish with forResult.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine(false))
            .setCompressEngine(ImageFileCompressEngine())
            .forResultActivity(callback)
    }

    fun takePhotoOriginal(
        context: Context,
        isAroundState: Boolean = false,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        // No crop or compress engine is set, so the callback gets the photo as taken, written into
        // AppDir.imageCacheDir. isAroundState picks the front camera when true.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .isCameraAroundState(isAroundState) // 是否开启前置摄像头 默认false
            .setOutputCameraDir(AppDir.imageCacheDir())
            .forResult(callback)
    }

    fun takePhotoNotCrop(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>,
        imageFormat: String = ".jpeg",
        imageFormatForQ: String = PictureMimeType.MIME_TYPE_JPEG,
        engine: CompressFileEngine = ImageFileCompressEngine(),
    ) {
        // Takes the extension and the Q-specific format separately: the defaults pass ".jpeg" as
        // an extension and PictureMimeType.MIME_TYPE_JPEG as a MIME type. This is also the camera
        // path that the permission interceptor launches after the user grants camera access.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(engine)
            .setCameraImageFormat(imageFormat)
            .setCameraImageFormatForQ(imageFormatForQ)
            .forResult(callback)
    }

    /**
     * Downloads the image at url as a Bitmap and saves it to the album, asking for storage
     * permission if needed. The toast only shows after a successful save. A failed download does
     * nothing and gives the user no feedback.
     */
    fun savePhoto(context: FragmentActivity, url: String) {
        ImageLoadUtil.getBitmap(
            context, url,
            object : OnDownloadPicListener {
                override fun onSuccess(bitmap: Bitmap) {
                    // The name comes from the current time in milliseconds, so two saves in the
                    // same millisecond get the same file name.
                    val fileName = "${System.currentTimeMillis()}.jpg"
                    bitmap.saveToAlbumWithAutoRequestPermission(context, fileName) {
                        ToastUtils.showToast(context, "已经保存到系统相册")
                    }
                }

                override fun onFail() {}
            })
    }

    /**
     * Launcher variant of the crop-and-compress takePhoto. The result arrives as an activity
     * result on launcherResult, and the caller has to read the media out of the Intent itself.
     */
    fun takePhoto(context: Context, launcherResult: ActivityResultLauncher<Intent>) {
        PictureSelector.create(context) // 拍照
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine(false))
            .setCompressEngine(ImageFileCompressEngine())
            .forResultActivity(launcherResult)
    }

    /**
     * Launcher variant of choosePhoto(context, callback). The crop flag is fixed to false.
     */
    fun choosePhoto(
        context: Context,
        launcherResult: ActivityResultLauncher<Intent>
    ) {
        // 单选 或 混选模式下 单选图片时 单选图片
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isDisplayCamera(false)// 是否显示拍照按钮
            .setImageEngine(GlideEngine.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(ImageFileCropEngine(false))
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(launcherResult)
    }

    /**
     * The nullable cast throws ClassCastException for any context that is not an
     * AppCompatActivity, such as an application context or a ContextWrapper, and the catch turns
     * that into null.
     */
    fun requireActivity(context: Context): AppCompatActivity? {
        return try {
            context as AppCompatActivity?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds the interceptor that choosePhotoOriginal installs. It closes over the caller's
     * context and callback so that the camera photo can go to the same callback as a gallery pick.
     */
    private fun onPermissionsInterceptListener(
        context: Context,
        callback: OnResultCallbackListener<LocalMedia>
    ): OnPermissionsInterceptListener {
        return object :
            OnPermissionsInterceptListener {
            /**
             * When the request includes CAMERA, the library's call listener is never invoked,
             * because the selector is closed and replaced by a direct camera launch instead. When
             * fragment is null and CAMERA is absent, nothing happens at all and call also stays
             * uninvoked.
             */
            override fun requestPermission(
                fragment: Fragment?,
                permissionArray: Array<String>?,
                call: OnRequestPermissionListener?
            ) {
                TILog.d(
                    "PictureSelector   requestPermission:----------------${permissionArray?.toJson()}"
                )
                // 相机权限由自身申请，授权后直接拍照
                if (permissionArray != null && permissionArray.isNotEmpty() && permissionArray.contains(
                        Manifest.permission.CAMERA
                    )
                ) {
                    // The top activity is expected to be the selector's own host activity, which
                    // the camera flow finishes later. If the stack has no top activity, the
                    // request is silently dropped.
                    ActivityStackManager.topActivity?.let {
                        TILog.d("PictureSelector   checkCameraPermissionAndTakePhoto:----------------")
                        checkCameraPermissionAndTakePhoto(context, it, callback)
                    }
                } else if (fragment != null && permissionArray != null) {
                    // Non-camera requests go to the library's PermissionChecker, and its result is
                    // relayed to the library's listener with the same array.
                    PermissionChecker.getInstance().requestPermissions(
                        fragment, permissionArray,
                        object : PermissionResultCallback {
                            override fun onGranted() {
                                call?.onCall(permissionArray, true)
                            }

                            override fun onDenied() {
                                call?.onCall(permissionArray, false)
                            }
                        })
                }
            }

            /**
             * Any array containing CAMERA is judged by the camera permission alone. For example,
             * [CAMERA, RECORD_AUDIO] reports true once camera access is granted, whatever the
             * audio state. Other non-empty arrays must be fully granted, and a null or empty array
             * counts as granted.
             */
            override fun hasPermissions(
                fragment: Fragment?,
                permissionArray: Array<String>?
            ): Boolean {
                TILog.d(
                    "PictureSelector   hasPermissions:----------------${permissionArray?.toJson()}"
                )
                return if (permissionArray != null && permissionArray.isNotEmpty() && permissionArray.contains(
                        Manifest.permission.CAMERA
                    )
                ) {
                    RequestPermission.checkPermission(
                        App.getContext(),
                        arrayOf(
                            Manifest.permission.CAMERA
                        )
                    )
                } else if (permissionArray != null && permissionArray.isNotEmpty()
                ) {
                    RequestPermission.checkPermission(
                        App.getContext(),
                        permissionArray,
                    )
                } else true
            }
        }
    }

    /**
     * Does nothing when activity is null. On grant, it switches to the UI thread, launches the
     * camera with the original context and callback, and then finishes the top activity if it is
     * one of the two selector host activities. The camera launch comes before the finish, so the
     * user lands on the camera rather than on the screen that opened the gallery. On denial, only
     * a toast is shown and the callback is never called.
     */
    private fun checkCameraPermissionAndTakePhoto(
        context: Context,
        activity: Activity?,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        activity?.let {
            RequestPermission.requestPermission(
                it, Manifest.permission.CAMERA,
                { _ ->
                    it.runOnUiThread {
                        TILog.d("PictureSelector   checkCameraPermissionAndTakePhoto:----------------takePhotoOriginal")
                        // Uses the defaults: JPEG output and ImageFileCompressEngine, with no
                        // crop.
                        takePhotoNotCrop(context, callback)
                        // 关闭选择器页面，直接返回拍照结果
                        when (it) {
                            is PictureSelectorSupporterActivity -> (it as AppCompatActivity).finish()
                            is PictureSelectorTransparentActivity -> (it as AppCompatActivity).finish()
                        }
                    }
                },
                {
                    // The callback gets neither a result nor a cancel here, so a caller waiting on
                    // it receives nothing after a denial.
                    TICustomToast.showToast(
                        "需要相关权限才能拍照或录制，请确保授权后再次使用"
                    )
                }
            )
        }

    }
}
