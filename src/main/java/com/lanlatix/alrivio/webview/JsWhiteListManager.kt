/*
 * Keeps the hosts and host paths that may use the JS bridge, fed from persisted prefs, a remote
 * global config and built-in hosts. whiteHostSet serves exact host checks. whiteUrlSet serves URL
 * checks and is the set written back to prefs as JSON. remoteHosts records entries that came only
 * from remote config, so a later config can drop them without touching hosts added locally.
 * onConfigChanged applies the same diff that runs at startup.
 */
package com.lanlatix.alrivio.webview

import android.util.Log
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.getHostPath
import com.lanlatix.frame.util.getUrlHost
import com.lanlatix.alrivio.config.ConfigChangeListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.network.NetworkHosts
import com.google.gson.reflect.TypeToken
import whitelist.WhiteListChecker
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * JS 桥接 host 白名单管理器
 * 支持远程配置更新，并将白名单持久化到本地
 */
class JsWhiteListManager : WhiteListChecker, ConfigChangeListener {
    /** 白名单 Hosts */
    private val whiteHostSet: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /** 白名单 Urls */
    private val whiteUrlSet: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /** 仅由远程配置下发的 Hosts，新配置中不再下发的从白名单移除 */
    private var remoteHosts: Set<String> = emptySet()

    init {
        // 从本地持久化加载白名单
        val savedHosts = JSBridgePrefs.whiteHostSet
        val savedHostSet = savedHosts?.froJsonErrorNull<Set<String>>(object : TypeToken<Set<String>>() {}) ?: emptySet()
        whiteUrlSet.addAll(savedHostSet)
        whiteHostSet.addAll(savedHostSet)
        // 持久化的白名单同样以远程配置为准，内置 host 随后重新加入
        remoteHosts = savedHostSet

        // 注册远程配置监听
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, this)
        // 加载远程配置白名单
        loadWhiteHostsFromJson(globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST)?.getOrNull(0))

        // 内置白名单 host
        addWhiteHosts(NetworkHosts.apiHosts)
        // Built-ins are added after the remote load, so any that the diff removed are put back,
        // and adding them strips them from remoteHosts.
        addWhiteHosts(listOf("static.media.example")) // cdn
        addWhiteHosts(listOf("203.0.113.10"))
        addWhiteHosts(NetworkHosts.allowedDomains)
    }

    override fun isWhiteUrl(url: String): Boolean {
        val host = url.getUrlHost()
        val hostPath = url.getHostPath()
        // An entry must equal the URL's host or its host plus path exactly; failing that, the full
        // URL must appear in WebModule.whitelist.
        return whiteUrlSet.any {
            it == hostPath || it == host
        } || WebModule.whitelist.contains(url)
    }

    override fun isWhiteHost(url:String): Boolean {
        return whiteHostSet.contains(url.getUrlHost())
    }

    override fun addWhiteHosts(hosts: List<String>) {
        Log.i("tag_web_view_white_host", "addWhiteList:$hosts")
        val validHosts = hosts.filter { it.isNotEmpty() }
        whiteHostSet.addAll(validHosts)
        // 本地加入的 host 不随远程配置移除
        remoteHosts = remoteHosts - validHosts
        // Prefs are rewritten only when the URL set actually gained an entry.
        if (whiteUrlSet.addAll(validHosts)) {
            JSBridgePrefs.whiteHostSet = whiteUrlSet.toJson() ?: ""
        }
    }

    /**
     * 从远程 JSON 配置加载白名单
     * 解析失败时记录错误日志，不影响已持久化的本地白名单
     */
    private fun loadWhiteHostsFromJson(value: String?) {
        value.froJsonErrorNull<List<String>>(object : TypeToken<List<String>>() {})
            ?.let { hosts ->
                val removedHosts = remoteHosts - hosts
                whiteHostSet.removeAll(removedHosts)
                if (whiteUrlSet.removeAll(removedHosts)) {
                    JSBridgePrefs.whiteHostSet = whiteUrlSet.toJson() ?: ""
                }
                addWhiteHosts(hosts)
                remoteHosts = hosts.toSet()
            }
    }

    override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_JS_HOST_WHITELIST) {
            loadWhiteHostsFromJson(config.getOrNull(0))
        }
    }
}
