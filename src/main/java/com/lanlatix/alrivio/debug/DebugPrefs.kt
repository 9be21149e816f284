/*
 * Stores debug-menu settings in the private "pref_debug" SharedPreferences file: the HTTP, socket
 * and game socket endpoint URLs, two web-related strings and three feature switches. Each setting
 * pairs a private PrefDelegate, which holds its key and default, with a public var that delegates
 * to it. Reading or assigning one of these vars therefore goes through the store.
 */
package com.lanlatix.alrivio.debug

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.network.NetworkHosts
import com.lanlatix.frame.storage.sp.PrefStore as BasePrefs
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

/**
 * Both constructor arguments are lambdas, so the context and the login uid are looked up only when
 * the store invokes them, not when this object is created.
 */
object DebugPrefs : BasePrefs(
    sp = {
        AppUtil.getContext().getSharedPreferences("pref_debug", Context.MODE_PRIVATE)
    },
    keyPrefix = {
        ProfileModule.getLoginUid().toString()
    }
) {
    // The default URL is built once, when DebugPrefs is first initialized, from whatever host
    // NetworkHosts reports at that moment. It uses plain http, like the two socket defaults below.
    private val httpUrlPref = PrefDelegate("key_http_url", "http://${NetworkHosts.getDefaultHost()}/api/")

    var httpUrl by httpUrlPref

    private val socketUrlPref = PrefDelegate("key_socket_url", "ws://${NetworkHosts.getDefaultHost()}/api/websocket")

    var socketUrl by socketUrlPref

    private val gameSocketUrlPref = PrefDelegate("key_game_socket_url", "ws://${NetworkHosts.getDefaultHost()}/api/gamewebsocket")

    var gameSocketUrl by gameSocketUrlPref


    private val webUrlEdPref = PrefDelegate<String>("key_web_url_ed", "")

    var webUrlEd by webUrlEdPref

    private val webWhiteHostEdPref = PrefDelegate<String>("web_white_host_ed", "")

    var webWhiteHostEd by webWhiteHostEdPref

    private val enableSvgaCheckerPref = PrefDelegate<Boolean>("key_enable_svga_checker", false)

    var enableSvgaChecker by enableSvgaCheckerPref

    private val enableShowSvgaCheckResultPref = PrefDelegate<Boolean>("key_enable_show_svga_check_result", false)

    var enableShowSvgaCheckResult by enableShowSvgaCheckResultPref

    private val showPerformanceFloatViewPref = PrefDelegate<Boolean>("key_show_performance_float_view", false)

    var showPerformanceFloatView by showPerformanceFloatViewPref
}
