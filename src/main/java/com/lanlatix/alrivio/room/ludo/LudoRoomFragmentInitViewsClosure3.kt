/*
 * Callback that forwards each Resource2 result, whatever its payload type, to
 * ToastUtil.showResult.
 */
package com.lanlatix.alrivio.room.ludo

import app.settings.Result2 as Resource2
import toast.ToastUtil

internal object LudoRoomFragmentInitViewsClosure3 : (Resource2<out Any>) -> Unit {
    override fun invoke(it: Resource2<out Any>) {
        ToastUtil.showResult(it)
    }
}
