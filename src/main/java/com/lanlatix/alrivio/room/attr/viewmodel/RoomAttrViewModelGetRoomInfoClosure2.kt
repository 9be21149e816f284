package com.lanlatix.alrivio.room.attr.viewmodel

import kotlinx.coroutines.CoroutineScope
import room.model.RoomInfo
import app.settings.Result2 as Resource2

/**
 * 获取指定房间信息并更新 ViewModel 状态
 *
 * 调用 [AttrController.getRoomInfo] 获取房间详情，
 * 成功时将结果包装为 [Resource2.Success] 发送到 [RoomAttrViewModel.getRoomInfoResult]，
 * 失败时将 [Resource2.Failure] 发送到同一 LiveData，供 UI 层统一处理。
 *
 * @param model 所属 ViewModel
 * @param roomId 目标房间 ID
 */
internal class RoomAttrViewModelGetRoomInfoClosure2(
    private val model: RoomAttrViewModel,
    private val roomId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The data is cast to RoomInfo on success; any Resource2 case other than Success or
        // Failure is ignored and roomInfoResult keeps its last value.
        val response = model.attrController.getRoomInfo(roomId)
        when (response) {
            is Resource2.Success -> model.emit2(model.getRoomInfoResult(), Resource2.Success(response.data as RoomInfo))
            is Resource2.Failure -> model.emit2(model.getRoomInfoResult(), response)
            else -> {}
        }
    }
}
