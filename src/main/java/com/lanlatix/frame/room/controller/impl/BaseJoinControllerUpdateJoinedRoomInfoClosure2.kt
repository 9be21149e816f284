/*
 * Applies a partial room info update to the controller's channelInfo, changing only the fields the
 * update carries, then notifies that the joined room info changed. Nothing happens, not even the
 * notification, when no channelInfo is held.
 */
package com.lanlatix.frame.room.controller.impl

import kotlinx.coroutines.CoroutineScope
import room.model.UpdateRoomInfo

/**
 * 更新房间信息回调
 */
internal class BaseJoinControllerUpdateJoinedRoomInfoClosure2(
    private val controller: BaseJoinController<*>,
    private val roomInfo: UpdateRoomInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (controller.channelInfo == null) return
        // Null or empty name, cover and notice count as absent and keep their old values.
        if (!roomInfo.name.isNullOrEmpty()) {
            controller.channelInfo?.roomName = roomInfo.name!!
        }
        if (!roomInfo.picUrl.isNullOrEmpty()) {
            controller.channelInfo?.roomCoverUrl = roomInfo.picUrl!!
        }
        if (!roomInfo.notice.isNullOrEmpty()) {
            controller.channelInfo?.roomNotice = roomInfo.notice!!
        }
        // A non-null password updates the flag even when it is empty: an empty string turns
        // passwordEnabled off.
        if (roomInfo.password != null) {
            controller.channelInfo?.passwordEnabled = roomInfo.password!!.isNotEmpty()
        }
        // If either theme field is present, all three theme fields are overwritten, so one missing
        // from the update becomes null.
        if (roomInfo.themeImg != null || roomInfo.themeDynamicResource != null) {
            controller.channelInfo?.themeImg = roomInfo.themeImg
            controller.channelInfo?.themeDynamicResource = roomInfo.themeDynamicResource
            controller.channelInfo?.themeExtraConfigInfo = roomInfo.themeExtraConfigInfo
        }
        if (roomInfo.adminList != null) {
            val myUid = controller.roomContext.getAppSupplier().currentUid
            // The role is read before and after adminList is replaced. Reading both after would
            // see only the new list and miss a change, such as a user added to the list going from
            // AUDIENCE to ADMIN.
            val myRole = controller.roomContext.getSelf().getMemberController().getMemberRole(myUid)
            controller.channelInfo?.adminList = roomInfo.adminList
            val newRole = controller.roomContext.getSelf().getMemberController().getMemberRole(myUid)
            // 当前角色发生变化，成员身份变更
            if (myRole != newRole) {
                controller.roomContext.getSelf().getMemberController().changeMemberRole(myRole, newRole)
            }
        }
        // 房间信息更新
        controller.notifyJoinedRoomInfoUpdate()
    }
}
