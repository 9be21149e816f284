package com.lanlatix.alrivio.room.attr.viewmodel

import com.lanlatix.alrivio.room.sdk.service.getRoomService
import controller.AttrController
import listener.RoomEventListener

/**
 * 房间属性控制器提供者
 *
 * 每次调用 [invoke] 都从房间服务获取 [AttrController] 实例。
 */
internal object RoomAttrViewModelAttrControllerClosure2 : () -> AttrController<RoomEventListener> {
    /**
     * 获取 [AttrController] 实例
     *
     * @return [AttrController] 实例，类型参数为 [RoomEventListener]
     */
    override fun invoke(): AttrController<RoomEventListener> {
        // The controller is fetched from the room service on every call rather than held here, so
        // callers always get whatever instance the service currently holds.
        return getRoomService().getAttrController()
    }
}
