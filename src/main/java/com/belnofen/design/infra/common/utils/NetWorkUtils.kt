/*
 * Each call reads the system state afresh and nothing is cached; a missing ConnectivityManager
 * reads as no network.
 */
package com.belnofen.design.infra.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.NetworkInterface

/** Network state: is it up, which kind, and the device's own IPv4 address. */
object NetWorkUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE". */
    @JvmStatic
    fun strNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
        // The checks run in order, so a network with both Wi-Fi and cellular transports reports
        // WIFI.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /** The first non-loopback IPv4 address of the device, or null. */
    @JvmStatic
    fun getMobileIpAddress(): String? {
        return try {
            // Addresses are searched in the order the interfaces are listed, so the result may
            // come from Wi-Fi, cellular or another interface; a null enumeration reads as empty
            // and a socket error yields null.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
                ?.hostAddress
        } catch (e: Exception) {
            null
        }
    }
}
