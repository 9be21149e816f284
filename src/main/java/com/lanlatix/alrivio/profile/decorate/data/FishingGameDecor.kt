package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for the fishing game entrance ([enabledFlag]); [gameData] is the text the
 * entrance shows as its tips.
 */
data class FishingGameDecor(val enabledFlag: Boolean, val gameData: String?) : DecorItem(DecorType.FISHING_GAME) {
    val tips: String?
        get() = gameData

    fun isEnabled(): Boolean = enabledFlag
}
