/*
 * Boolean callback that accepts any value, ignores it and returns Unit.
 */
package com.lanlatix.alrivio.room.chatroom

internal object ChatRoomFragmentInitViewsClosure2x1 : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
      // Intentionally does nothing.
    }
}
