/*
 * Maps the room setting dialog and the sensitive word activity to "/setting/room_setting" and
 * "/sensitiveWord"; getRoutes returns this map unchanged.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.setting.roomsetting.RoomSettingDialog
import com.lanlatix.alrivio.setting.sensitive.SensitiveWordActivity

class RouterInit_roomSetting : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/setting/room_setting" to RoomSettingDialog::class.java,
        "/sensitiveWord" to SensitiveWordActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
