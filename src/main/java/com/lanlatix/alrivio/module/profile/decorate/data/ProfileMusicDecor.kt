/*
 * A PROFILE_MUSIC decoration wrapping ProfileMusicInfo. isSameAs matches only when all five info
 * fields are equal.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class ProfileMusicDecor(val config: ProfileMusicInfo) : DecorData(DecorType.PROFILE_MUSIC) {
    override fun isSameAs(newItem: DecorData): Boolean {
        return newItem is ProfileMusicDecor && config == newItem.config
    }
}
