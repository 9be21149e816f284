/*
 * Keeps one NetAntiBanConfig in memory, seeded at construction from the JSON stored in NetPref and
 * replaced whenever a fetcher returns a config. fetchConfig runs in a launched coroutine. Outside
 * the production environment it returns at once. Otherwise it tries the fetchers in order, caches
 * and persists the first non-null result, and dispatches the new lists and maps to registered
 * DnsListeners. A forced fetch also arms refreshTask, which runs a non-forced fetch and re-arms
 * itself every five minutes.
 */
package com.lanlatix.frame.network.ban

import android.util.Log
import app.log2.Logger2
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.ban.fetcher.ConfigFetcher
import com.lanlatix.frame.network.ban.fetcher.GithubNetAntiBanConfigFetcher
import com.lanlatix.frame.network.ban.fetcher.HttpNetAntiBanConfigFetcher
import com.lanlatix.frame.network.sp.NetPref
import com.google.gson.reflect.TypeToken
import dns.DnsListener
import app.settings.DebugConfig
import kotlinx.coroutines.launch
import com.lanlatix.frame.network.NetworkConfig
import fensaro.model.NetAntiBanConfig

internal class NetAntiBanManager(config: NetworkConfig) : BaseFrame<DnsListener>(), NetAntiBanApi {

    internal class ConfigType : TypeToken<NetAntiBanConfig>()

    /**
     * This starts at zero, so the first non-forced call is never throttled. It is set only on
     * success, so failed fetches do not delay the next try.
     */
    private var lastFetchTime = 0L
    private val fetchers = ArrayList<ConfigFetcher>()
    private val refreshTask: Runnable = Runnable {
        fetchConfig(false)
        scheduleRefresh()
    }

    private var cachedConfig: NetAntiBanConfig? = null

    init {
        cachedConfig = NetPref.netAntiBanConfig.let {
            froJsonErrorNull<NetAntiBanConfig>(it, ConfigType().type)
        }

        // The primary fetcher is added before the backup one, which fixes the order fetchConfig
        // tries them in. An empty URL adds no fetcher, and with neither URL no fetch can produce a
        // config.
        if (config.getHostConfigUrl().isNotEmpty()) {
            fetchers.add(HttpNetAntiBanConfigFetcher(config.getHostConfigUrl()))
        }
        if (config.getBackupHostConfigUrl().isNotEmpty()) {
            fetchers.add(GithubNetAntiBanConfigFetcher(config.getBackupHostConfigUrl()))
        }
    }

    /**
     * The getters read whatever cachedConfig holds at call time. They fall back to empty
     * collections, or to null for getExtras, when there is no config.
     */
    override fun getBlockedIps(): List<String> {
        return cachedConfig?.host ?: emptyList()
    }

    override fun getBlockedHosts(): List<String> {
        return cachedConfig?.backupHost ?: emptyList()
    }

    override fun getExtras(): Map<String, String>? {
        return cachedConfig?.replace
    }

    override fun getHeaders(): Map<String, String> {
        return cachedConfig?.dns ?: emptyMap()
    }

    override fun clear() {
        // This also wipes the persisted copy, so a later construction starts without a config.
        // lastFetchTime is left untouched.
        NetPref.netAntiBanConfig = ""
        cachedConfig = null
    }

    override fun fetchConfig(force: Boolean) {
        launch {
            if (!DebugConfig.isProdEnv()) {
                Logger2.w(TAG, "fetchConfig, test env return")
                return@launch
            }

            if (DebugConfig.isDebug()) {
                Log.d(TAG, "fetchConfig, force:$force")
            }

            if (force) {
                scheduleRefresh()
            }

            // Take lastFetchTime as 1,000,000 ms. A non-forced call at 1,300,000 (exactly 300,000
            // ms later) is skipped, while one at 1,300,001 proceeds.
            if (!force && System.currentTimeMillis() - lastFetchTime <= 5 * 60 * 1000L) {
                return@launch
            }

            // Fetchers are tried in order until one returns a config
            var config: NetAntiBanConfig? = null
            for (fetcher in fetchers) {
                config = fetcher.fetch()
                if (config != null) {
                    break
                }
            }

            if (config != null) {
                cachedConfig = config
                // The config is persisted only when serialisation yields a string, but the
                // in-memory copy is already updated.
                config.toJson()?.let {
                    NetPref.netAntiBanConfig = it
                }
                lastFetchTime = System.currentTimeMillis()

                dispatch {
                    onIpsUpdated(getBlockedIps())
                    onHostsUpdated(getBlockedHosts())
                    getExtras()?.let { map ->
                        onDnsMapUpdated(map)
                    }
                    getHeaders().let { map ->
                        onBackupDnsMapUpdated(map)
                    }
                }
            }
        }
    }

    // Re-arms the periodic refresh, replacing any pending one
    fun scheduleRefresh() {
        handler.removeCallbacks(refreshTask)
        postDelayed(refreshTask, 5 * 60 * 1000L)
    }

    companion object {
        private const val TAG = "tag_http_anti_ban"
    }
}
