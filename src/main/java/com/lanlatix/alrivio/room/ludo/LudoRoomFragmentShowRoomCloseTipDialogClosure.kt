/*
 * A callback that accepts a Boolean, and its body does nothing with that result.
 */
package com.lanlatix.alrivio.room.ludo

internal object LudoRoomFragmentShowRoomCloseTipDialogClosure : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
