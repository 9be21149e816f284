package com.lanlatix.alrivio.entereffect.manager

import app.roomenter.RoomUserEnterAttr
import app.settings.Result2
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.TaskPriority
import effect.NotifyReceiver

/**
 * Room enter effects: the audience-enter push, its listeners and the effect files' cache.
 */
interface IEnterEffectManager {
    fun start()

    fun addListener(l: NotifyReceiver)

    fun removeListener(l: NotifyReceiver)

    suspend fun downloadResource(url: String, taskPriority: TaskPriority, resType: ResType): Result2<String>

    fun takePendingEnterEffects(): Map<Long, RoomUserEnterAttr>
}
