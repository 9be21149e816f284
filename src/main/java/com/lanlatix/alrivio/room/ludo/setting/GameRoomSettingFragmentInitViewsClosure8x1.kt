/*
 * Reacts to a sound on/off state by updating music playback on the fragment first, then its sound
 * toggle display.
 */
package com.lanlatix.alrivio.room.ludo.setting

internal class GameRoomSettingFragmentInitViewsClosure8x1(
    private val fragment: GameRoomSettingFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(state: Boolean) {
        fragment.handleMusicPlay(state)
        fragment.showSoundOpen(state)
    }
}
