/*
 * Resolves the user's room info as a suspend function by falling back from the controller's
 * in-memory field to local storage and then to the network; forceNet skips the first two steps.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import room.model.RoomInfo

internal class WPAttrControllerGetMyRoomInfoClosure2(
    private val forceNet: Boolean,
    private val controller: WPAttrController
) : suspend (CoroutineScope) -> Resource<RoomInfo> {
    override suspend fun invoke(scope: CoroutineScope): Resource<RoomInfo> {
        if (!forceNet) {
            // Prefer the cached room info, then the locally stored one, before asking the server.
            val localRes = controller.roomInfo
            if (localRes != null) {
                return Resource.Success(localRes)
            }
            val local = controller.readRoomInfoFromLocal()
            controller.updateRoomInfoField(local)
            // The local copy is returned only through the field, so if the field is still null
            // after the update, the network is queried.
            val peekRes2 = controller.roomInfo
            if (peekRes2 != null) {
                return Resource.Success(peekRes2)
            }
        }
        val netRes = controller.getMyRoomInfoFromNet()
        if (netRes is Resource.Success<RoomInfo>) {
            controller.updateRoomInfoField(netRes.data)
            controller.saveRoomInfoToLocal(netRes.data)
            return Resource.Success(netRes.data)
        }
        // A non-success result is returned as it is, leaving both the field and local storage
        // untouched.
        return netRes
    }
}
