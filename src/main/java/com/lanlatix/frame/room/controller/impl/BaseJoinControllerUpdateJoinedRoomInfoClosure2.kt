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
        // Updates are dropped when no channel info is held, and no update notification is sent.
        if (controller.getChannelInfo() == null) return
        // Null or empty name, picture and notice values mean "unchanged" and never clear the
        // stored value.
        if (!roomInfo.getName().isNullOrEmpty()) {
            controller.getChannelInfo()?.setName(roomInfo.getName()!!)
        }
        if (!roomInfo.getPicUrl().isNullOrEmpty()) {
            controller.getChannelInfo()?.setPicUrl(roomInfo.getPicUrl()!!)
        }
        if (!roomInfo.getNotice().isNullOrEmpty()) {
            controller.getChannelInfo()?.setNotice(roomInfo.getNotice()!!)
        }
        // An empty password turns the password flag off, while null leaves it unchanged.
        if (roomInfo.getPassword() != null) {
            controller.getChannelInfo()?.setPasswordEnabled(roomInfo.getPassword()!!.isNotEmpty())
        }
        // All three theme fields are replaced together, so a null image or resource here clears
        // the stored one.
        if (roomInfo.getThemeImg() != null || roomInfo.getThemeDynamicResource() != null) {
            controller.getChannelInfo()?.setThemeImg(roomInfo.getThemeImg())
            controller.getChannelInfo()?.setThemeDynamicResource(roomInfo.getThemeDynamicResource())
            controller.getChannelInfo()?.setThemeExtraConfigInfo(roomInfo.getThemeExtraConfigInfo())
        }
        if (roomInfo.getAdminList() != null) {
            val myUid = controller.getRoomContext().getUserInfo().getUid()
            // The role is read before and after the admin list changes, so a gain or loss of admin
            // status is detected.
            val myRole = controller.getRoomContext().getRoomComponents().getMemberApi().getMemberRole(myUid)
            controller.getChannelInfo()?.setAdminList(roomInfo.getAdminList())
            val newRole = controller.getRoomContext().getRoomComponents().getMemberApi().getMemberRole(myUid)
            // 当前角色发生变化，成员身份变更
            if (myRole != newRole) {
                controller.getRoomContext().getRoomComponents().getMemberApi().changeMemberRole(myRole, newRole)
            }
        }
        // 房间信息更新
        controller.notifyJoinedRoomInfoUpdate()
    }
}
