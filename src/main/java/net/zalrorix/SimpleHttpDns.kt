/*
 * Resolves hostnames for OkHttp, first with the system resolver and, on UnknownHostException, with
 * a replacement host taken from the map NetAntiBanApi.getHeaders returns, keyed by the original
 * hostname.
 */
package net.zalrorix

import com.lanlatix.frame.network.ban.NetAntiBanApi
import app.settings.DebugConfig
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * 对各地址进行本地域名解析
 *
 * 先调用系统进行解析，拿不到则使用封禁管理器提供的域名地址进行解析
 */
class SimpleHttpDns constructor(val netAntiBanManager: NetAntiBanApi) : Dns {

    /**
     * 同步操作
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val addressList: MutableList<InetAddress> = ArrayList()
        val systemList: List<InetAddress>
        try {
            //尝试系统Dns解析
            systemList = Dns.SYSTEM.lookup(hostname)
            addressList.addAll(systemList)
        } catch (e: UnknownHostException) {
            //失败了，根据当前封禁状态对应的host，直接解析其地址
            val currentHost: String? = netAntiBanManager.getHeaders()[hostname] ?: throw e
            val allByName: Array<InetAddress> = InetAddress.getAllByName(currentHost)
            // getAllByName itself throws if the replacement host cannot resolve; an empty result
            // also rethrows the original exception.
            if  (allByName.isEmpty()) {
                //再抛出异常
                throw e
            }
            addressList.addAll(allByName)
        }

        if (DebugConfig.debugger.isEnabled()) {
            // 调试信息
            "SimpleHttpDns, hostname:$hostname, addressList:$addressList"
        }
        return addressList
    }
}
