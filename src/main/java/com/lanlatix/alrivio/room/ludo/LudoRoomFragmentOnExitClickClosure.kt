/*
 * A (Boolean) -> Unit callback whose body ignores the received result.
 */
package com.lanlatix.alrivio.room.ludo

internal object LudoRoomFragmentOnExitClickClosure : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
