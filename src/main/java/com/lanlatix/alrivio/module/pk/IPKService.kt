package com.lanlatix.alrivio.module.pk

import com.lanlatix.alrivio.room.data.EnterRoomInfo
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
     * Called before another room is entered from inside a room; true when a running PK takes over
     * the entering.
     */
    fun interceptEnterRoom(enterRoomInfo: EnterRoomInfo): Boolean
}
