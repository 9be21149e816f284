package com.lanlatix.alrivio.room.micseat.decor

/**
 * A seat that changes with the room's deluxe mic mode: [dexule] tells whether the mode is on for
 * the seat at [micIndex].
 */
interface IDexuleMicDecorApi {
    fun onDexuleMic(micIndex: Int, dexule: Boolean)
}
