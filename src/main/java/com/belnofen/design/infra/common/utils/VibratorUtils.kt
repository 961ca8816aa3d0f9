/*
 * Holds one shared vibrator handle, looked up once when the object is first used, and plays short
 * one-shot vibrations through it. On API 31 and up the lookup goes through VibratorManager, and on
 * older devices through the older service. A null context or a failed lookup leaves the handle
 * null. Each trigger call checks, in order, that the handle exists, that the hardware can vibrate
 * and, on API 31 and up only, that the VIBRATE permission is granted. It logs whichever check
 * stopped it and catches any Exception, so callers never see one.
 */
package com.belnofen.design.infra.common.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.os.VibrationEffect
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.log.TILog

object VibratorUtils {


    /**
     * Stays null when no context was available or the lookup threw, and then every trigger only
     * logs and returns.
     */
    private var vibrator: Vibrator? = null

    init {
        // 兼容 Android 12 及以下
        try {
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (App.get_context()?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                App.get_context()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
            TILog.d("VoiceRecordHelper", "Vibrator initialized: ${vibrator != null}")
        } catch (e: Exception) {
            TILog.e("VoiceRecordHelper", "Failed to initialize vibrator", e)
        }
    }


    // 安全地触发震动
    fun triggerVibrationFeedback(duration: Long = 100L) {
        TILog.d("VoiceRecordHelper-----------------触发震动反馈")
        try {
            vibrator?.let { vib ->
                if (vib.hasVibrator()) {
                    // 兼容 Android 12 以上的震动 API
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The duration is in milliseconds: the default 100 gives a 100 ms pulse at
                        // the device's default strength.
                        if (App.get_context()?.checkSelfPermission(Manifest.permission.VIBRATE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            vib.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
                            TILog.d("VoiceRecordHelper-----------------触发震动1")
                        } else {
                            TILog.d("VoiceRecordHelper-----------------缺少震动权限")
                        }
                    } else {
                        // Below API 31 the permission check is skipped and the deprecated
                        // millisecond overload is used.
                        @Suppress("DEPRECATION")
                        vib.vibrate(duration)
                        TILog.d("VoiceRecordHelper-----------------触发震动2")
                    }
                } else {
                    TILog.d("VoiceRecordHelper-----------------设备不支持震动")
                }
            } ?: TILog.d("VoiceRecordHelper-----------------vibrator 为 null")
        } catch (e: Exception) {
            TILog.e("VoiceRecordHelper", "震动反馈异常", e)
        }
    }
}
