/*
 * Suspend function object that rejoins a room for a BaseJoinController. If a room id is already
 * held, it skips the join and returns success. Otherwise it fetches a room id and sends a join
 * request. On each of these paths it clears isRejoining before returning the result.
 */
package com.lanlatix.frame.room.controller.impl

import app.settings.Result2 as Rlt
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2
import room.model.JoinRoomReq

/**
 * 通用重连房间的逻辑处理
 */
internal class BaseJoinControllerRejoinRoomClosure2(
    private val controller: BaseJoinController<*>
) : suspend (CoroutineScope) -> Rlt<out Any> {
    override suspend fun invoke(scope: CoroutineScope): Rlt<out Any> {
        return if (controller.getRoomId() != null) {
            // 正在进房中，直接返回成功
            Logger2.f("tag_room_flow", "rejoinRoom, room joining, joiningRoomId:" + controller.getRoomId())
            controller.isRejoining = false
            Rlt.Success(Any())
        } else {
            when (val result = controller.fetchRoomId()) {
                is Rlt.Success -> {
                    // 发起进房
                    val req = JoinRoomReq(result.data, controller.lastRoomId ?: "rejoin", controller.pendingChannelToken, true)
                    val result = controller.updateChannelConfig(req)
                    controller.isRejoining = false
                    result
                }
                is Rlt.Failure -> {
                    // A failed room id fetch is returned as is, and no join is attempted.
                    controller.isRejoining = false
                    result
                }
            }
        }
    }
}
