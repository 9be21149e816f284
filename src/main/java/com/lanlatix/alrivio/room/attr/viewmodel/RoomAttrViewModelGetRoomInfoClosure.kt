package com.lanlatix.alrivio.room.attr.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

/**
 * 批量加载多个房间的信息
 *
 * 调用 [AttrController.loadRoomInfos] 查询指定房间 ID 列表对应的信息，
 * 成功时将结果包装为 [Resource2.Success] 发送到 [RoomAttrViewModel.micListResult]，
 * 失败时将 [Resource2.Failure] 发送到同一 LiveData，供 UI 层统一处理。
 *
 * @param model 所属 ViewModel
 * @param roomIds 待查询信息的房间 ID 列表
 */
internal class RoomAttrViewModelGetRoomInfoClosure(
    private val model: RoomAttrViewModel,
    private val roomIds: List<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both outcomes go to micListResult, so an observer sees a failure in the same place as a
        // result; an empty roomIds list is passed through unchanged.
        when (val response = model.attrController.loadRoomInfos(roomIds)) {
            is Resource2.Success -> model.emit(model.micListResult, Resource2.Success(response.data))
            is Resource2.Failure -> model.emit(model.micListResult, response)
        }
    }
}
