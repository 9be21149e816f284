/*
 * Registers ten gift routes under two prefixes. The /room/ keys cover the room gift panel and its
 * four header fragments. The /gift/ keys cover the send panel, the lucky gift reward and record,
 * and the custom gift screens. getRoutes returns the map built when the instance is created.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.gift.CustomGiftActivity
import com.lanlatix.alrivio.gift.SendGiftPanelFragment
import com.lanlatix.alrivio.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.alrivio.gift.luckygift.LuckyGiftRecordActivity
import com.lanlatix.alrivio.gift.luckygift.dialog.LuckGiftRewardDialog
import com.lanlatix.alrivio.room.gift.RoomGiftPanelFragment
import com.lanlatix.alrivio.room.gift.header.RoomCustomizeGiftHeaderFragment
import com.lanlatix.alrivio.room.gift.header.RoomGiftCommonHeaderFragment
import com.lanlatix.alrivio.room.gift.header.RoomGiftLimitTimeHeaderFragment
import com.lanlatix.alrivio.room.gift.header.RoomTrickGiftHeaderFragment

/**
 * Route table of the gifts: the room's gift panel and its headers, the send panel, the lucky
 * gift's reward and record and the custom gift.
 */
class RouterInit_gift : IRouterInit {
    /**
     * The room and family-edit tables also use the /room/ prefix, so the prefix alone does not
     * show which table owns a path.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/room/send_gift_panel" to RoomGiftPanelFragment::class.java,
        "/room/common_gift_header" to RoomGiftCommonHeaderFragment::class.java,
        "/room/customize_gift_header" to RoomCustomizeGiftHeaderFragment::class.java,
        "/room/limit_time_gift_header" to RoomGiftLimitTimeHeaderFragment::class.java,
        "/room/trick_gift_header" to RoomTrickGiftHeaderFragment::class.java,
        "/gift/send_panel" to SendGiftPanelFragment::class.java,
        "/gift/lucky_gift_reward" to LuckGiftRewardDialog::class.java,
        "/gift/lucky_gift_record" to LuckyGiftRecordActivity::class.java,
        "/gift/custom_gift" to CustomGiftActivity::class.java,
        "/gift/custom_gift_op" to CustomizeGiftOperationDialog::class.java,
    )

    /**
     * Returns the same map instance on each call.
     */
    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
