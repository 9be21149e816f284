package com.lanlatix.frame.network.data

/**
 * Classifies host failures by the kind of exception seen.
 */
enum class HostError(){
    // 未知的 host
    UNKNOWN_HOST,
    // Socket 超时
    SOCKET_TIMEOUT,
    // Connect 异常
    CONNECT_EXCEPTION,
    // 其他异常
    OTHER_EXCEPTION
}
