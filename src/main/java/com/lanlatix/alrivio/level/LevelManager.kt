package com.lanlatix.alrivio.level

import app.notify2.SVipConfig
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.level.LevelModule

/**
 * Entry point of the level area for other parts of the app; the VIP and SVIP configs are the ones
 * the level module holds.
 */
object LevelManager {

    /**
     * The SVIP level's config, whose mic effect is the ripple a speaking seat shows; null while the
     * level module knows no config for the level.
     */
    fun getSvipRippleInfo(sVipLevel: Int): SVipConfig? {
        return LevelModule.getSvipConfig(sVipLevel)
    }

    /**
     * Whether the self user's level keeps them from taking a seat or sending a red packet. No
     * config of the app names such a level, so no one is kept.
     */
    fun isLevelLimited(): Boolean {
        return false
    }

    /** The name a VIP level is shown under, e.g. VIP4. */
    fun getVipName(vipLevel: Int): String {
        return ResourceUtils.getString(R.string.commonui_vip) + vipLevel
    }
}
