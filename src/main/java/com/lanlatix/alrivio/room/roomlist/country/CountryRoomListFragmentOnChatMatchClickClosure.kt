/*
 * Supplies a no-argument callback whose invoke does nothing and returns Unit.
 */
package com.lanlatix.alrivio.room.roomlist.country

internal object CountryRoomListFragmentOnChatMatchClickClosure : () -> Unit {
    override fun invoke() {
    }
}
