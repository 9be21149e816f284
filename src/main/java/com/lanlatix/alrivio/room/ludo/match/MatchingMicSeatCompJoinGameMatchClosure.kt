/*
 * Hands each result it receives, whatever its payload type, to ToastUtil.handleToastError and
 * keeps no state.
 */
package com.lanlatix.alrivio.room.ludo.match

import app.settings.Result2 as Resource
import toast.ToastUtil

internal object MatchingMicSeatCompJoinGameMatchClosure : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        ToastUtil.handleToastError(result)
    }
}
