/*
 * Wraps the XXPermissions library so callers can ask for runtime permissions after an explanatory
 * dialog. Each public entry point first checks whether the permissions are already granted, and if
 * so reports success with true. Otherwise it reads a cached "don't ask again" flag from CacheUtil
 * and picks a dialog flow: one leads to the system request, the other opens the permission
 * settings screen through startPermissionActivity. Dialog text comes from two lookup tables keyed
 * by a permission string or by Arrays.toString of a permission array, and the same key is used to
 * write and read the cached flag. A success reached after asking passes false to the caller's
 * onSuccess.
 */
package com.belnofen.design.infra.permissions

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.belnofen.design.R
import com.belnofen.design.infra.base.ui.components.dialog.PermissionHintDialog
import com.belnofen.design.infra.base.ui.popup.AlertPopup
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.storage.mmkv.CacheUtil
import java.util.Arrays

object RequestPermission {

    /**
     * Returns the localized reason for a permission key, or null when the key matches no case; the
     * dialog helpers then skip or fail. A group key matches only when the caller's array gives
     * exactly the same Arrays.toString text, so element order matters: [COARSE, FINE] matches the
     * location entry but [FINE, COARSE] falls to else.
     */
    private fun getRequestPermissionDes(permission: String?): String? {
        val context: Context = App.getContext()
        return when (permission) {
            Permission.CAMERA -> context.getString(R.string.request_camera_reason)
            Permission.RECORD_AUDIO -> context.getString(R.string.request_audio_record_reason)
            Permission.REQUEST_INSTALL_PACKAGES -> context.getString(R.string.permission_request_install_packages)
            Permission.READ_MEDIA_IMAGES -> context.getString(R.string.request_read_media_images_reason)
            Permission.READ_MEDIA_VIDEO -> context.getString(R.string.request_read_media_video_reason)
            Permission.READ_EXTERNAL_STORAGE -> context.getString(R.string.request_read_external_storage_reason)
            Permission.WRITE_EXTERNAL_STORAGE -> context.getString(R.string.request_write_external_storage_reason)
            Permission.POST_NOTIFICATIONS -> context.getString(R.string.request_notifications_reason)
            // Arrays.toString gives the bracketed, comma-separated form, so these keys can never
            // clash with a single permission name. Several groups share the READ_EXTERNAL_STORAGE
            // text.
            Arrays.toString(Permission.Group.STORAGE) -> context.getString(R.string.request_read_external_storage_reason)
            Arrays.toString(
                arrayOf(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_AUDIO)
            ) -> context.getString(R.string.request_read_external_storage_reason)
            Arrays.toString(
                arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            ) -> context.getString(R.string.request_location_reason)
            else -> null
        }
    }

    /**
     * Uses the same key set as getRequestPermissionDes but returns the dialog title. The two
     * tables must stay in step, because every dialog helper stops when either lookup is null or
     * empty.
     */
    private fun getRequestPermissionTitle(permission: String?): String? {
        val context: Context = App.getContext()
        return when (permission) {
            Permission.CAMERA -> context.getString(R.string.request_camera)
            Permission.RECORD_AUDIO -> context.getString(R.string.request_audio_record)
            Permission.REQUEST_INSTALL_PACKAGES -> context.getString(R.string.permission_request_install_packages)
            Permission.READ_MEDIA_IMAGES -> context.getString(R.string.request_read_media_images)
            Permission.READ_MEDIA_VIDEO -> context.getString(R.string.request_read_media_video)
            Permission.READ_EXTERNAL_STORAGE -> context.getString(R.string.request_read_external_storage)
            Permission.WRITE_EXTERNAL_STORAGE -> context.getString(R.string.request_write_external_storage)
            Permission.POST_NOTIFICATIONS -> context.getString(R.string.request_notifications)
            Arrays.toString(Permission.Group.STORAGE) -> context.getString(R.string.request_read_external_storage)
            Arrays.toString(
                arrayOf(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_AUDIO)
            ) -> context.getString(R.string.request_read_external_storage)
            Arrays.toString(
                arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            ) -> context.getString(R.string.request_location)
            else -> null
        }
    }

