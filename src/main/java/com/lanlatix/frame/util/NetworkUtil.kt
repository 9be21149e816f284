/*
 * Read-only queries of the connectivity and telephony services; a missing service or any exception
 * gives false or an empty string.
 */
package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * 当前是否有可用网络: true when the active network has internet capability.
 */
@SuppressLint("MissingPermission")
fun isNetworkAvailable(): Boolean {
    return try {
        val manager = AppUtil.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val network = manager.activeNetwork ?: return false
        // Null capabilities compare unequal to true, so they give false.
        manager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    } catch (ignore: Exception) {
        false
    }
}

/**
 * MCC+MNC of the registered network, e.g. "310260"; "" when there is none.
 */
fun getNetworkOperator(): String {
    var operator = ""
    try {
        val manager = AppUtil.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        manager?.networkOperator?.let { operator = it }
    } catch (ignore: Exception) {
    }
    // Stays "" when the manager or its operator is null or the read throws.
    return operator
}
