/*
 * Contract for picking a request host, rewriting it through replacements, and recording or
 * clearing errors per host.
 */
package app.network.host

import com.lanlatix.frame.network.data.HostError

interface HostSelector {
    fun clear()

    fun getHost(): String

    fun getReplaceHost(oldHost: String): String

    fun clearHostError(host: String)

    fun markHostError(host: String, error: HostError)

}
