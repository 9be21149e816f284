/*
 * Holds fixed host lists and picks the default API host from the debug flag.
 */
package com.lanlatix.alrivio.network

import app.settings.DebugConfig

/**
 * 配置域名
 *
 */
object NetworkHosts {
    // APIs Appback
    val apiHosts = listOf("api-a.example", "api-b.example")
    val appbackHosts = listOf("backup.example")

    // 域名
    val allowedDomains = listOf(
        "domain-a.example",
        "domain-b.example",
        "domain-c.example",
        "domain-d.example",
        "domain-e.example",
        "domain-f.example",
    )

    /**
     * When DebugConfig reports debug, returns the first apiHosts entry; otherwise returns a fixed
     * IPv4 literal.
     */
    fun getDefaultHost(): String {
        return if (DebugConfig.instance.isDebug()) {
            apiHosts[0]
        } else {
            "203.0.113.10"
        }
    }
}
