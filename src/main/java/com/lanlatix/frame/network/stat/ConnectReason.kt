package com.lanlatix.frame.network.stat

/**
 * 链接触发原因
 *
 * [reason] 链接触发的原因
 */
enum class ConnectReason(val reason: Int) {
    /**
     * 正常主动触发
     */
    INITIATIVE(0),

    /**
     * 因为出错了继续执行链接操作
     */
    ERROR_RECONNECT(1)
}
