/*
 * Pairs two anchor action kinds with their integer codes.
 */
package com.lanlatix.alrivio.anchor.data

enum class AnchorActionType(val type: Int) {
    /**
     * 打开活动 Banner
     */
    OPEN_ACTIVITY_BANNER(0),

    /**
     * 打开充值界面
     */
    OPEN_RECHARGE(1)
}
