/*
 * Adapts a Boolean result to the caller's callback: only a success result passes its data on, and
 * any other result is dropped without a call.
 */
package com.lanlatix.alrivio.message.sessiondetail

import app.settings.Result2 as Resource

/**
 * 判定是否为主播的回调
 */
internal class SessionDetailActivityCheckIsAnchorClosure(
    private val callback: (isAnchor: Boolean) -> Unit
) : (Resource<Boolean>) -> Unit {

    override fun invoke(result: Resource<Boolean>) {
        when (result) {
            is Resource.Success -> callback(result.data)
            else -> Unit
        }
    }
}
