/*
 * Provides device information from a companion object: build identifiers, a display name, a rough
 * performance tier and a 64-bit check. Brand, manufacturer and the 64-bit result are cached in
 * companion fields after the first call and kept for the life of the process.
 * getUserFriendlyDeviceName prefers the user-set device name. It falls back to getDeviceName,
 * which itself falls back to Build.PRODUCT.
 */
package com.belnofen.design.infra.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

class DeviceUtils {

    companion object {

        private var manufacturer: String? = null
        private var deviceModel: String? = null
        private var deviceBrand: String? = null
        private var is64BitImpl: Boolean? = null

        // 获取设备型号
        fun getDeviceModel(): String {
            // Unlike brand and manufacturer, the model is read from Build on every call and is not
            // cached.
            return Build.MODEL ?: "Unknown"
        }

        // 获取设备品牌
        fun getDeviceBrand(): String? {
            // The brand is read once into the cache. If Build.BRAND is null, "Unknown" is stored,
            // so later calls skip both checks.
            if (deviceBrand == null) {
                deviceBrand = Build.BRAND
            }
            if (deviceBrand == null) {
                deviceBrand = "Unknown"
            }
            return deviceBrand
        }

        // 获取手机厂商
        fun getManufacturer(): String? {
            if (manufacturer == null) {
                manufacturer = Build.MANUFACTURER
            }
            if (manufacturer == null) {
                manufacturer = "Unknown"
            }
            return manufacturer
        }

        /**
         * 获取蓝牙设备名称
         */
        fun getDeviceName(): String {
            // On API 30 (R) and below, the Bluetooth adapter name is used when an adapter exists
            // and its name is non-empty. Newer versions return Build.PRODUCT.
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                val ba = BluetoothAdapter.getDefaultAdapter()
                if (ba == null || TextUtils.isEmpty(ba.name)) {
                    Build.PRODUCT
                } else {
                    ba.name
                }
            } else {
                Build.PRODUCT
            }
        }

        /**
         * 获取友好的设备名称
         */
        fun getUserFriendlyDeviceName(context: Context): String {
            return (try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // The global "device_name" setting is read only from API 25. A null or empty
                    // value, or any exception while reading it, yields null, so the elvis falls
                    // back to getDeviceName.
                    val deviceName: String? = Settings.Global.getString(context.contentResolver, "device_name")
                    if ((deviceName?.length ?: 0) > 0) deviceName else null
                } else null
            } catch (e: Exception) {
                null
            }) ?: getDeviceName()
        }

        /**
         * 设备性能等级
         */
        enum class DevicePerformance {
            HIGH, // 高端设备
            MEDIUM, // 中端设备
            LOW // 低端设备
        }

        /**
         * 获取设备性能等级
         */
        fun getDevicePerformanceLevel(activity: Activity?): DevicePerformance {
            // 获取CPU核心数
            val processors = Runtime.getRuntime().availableProcessors()

            // 获取应用可用内存上限（MB）
            var totalMemory = 0L
            // memoryClass is the per-app heap limit in megabytes. With a null activity,
            // totalMemory stays 0 and the result is always LOW.
            if (activity != null) {
                val activityManager =
                    activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                totalMemory = activityManager.memoryClass.toLong()
            }

            // 根据CPU核心数和内存大小判断设备性能等级
            return if (processors >= 8 && totalMemory >= 512) {
                // Both thresholds of a tier must hold. For example, 8 cores with 512 MB gives
                // HIGH, 8 cores with 256 MB gives MEDIUM, and 4 cores with 128 MB gives LOW.
                DevicePerformance.HIGH
            } else if (processors >= 4 && totalMemory >= 256) {
                DevicePerformance.MEDIUM
            } else {
                DevicePerformance.LOW
            }
        }

        /**
         * 系统版本是否是64位系统
         */
        fun is64BitImpl(): Boolean? {
            try {
                // A cached result, including a stored false, is returned without reflection.
                if (is64BitImpl != null) {
                    return is64BitImpl
                }
                // 获取VMRuntime类
                val vmRuntimeClass = Class.forName("dalvik.system.VMRuntime")
                // 获取getRuntime()方法
                val getRuntimeMethod = vmRuntimeClass.getDeclaredMethod("getRuntime") ?: return false
                // 调用getRuntime()方法获取VMRuntime对象
                val vmRuntimeObject = getRuntimeMethod.invoke(null) ?: return false
                // 获取is64Bit()方法
                val is64BitMethod = vmRuntimeClass.getDeclaredMethod("is64Bit") ?: return false
                // 调用is64Bit()方法判断位数
                val is64Bit = is64BitMethod.invoke(vmRuntimeObject)
                // If the call returns anything other than a Boolean, nothing is cached and null is
                // returned, so the next call tries again.
                if (is64Bit is Boolean) {
                    is64BitImpl = is64Bit
                }
            } catch (e: Throwable) {
                // Any throwable, such as a missing class or method, caches false. Later calls then
                // return false without retrying.
                is64BitImpl = false
                e.printStackTrace()
            }
            return is64BitImpl
        }
    }
}
