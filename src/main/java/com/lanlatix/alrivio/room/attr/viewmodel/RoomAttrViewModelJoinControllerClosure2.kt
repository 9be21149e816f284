package com.lanlatix.alrivio.room.attr.viewmodel

import com.lanlatix.alrivio.room.sdk.service.getRoomService
import controller.JoinController
import roomstate.RoomFlowListener as RoomEventListener2

/**
 * 加入房间控制器提供者
 *
 * 每次调用 [invoke] 都从房间服务获取 [JoinController] 实例。
 */
internal object RoomAttrViewModelJoinControllerClosure2 : () -> JoinController<RoomEventListener2> {
    /**
     * 获取 [JoinController] 实例
     *
     * @return [JoinController] 实例，类型参数为 [RoomEventListener2]
     */
    override fun invoke(): JoinController<RoomEventListener2> {
        // Like the attr controller provider, this looks the join controller up on each call, so no
        // reference outlives a service change.
        return getRoomService().getJoinController()
    }
}
