/*
 * Fixed environment values for the network layer: debug is off, and app name, platform and product
 * are constant strings.
 */
package app.env

import android.net.Uri
import app.netcore.AppEnvironment
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.network.NetworkHosts

class DefaultAppEnvironment : AppEnvironment {

    override fun getIsDebug(): Boolean {
        return false
    }

    override fun getAppName(): String {
        return "sampleco"
    }

    override fun getIsWhitelistedHost(): Boolean {
        // isEnabled() returns true in this class, so this method returns true before any host
        // lookup.
        if (isEnabled()) {
            return true
        }

        val apiHosts = NetworkHosts.apiHosts
        val url2 = DebugPrefs.httpUrl
        // A URL without a host gives a null host, and that null is looked up as is.
        val host2 = Uri.parse(url2).host
        return apiHosts.contains(host2)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getPlatform(): String {
        return "android"
    }

    override fun getProduct(): String {
        return "lama"
    }
}
