package app.network.host

import app.settings.DebugConfig
import app.log2.Logger2
import app.util.ThreadSafeList
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJsonOrNull
import com.lanlatix.frame.network.NetworkConfig as NetworkConfig2
import com.lanlatix.frame.network.ban.NetAntiBanApi
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.util.isNetworkAvailable
import com.google.gson.reflect.TypeToken
import dns.DnsListener
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

class HostReplaceManager(
    private val config: NetworkConfig2,
    private val netAntiBanManager: NetAntiBanApi
) : HostSelector, DnsListener {
    private var hostReplaceMap = ConcurrentHashMap<String, String>()
    private var hostErrorCounts = ConcurrentHashMap<String, Int>()

    private var mainHosts = ThreadSafeList<String>()
    private var backupHosts = ThreadSafeList<String>()

    private var currentHost = ""

    init {
        netAntiBanManager.register(this)

        val mainHosts = netAntiBanManager.getBlockedHosts()
        if (mainHosts.isEmpty()) {
            // With no blocked hosts, the config backup list seeds the main hosts, and config hosts
            // seed the backups below.
            setMainHosts(config.getBackupHosts())
        } else {
            setMainHosts(mainHosts)
        }

        val backupHosts = netAntiBanManager.getBlockedIps()
        if (backupHosts.isEmpty()) {
            addBackupHosts(config.getHosts())
        } else {
            addBackupHosts(backupHosts)
        }

        // without extras, fall back to the replace map saved in prefs
        val map = netAntiBanManager.getExtras()
            ?: NetPref.replaceHost.froJsonErrorNull(HostMapTypeToken())
        map?.let {
            addReplaceHosts(it)
        }

        // Restores the last saved host so a restart reuses it; an empty value makes getHost() pick
        // again.
        currentHost = NetPref.lastValidHost
    }

    override fun onDnsMapUpdated(hostReplaceMap: MutableMap<String, String>) {
        addReplaceHosts(hostReplaceMap)
    }

    override fun clearHostError(host: String) {
        hostErrorCounts.remove(host)
    }

    override fun getReplaceHost(oldHost: String): String {
        val newHost = hostReplaceMap[oldHost]
        if (newHost.isNullOrEmpty()) {
            return oldHost
        }

        // Builds the string but never logs it; no output results.
        if (DebugConfig.isDebug()) {
            "getReplaceHost, oldHost:$oldHost, newHost:$newHost"
        }

        return newHost
    }

    override fun markHostError(host: String, error: HostError) {
        if (DebugConfig.isDebug()) {
            "markHostError, host:$host, error:$error"
        }

        // Errors while offline are not counted, so losing connectivity doesn't drop good hosts.
        if (!isNetworkAvailable()) return

        // Count read and write are separate steps, so concurrent calls can lose an increment.
        val count = (hostErrorCounts[host] ?: 0) + 1
        hostErrorCounts[host] = count
        // A host is dropped only on its sixth counted error; clearHostError() resets the count.
        if (count < 6) {
            return
        }

        Logger2.f(
            HTTP_HOST_REPLACE_TAG,
            "markHostError, currentHost:${currentHost}, host:$host, error:$error"
        )

        mainHosts.remove(host)
        backupHosts.remove(host)

        if (host == currentHost) {
            currentHost = ""
        }

        // Only an empty backup list triggers a refresh; an empty main list alone does not.
        if (backupHosts.isEmpty()) {
            netAntiBanManager.refresh()
        }
    }

    override fun clear() {
        NetPref.replaceHost = ""
        NetPref.lastValidHost = ""

        netAntiBanManager.clear()

        hostReplaceMap.clear()
        hostErrorCounts.clear()

        mainHosts.clear()
        backupHosts.clear()
        currentHost = ""
    }

    fun addReplaceHosts(hostReplaceMap: Map<String, String>) {
        // New entries overwrite existing keys; old keys are kept, and the merged map is saved as
        // JSON.
        this.hostReplaceMap.putAll(hostReplaceMap)
        toJsonOrNull(this.hostReplaceMap)?.let {
            NetPref.replaceHost = it
        }
        Logger2.f(
            HTTP_HOST_REPLACE_TAG,
            "addReplaceHosts, replaceHostMap:${this.hostReplaceMap}, hostReplaceMap:$hostReplaceMap"
        )
    }

    fun pickRandomHost(hosts: List<String>): String {
        if (hosts.isEmpty()) {
            return ""
        }
        val index = Random().nextInt(hosts.size)
        return hosts[index]
    }

    fun addBackupHosts(hosts: List<String>) {
        // An empty list leaves the current backups untouched instead of clearing them.
        if (!hosts.isEmpty()) {
            backupHosts.replaceAll(hosts)
        }
        Logger2.f(
            HTTP_HOST_REPLACE_TAG,
            "addBackupHosts, hosts:$hosts, backUpHosts:$backupHosts"
        )
    }

    fun setMainHosts(hosts: List<String>) {
        // Same as backups: an empty list keeps the existing main hosts.
        if (!hosts.isEmpty()) {
            mainHosts.replaceAll(hosts)
        }

        Logger2.f(
            HTTP_HOST_REPLACE_TAG,
            "setMainHosts, hosts:$hosts, mainHosts:$mainHosts"
        )
    }

    override fun onHostsUpdated(hosts: List<String>) {
        addBackupHosts(hosts)
        // Drops currentHost if the new lists no longer contain it, so the next getHost() picks
        // again.
        validateCurrentHost()
    }

    override fun getHost(): String {
        // Picks main hosts first, then backups, then config backups, and triggers a refresh in the
        // last case.
        if (currentHost.isEmpty()) {
            currentHost = pickRandomHost(mainHosts.snapshot())
            if (currentHost.isEmpty()) {
                currentHost = pickRandomHost(backupHosts.snapshot())
            }

            if (currentHost.isEmpty()) {
                currentHost = pickRandomHost(config.getBackupHosts())
                netAntiBanManager.refresh()
            }

            // May save an empty string when every list is empty; the next call then tries again.
            NetPref.lastValidHost = currentHost

            Logger2.f(
                HTTP_HOST_REPLACE_TAG,
                "getHost, currentHost:$currentHost"
            )
        }

        // The replacement is applied on every call, so map updates take effect without changing
        // currentHost.
        return getReplaceHost(currentHost)
    }

    fun validateCurrentHost() {
        // An empty currentHost is kept only if some list contains an empty string.
        if (mainHosts.snapshot().contains(currentHost)) {
            return
        }

        if (backupHosts.snapshot().contains(currentHost)) {
            return
        }

        val oldHost = currentHost
        currentHost = ""

        Logger2.f(
            HTTP_HOST_REPLACE_TAG,
            "currentHost:${oldHost} is invalid"
        )
    }

    override fun onIpsUpdated(hosts: List<String>) {
        setMainHosts(hosts)
        validateCurrentHost()
    }

    companion object {
        private const val HTTP_HOST_REPLACE_TAG = "tag_http_host_replace"

        private class HostMapTypeToken : TypeToken<Map<String, String>>()
    }
}
