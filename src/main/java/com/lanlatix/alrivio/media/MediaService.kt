/*
 * Contract that MediaManager implements to report the active room and RTC flags and to settle
 * media conflicts before a join.
 */
package com.lanlatix.alrivio.media

import com.lanlatix.frame.media.MediaJoinRequest
import app.settings.Result2 as Result

interface MediaService {
    //获取当前拥有的房间id
    fun getRoomId(): Long?
    //RTC类型（位或运算）
    fun getRtcType(): Byte

    //处理媒体冲突，必要时离开当前占用媒体的房间
    suspend fun handleConflict(request: MediaJoinRequest): Result<*>
    //停止当前拥有房间id的媒体
    suspend fun stopMedia()
}