    /**
     * 申请权限组,适用于一组权限共同获取功能的场景,只要一个权限禁止，就全部禁止申请，只有全部获取了才算获取了权限
     *
     * @param permissions 权限列表,拥有同一个权限描述的权限
     */
    private fun requestPermissionGroup(
        activity: Activity,
        permissions: Array<String>,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)? = null
    ) {
        // Treats the array as one unit: the caller's success runs only when every member is
        // granted.
        XXPermissions(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissionGroup: MutableList<String>, doNotAskAgain: Boolean) {
                    // The "don't ask again" flag is stored under the same Arrays.toString key that
                    // requestPermissions reads back. onFail is called either way.
                    if (doNotAskAgain) {
                        //记录不再询问
                        CacheUtil.setIsPermissionNotAskAgain(Arrays.toString(permissions), true)
                    }
                    onFail?.invoke()
                }

                override fun onGranted(
                    grantedPermissions: MutableList<String>,
                    allGranted: Boolean,
                ) {
                    // allGranted is false when some of the array were granted but not all, and
                    // that case is reported as failure.
                    if (allGranted) {
                        onSuccess.invoke()
                    } else {
                        onFail?.invoke()
                    }
                }
            })
    }

    /**
     * 申请一个单独权限
     *
     * @param permission 单个权限
     */
    private fun requestSinglePermission(
        activity: Activity,
        permission: String,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)? = null
    ) {
        // Exceptions thrown while setting up or launching the request are printed instead of
        // reaching the caller, and neither callback runs in that case.
        runCatching {
            XXPermissions(activity).permission(permission)
                .request(object : OnPermissionCallback {
                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        if (doNotAskAgain) {
                            //记录不再询问
                            CacheUtil.setIsPermissionNotAskAgain(permission, true)
                        }
                        onFail?.invoke()
                    }

                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean,
                    ) {
                        if (allGranted) {
                            onSuccess.invoke()
                        }
                    }
                })
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Shows the explanation dialog and runs the system request for one permission on confirm;
     * cancel maps to onFail. When either text is missing for the permission, it returns without
     * showing anything or calling either callback.
     */
    private fun showDialogForNormalRequestPermission(
        activity: Activity,
        permission: String,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)?
    ) {
        val title = getRequestPermissionTitle(permission)
        val des = getRequestPermissionDes(permission)
        if (title.isNullOrEmpty() || des.isNullOrEmpty()) {
            return
        }
        showPermissionDialog(
            activity, title, des,
            {
                requestSinglePermission(activity, permission, onSuccess, onFail)
            },
            {
                onFail?.invoke()
            }
        )
    }

    private fun showDialogForNormalRequestPermissions(
        activity: Activity,
        permissions: Array<String>,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)?
    ) {
        // The group key is the array's Arrays.toString text, matching the group cases in the
        // lookup tables.
        val title = getRequestPermissionTitle(Arrays.toString(permissions))
        val des = getRequestPermissionDes(Arrays.toString(permissions))
        if (title.isNullOrEmpty() || des.isNullOrEmpty()) {
            // A group with no registered text is reported as a failure to the caller.
            onFail?.invoke()
            return
        }
        showPermissionDialog(
            activity, title, des,
            {
                requestPermissionGroup(activity, permissions, onSuccess, onFail)
            },
            {
                onFail?.invoke()
            }
        )
    }

    /**
     * Used once the cached flag says the user chose "don't ask again", so confirm opens the
     * permission settings screen rather than the system prompt. onSuccess runs from the callback
     * passed to startPermissionActivity.
     */
    private fun showDialogForNotAskAgainPermission(
        activity: Activity,
        permission: String,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)?
    ) {
        val title = getRequestPermissionTitle(permission)
        val des = getRequestPermissionDes(permission)
        if (title.isNullOrEmpty() || des.isNullOrEmpty()) {
            return
        }
        showPermissionDialog(
            activity, title, des,
            {
                XXPermissions.startPermissionActivity(activity, permission, {
                    onSuccess.invoke()
                })
            },
            {
                onFail?.invoke()
            }
        )
    }

    /**
     * Group form of the settings flow; the array is passed whole to startPermissionActivity.
     */
    private fun showDialogForNotAskAgainPermissions(
        activity: Activity,
        permissions: Array<String>,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)?
    ) {
        // Uses the same Arrays.toString key as requestPermissions used to read the cached flag.
        val title = getRequestPermissionTitle(Arrays.toString(permissions))
        val des = getRequestPermissionDes(Arrays.toString(permissions))
        if (title.isNullOrEmpty() || des.isNullOrEmpty()) {
            onFail?.invoke()
            return

        }
        showPermissionDialog(
            activity, title, des,
            {
                XXPermissions.startPermissionActivity(activity, permissions, {
                    onSuccess.invoke()
                })
            },
            {
                onFail?.invoke()
            }
        )
    }

    /**
     * Shows the hint dialog and starts the system request at once, so the reason stays visible
     * behind the system prompt. The dialog is dismissed when the request reports success or
     * failure.
     */
    private fun showHintDialogForNormalRequestPermission(
        activity: Activity,
        permission: String,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)?
    ) {
        val title = getRequestPermissionTitle(permission)
        val des = getRequestPermissionDes(permission)
        if (title.isNullOrEmpty() || des.isNullOrEmpty()) {
            return
        }
        val hintDialog = PermissionHintDialog.Builder(activity)
            .setTitle(title)
            .setMessage(des)
            .build()
        // These activity-state checks avoid showing or dismissing a window on an activity that is
        // finishing or already destroyed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            hintDialog.show()
        }
        requestSinglePermission(activity, permission, {
            if (!activity.isDestroyed && !activity.isFinishing) {
                hintDialog.dismiss()
            }
            onSuccess.invoke()
        }, {
            if (!activity.isDestroyed && !activity.isFinishing) {
                hintDialog.dismiss()
            }
            onFail?.invoke()
        })
    }

    /**
     * Same flow as showHintDialogForNormalRequestPermission, but the hint dialog is shown and
     * dismissed without checking the activity state.
     */
    private fun showHintDialogForNotAskAgainPermission(
        activity: Activity,
        permission: String,
        onSuccess: () -> Unit,
        onFail: (() -> Unit)?
    ) {
        val title = getRequestPermissionTitle(permission)
        val des = getRequestPermissionDes(permission)
        if (title.isNullOrEmpty() || des.isNullOrEmpty()) {
            return
        }
        val hintDialog = PermissionHintDialog.Builder(activity)
            .setTitle(title)
            .setMessage(des)
            .build()
        hintDialog.show()
        requestSinglePermission(activity, permission, {
            hintDialog.dismiss()
            onSuccess.invoke()
        }, {
            hintDialog.dismiss()
            onFail?.invoke()
        })
    }

    /**
     * 显示权限申请的弹窗
     *
     * @param context 上下文
     * @param title 弹窗标题
     * @param message 弹窗内容
     * @param onConfirm 点击确认按钮的回调
     * @param onCancel 点击"取消"按钮的回调
     */
    private fun showPermissionDialog(
        context: Context,
        title: String,
        message: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        // The builder does not create the popup; its settings reach alertPopup only through the
        // popupInfo assigned below.
        val builder = XPopup.Builder(context)
        builder.isDestroyOnDismiss(true)
        val alertPopup: BasePopupView = AlertPopup
            .create(context) { confirmed: Boolean ->
                if (confirmed) {
                    onConfirm()
                } else {
                    onCancel()
                }
            }
            .title(title)
            .content(message)
            .cancelText(ContextCompat.getString(context, R.string.common_cancel))
            .confirmText(ContextCompat.getString(context, R.string.go_to_settings))
            .showCancel(true)
        val popupInfo: PopupInfo = builder.popupInfo
        // Touches outside the dialog do not dismiss it.
        popupInfo.isDismissOnTouchOutside = false
        builder.hasShadowBg(false)
        popupInfo.shadowBgColor =
            ContextCompat.getColor(context, com.belnofen.design.infra.base.ui.R.color.color_transparent).toInt()
        // Assigning popupInfo replaces whatever PopupInfo the popup got from create, so the
        // settings above take effect.
        alertPopup.popupInfo = popupInfo
        alertPopup.show()
    }

    /**
     * 检查是否有权限
     *
     * @param permissions 需要检查的权限
     *
     * @return 是否有权限
     */
    fun checkPermission(context: Context, permissions: Array<String>?): Boolean {
        // For an array, XXPermissions.isGranted is true only when every listed permission is
        // granted.
        return XXPermissions.isGranted(context, permissions)
    }

    /**
     * Calls onSuccess(true) straight away when already granted, with no dialog. Otherwise
     * onSuccess(false) runs only after the user confirms and the permission is then granted.
     */
    fun requestPermission(
        activity: Activity,
        permission: String,
        onSuccess: (present: Boolean) -> Unit,
        onFail: (() -> Unit)? = null,
    ) {
        if (checkPermission(
                activity,
                arrayOf(permission)
            )
        ) {
            onSuccess.invoke(true)
        } else {
            // The flag is keyed by the bare permission string, as written by
            // requestSinglePermission.
            if (CacheUtil.getIsPermissionNotAskAgain(permission)) {
                showDialogForNotAskAgainPermission(activity, permission,
                    { onSuccess.invoke(false) }, onFail)
            } else {
                showDialogForNormalRequestPermission(activity, permission,
                    { onSuccess.invoke(false) }, onFail)
            }
        }
    }

    /**
     * Returns only the current grant state. When it returns false it starts the same dialog flow
     * with no-op callbacks, so the outcome of that request is never reported, and the caller must
     * check again later.
     */
    fun requestPermissionSync(
        activity: Activity,
        permission: String,
    ): Boolean {
        if (checkPermission(
                activity,
                arrayOf(permission)
            )
        ) {
            return true
        } else {
            if (CacheUtil.getIsPermissionNotAskAgain(permission)) {
                showDialogForNotAskAgainPermission(activity, permission, { }, null)
            } else {
                showDialogForNormalRequestPermission(activity, permission, { }, null)
            }
            return false
        }

    }

    /**
     * Differs from requestPermission only in the normal path: the hint dialog appears alongside
     * the system prompt instead of a confirm dialog shown first. The "don't ask again" path opens
     * the same settings dialog.
     */
    fun requestPermissionWithBgHint(
        context: Activity,
        permission: String,
        onSuccess: (present: Boolean) -> Unit,
        onFail: (() -> Unit)? = null
    ) {
        if (checkPermission(
                context,
                arrayOf(permission)
            )
        ) {
            onSuccess.invoke(true)
        } else {
            if (CacheUtil.getIsPermissionNotAskAgain(permission)) {
                showDialogForNotAskAgainPermission(context, permission,
                    { onSuccess.invoke(false) }, onFail)
            } else {
                showHintDialogForNormalRequestPermission(
                    context,
                    permission,
                    { onSuccess.invoke(false) },
                    onFail
                )
            }
        }
    }

    /**
     * Treats the whole array as one permission. For example, arrayOf(ACCESS_COARSE_LOCATION,
     * ACCESS_FINE_LOCATION) gives the key "[android.permission.ACCESS_COARSE_LOCATION,
     * android.permission.ACCESS_FINE_LOCATION]", which matches the location entries in both lookup
     * tables.
     */
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        onSuccess: (present: Boolean) -> Unit,
        onFail: (() -> Unit)? = null
    ) {
        if (checkPermission(
                activity,
                permissions
            )
        ) {
            onSuccess.invoke(true)
        } else {
            // This reads back the flag that requestPermissionGroup stored under the same
            // Arrays.toString key after a "don't ask again" denial.
            if (CacheUtil.getIsPermissionNotAskAgain(Arrays.toString(permissions))) {
                showDialogForNotAskAgainPermissions(activity, permissions,
                    { onSuccess.invoke(false) }, onFail)
            } else {
                showDialogForNormalRequestPermissions(activity, permissions,
                    { onSuccess.invoke(false) }, onFail)
            }
        }
    }
}
