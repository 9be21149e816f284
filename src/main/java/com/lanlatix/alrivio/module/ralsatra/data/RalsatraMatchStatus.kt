package com.lanlatix.alrivio.module.ralsatra.data

enum class RalsatraMatchStatus(val status: Int) {
    // 开始
    START(0),

    // 成功
    SUCCESS(1),

    // 失败
    FAILED(2),

    // 取消
    CANCEL(3);

    /**
     * Empty companion, so extensions can be attached as RalsatraMatchStatus.xxx.
     */
    companion object
}
