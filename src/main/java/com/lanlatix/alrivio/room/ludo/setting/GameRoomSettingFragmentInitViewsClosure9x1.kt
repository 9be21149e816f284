/*
 * Passes each vibration on/off value straight to the fragment's showVibrationOpen.
 */
package com.lanlatix.alrivio.room.ludo.setting

internal class GameRoomSettingFragmentInitViewsClosure9x1(
    private val fragment: GameRoomSettingFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(open: Boolean) {
        fragment.showVibrationOpen(open)
    }
}
