/*
 * Unwraps a Boolean result and passes its data to a callback.
 */
package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource

internal class RoomOnlineUserFragmentCheckIsAnchorClosure(private val callback: (Boolean) -> Unit) : (Resource<Boolean>) -> Unit {
    override fun invoke(result: Resource<Boolean>) {
        // Any non-success result is dropped, and the callback is not called.
        if (result is Resource.Success) {
            callback(result.data)
        }
    }
}
