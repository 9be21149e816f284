/*
 * Callback contract for DNS data updates; only onDnsMapUpdated has a default, empty body.
 */
package dns

import com.lanlatix.frame.frame.FrameListener

interface DnsListener : FrameListener {
    fun onDnsMapUpdated(dnsMap: Map<String, String>) {
    }
    fun onBackupDnsMapUpdated(backupDnsMap: Map<String, String>)
    fun onHostsUpdated(hosts: List<String>)
    fun onIpsUpdated(ips: List<String>)
}
