/*
 * Labels which backend the app talks to, for debug screens. Release builds always count as
 * production; otherwise the host in DebugPrefs.httpUrl is checked against the known API hosts and
 * one fixed test address.
 */
package com.lanlatix.alrivio.debug

import android.net.Uri
import com.lanlatix.alrivio.network.NetworkHosts
import app.settings.DebugConfig

fun getEnvName(): String {
    return if (DebugConfig.isRelease()) {
        "生产"
    } else {
        val host = Uri.parse(DebugPrefs.httpUrl).host
        if (!NetworkHosts.apiHosts.contains(host)) {
            if (host == "203.0.113.10") "测试" else "未知"
        } else "生产"
    }
}

fun isTestServer(): Boolean {
    if (DebugConfig.isRelease()) {
        return false
    }
    val httpUrl2 = DebugPrefs.httpUrl
    // Unlike getEnvName, an empty stored URL falls back to the default host instead of yielding no
    // host.
    val host2 = if (httpUrl2.isEmpty()) {
        NetworkHosts.getDefaultHost()
    } else {
        Uri.parse(httpUrl2).host
    }
    return host2 == "203.0.113.10"
}
