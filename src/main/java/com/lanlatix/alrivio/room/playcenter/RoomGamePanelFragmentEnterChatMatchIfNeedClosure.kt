/*
 * Fills a no-argument Unit callback slot; invoking it changes no state.
 */
package com.lanlatix.alrivio.room.playcenter

internal object RoomGamePanelFragmentEnterChatMatchIfNeedClosure : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
