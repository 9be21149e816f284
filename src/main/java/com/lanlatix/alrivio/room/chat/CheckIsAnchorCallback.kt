/*
 * Forwards the data of a successful result to the callback; any other result is dropped without
 * calling it.
 */
package com.lanlatix.alrivio.room.chat

import app.settings.Result2 as Resource

internal class CheckIsAnchorCallback(private val callback: (Boolean) -> Unit) : (Resource<Boolean>) -> Unit {
    override fun invoke(result: Resource<Boolean>) {
        if(result is Resource.Success) {
            callback(result.data)
        }
    }
}
