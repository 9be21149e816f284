/*
 * During Router.inject, reads expiry and multiplier from the arguments. Each key is read as a
 * long; the default for that read is the same key parsed from a string, else the current field
 * value. For example, "3" stored as a string yields 3, but a non-numeric string throws when
 * parsed.
 */
package com.lanlatix.alrivio.room.gift.header

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RoomGiftLimitTimeHeaderFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        with(target as RoomGiftLimitTimeHeaderFragment) {
            limitTimeGiftExpireTime = if (arguments == null) this.limitTimeGiftExpireTime else arguments?.getLong("extra_limit_time_gift_info_time", arguments?.getString("extra_limit_time_gift_info_time")?.toLong() ?: this.limitTimeGiftExpireTime) ?: 0L
            expMultiple = if (arguments == null) this.expMultiple else arguments?.getLong("extra_limit_time_gift_info_exp", arguments?.getString("extra_limit_time_gift_info_exp")?.toLong() ?: this.expMultiple) ?: 0L
        }
    }
}
