/*
 * A PROFILE_BG_CONFIG decoration wrapping a ProfileBgConfig. isSameAs matches when the configs are
 * equal in resourceId and both urls.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

/**
 * @ModuleName: com.lanlatix.alrivio.module.profile.decorate.data
 */
data class ProfileBgDecor(val config: ProfileBgConfig) : DecorData(DecorType.PROFILE_BG_CONFIG) {
    override fun isSameAs(newItem: DecorData): Boolean {
        return newItem is ProfileBgDecor && config == newItem.config
    }
}
