/*
 * Callback that passes each Resource2 it receives, of any payload type, to ToastUtil.showResult.
 */
package com.lanlatix.alrivio.room.ludo

import app.settings.Result2 as Resource2
import toast.ToastUtil

internal object LudoRoomFragmentOnRestartClickClosure : (Resource2<out Any>) -> Unit {
    override fun invoke(it: Resource2<out Any>) {
        ToastUtil.showResult(it)
    }
}
