package com.lanlatix.alrivio.module.pk

import com.lanlatix.frame.base2.ServiceProvider

/**
 * PK模块
 */
interface IPKService : ServiceProvider<IPKService> {

    /**
     * 展示PK结果弹窗
     */
    fun showPkResultDialog()

    /**
     * PK倒计时，毫秒
     */
    fun getPkCountdown(): Long

    /**
     * Gives a running PK the first say when the room is closed: true when it takes over and calls
     * [leave] itself.
     */
    fun interceptRoomClose(extra: Any?, leave: () -> Unit): Boolean
}
