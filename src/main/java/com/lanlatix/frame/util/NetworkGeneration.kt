/*
 * Labels the active network: ConnectivityManager's transport flags pick wifi, cellular or
 * ethernet, and for cellular TelephonyManager's data network type picks the generation. Any
 * exception, missing service or missing active network gives "none".
 */
package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * Same as [isNetworkAvailable].
 */
fun hasNetwork(): Boolean = isNetworkAvailable()

/**
 * Kind of the active network: "wifi", "2g", "3g", "4g", "5g", "mobile" when the cellular generation
 * is unknown, or "none".
 */
@SuppressLint("MissingPermission")
fun getCurrentNetworkGeneration(): String {
    return try {
        val manager = AppUtil.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return "none"
        // No active network, or no capabilities for it, means "none".
        val caps = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return "none"
        when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellularGeneration()
            // Transports are tested in this order, so a network reporting both wifi and cellular
            // is "wifi"; ethernet gets its own label, "ethernet".
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    } catch (ignore: Exception) {
        "none"
    }
}

@SuppressLint("MissingPermission")
private fun cellularGeneration(): String {
    // A read that throws counts as unknown, which falls through to "mobile" below.
    val type = try {
        (AppUtil.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.dataNetworkType
            ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
    } catch (ignore: Exception) {
        TelephonyManager.NETWORK_TYPE_UNKNOWN
    }
    return when (type) {
        // Groups the radio types by generation; e.g. EDGE gives "2g" and HSPAP gives "3g".
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2g"
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3g"
        // IWLAN, cellular data carried over wifi, counts as "4g".
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4g"
        TelephonyManager.NETWORK_TYPE_NR -> "5g"
        else -> "mobile"
    }
}
