/*
 * Builds the sound player API by handing a fresh AudioPlayerConfig to SoundPlayerFactory.create on
 * each invocation.
 */
package com.lanlatix.alrivio

import com.lanlatix.frame.sound.SoundPlayerApi
import com.lanlatix.frame.sound.SoundPlayerFactory
import com.lanlatix.alrivio.sound.AudioPlayerConfig

internal object AppSoundPlayerClosure2 : (() -> SoundPlayerApi) {
    override fun invoke(): SoundPlayerApi = SoundPlayerFactory.create(AudioPlayerConfig())
}
