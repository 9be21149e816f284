/*
 * Names two kinds of failure for a host request: an unknown host and a socket timeout.
 */
package com.lanlatix.frame.network

/**
 * 域名请求失败类型
 *
 */
enum class HostError {
    UNKNOWN_HOST,
    SOCKET_TIMEOUT
}
