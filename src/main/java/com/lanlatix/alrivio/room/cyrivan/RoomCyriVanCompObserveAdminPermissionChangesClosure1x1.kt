/*
 * Turns the feature on or off from admin permission results by reading the GAME_PK entry. A
 * failure shows an error toast, and other states are ignored.
 */
package com.lanlatix.alrivio.room.cyrivan

import roomdata.AdminPermission
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class RoomCyriVanCompObserveAdminPermissionChangesClosure1x1(private val comp: RoomCyriVanComp) : (Resource2<AdminPermission>) -> Unit {
    override fun invoke(result: Resource2<AdminPermission>) {
        when (result) {
            is Resource2.Success -> {
                // A missing entry gives null. Comparing with true means only an explicit true
                // enables the feature, while null and false both disable it.
                val enabled = result.data
                    .permissions[AdminPermissionSetting.GAME_PK.value]
                comp.setCyriVanEnabled(enabled == true)
            }

            is Resource2.Failure -> {
                ToastUtil.showError(result)
            }

            else -> {}
        }
    }
}
