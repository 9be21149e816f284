/*
 * Fills a RoomCustomizeGiftHeaderFragment's config from the Parcelable under
 * "extra_custom_gift_info" in its arguments. With no arguments, the current config is kept. With
 * arguments but no such key, the config becomes null.
 */
package com.lanlatix.alrivio.room.gift.header

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.gift.data.CustomGiftConfig

class RoomCustomizeGiftHeaderFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val obj = target as RoomCustomizeGiftHeaderFragment
        val arguments = obj.arguments
        obj.setCustomGiftConfig((if (arguments == null)
            obj.getCustomGiftConfig()
        else
            if (obj.arguments != null)
                arguments.getParcelable<Parcelable>(
                    "extra_custom_gift_info"
                    ) else null
            ) as CustomGiftConfig?)

    }
}
