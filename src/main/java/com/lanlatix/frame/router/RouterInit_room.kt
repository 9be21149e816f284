/*
 * Builds a nine-entry route table for the room screens and returns it from getRoutes. The targets
 * include activities, dialogs and fragments. Each key is either a bare path or sits under the
 * /room/ prefix.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.admin.RoomAdminPermissionSettingActivity
import com.lanlatix.alrivio.room.emotion.RoomEmotionPanelFragment
import com.lanlatix.alrivio.room.lock.dialog.EnterRoomInputPasswordDialog
import com.lanlatix.alrivio.room.liveover.LiveOverActivity
import com.lanlatix.alrivio.room.lock.dialog.SetRoomPasswordDialog
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.roomlist.RoomListFragment
import com.lanlatix.alrivio.room.roomlist.country.CountryRoomListFragment

/**
 * Route table of the room and the screens around it: its lists, lock, member card, emotions,
 * live over and admin permissions.
 */
class RouterInit_room : IRouterInit {
    /**
     * "/room" and "/room_list" sit outside the /room/ prefix, while the gift and family-edit
     * tables also put keys under /room/, so check a new key against those tables.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/room" to RoomActivity::class.java,
        "/room_list" to RoomListFragment::class.java,
        "/room/country_room_list" to CountryRoomListFragment::class.java,
        "/room/enter_room_input_password" to EnterRoomInputPasswordDialog::class.java,
        "/room/set_room_password" to SetRoomPasswordDialog::class.java,
        "/room/room_member_info" to RoomMemberInfoFragment::class.java,
        "/room/room_emotion" to RoomEmotionPanelFragment::class.java,
        "/room/live_over" to LiveOverActivity::class.java,
        "/room/admin_permission_setting" to RoomAdminPermissionSettingActivity::class.java,
    )

    /**
     * Returns the field itself on each call.
     */
    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
