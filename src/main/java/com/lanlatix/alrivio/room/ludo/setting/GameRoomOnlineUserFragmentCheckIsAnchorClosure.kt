/*
 * Forwards a Boolean result's data to the callback only on success; any other outcome is silently
 * dropped.
 */
package com.lanlatix.alrivio.room.ludo.setting

import app.settings.Result2 as Resource

internal class GameRoomOnlineUserFragmentCheckIsAnchorClosure(private val callback: (Boolean) -> Unit) : (Resource<Boolean>) -> Unit {

    override fun invoke(result: Resource<Boolean>) {
        if (result is Resource.Success) callback(result.data)
    }
}
