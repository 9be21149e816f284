/*
 * Keeps a set of availability listeners and, once initNetworkMonitor has run, re-checks
 * isNetworkAvailable on every default-network gain or loss, posting the new value to the listeners
 * on the main thread only when it differs from the last value seen.
 */
package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.log2.Logger2
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Told on the main thread when the network becomes available or is lost.
 */
interface NetworkStateListener {
    fun onNetworkChanged(connected: Boolean)
}

/**
 * Copy-on-write, so listeners may be added or removed from any thread while the main thread
 * iterates; adding one twice keeps a single entry.
 */
private val networkListeners = CopyOnWriteArraySet<NetworkStateListener>()

@Volatile
private var lastConnected: Boolean? = null

fun registerNetworkListener(listener: NetworkStateListener) {
    networkListeners.add(listener)
}

fun unregisterNetworkListener(listener: NetworkStateListener) {
    networkListeners.remove(listener)
}

/**
 * Watches the default network and tells the registered listeners each time availability changes;
 * call once, when the app starts.
 */
@SuppressLint("MissingPermission")
fun initNetworkMonitor() {
    val manager = AppUtil.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
    // Seeded first so the onAvailable the system delivers at registration, when a network already
    // exists, is not reported as a change.
    lastConnected = isNetworkAvailable()
    try {
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                dispatchNetworkState()
            }

            override fun onLost(network: Network) {
                dispatchNetworkState()
            }
        })
    } catch (e: Exception) {
        Logger2.e("tag_network", "initNetworkMonitor failed", e)
    }
}

private fun dispatchNetworkState() {
    val connected = isNetworkAvailable()
    if (connected == lastConnected) {
        return
    }
    lastConnected = connected
    Handler(Looper.getMainLooper()).post {
        networkListeners.forEach { it.onNetworkChanged(connected) }
    }
}
