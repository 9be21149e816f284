/*
 * Reports "gift_click" events for tabs and banners in the gift panel. Each helper builds a new
 * event, sets a single param and reports it. Gift page types are mapped to a Tab name through
 * getTabBy before the general tab click is sent. Activity tab and banner clicks instead send their
 * raw numeric id as a string.
 */
package com.lanlatix.alrivio.gift.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.gift.data.GiftPageType

/** 送礼面板Tab事件 **/
class GiftPanelStatEvent(override val action: StatAction) : BaseStatEvent("gift_click") {

    val tab = EventParam("tab")
    val banner = EventParam("banner")

    enum class Tab(override val value: String, val desc: String): StatAction {
        NORMAL("normal", "一般礼物Tab"),
        ACTIVITY("activity", "活动礼物Tab"),
        VIP("vip", "VIP礼物Tab"),
        CUSTOMIZE("custom", "定制礼物Tab"),
        FLAG("flag", "国旗礼物Tab"),
        EXCLUSIVE("exclusive", "专属礼物Tab");

        companion object {
            @JvmStatic
            fun getTabBy(type: GiftPageType): Tab = when(type) {
                GiftPageType.ACTIVITY -> ACTIVITY
                GiftPageType.VIP -> VIP
                GiftPageType.EXCLUSIVE -> EXCLUSIVE
                GiftPageType.CUSTOMIZE -> CUSTOMIZE
                GiftPageType.FLAG -> FLAG
                else -> NORMAL // 兜底
            }
        }
    }

    companion object {
        enum class Action(override val value: String, val desc: String) : StatAction {
            GIFT_TAB_CLICK("gift_tab_click", "礼物面板Tab点击事件"),
            ACTIVITY_TAB_CLICK("activity_tab_click", "活动礼物Tab点击事件"),
            ACTIVITY_BANNER_CLICK("activity_banner_click", "活动礼物活动Banner点击事件")
        }

        fun trackGiftTabClick(type: GiftPageType) {
            GiftPanelStatEvent(Action.GIFT_TAB_CLICK).run {
                // Sends the Tab's value string, e.g. GiftPageType.VIP is sent as "vip".
                tab.withValue(Tab.getTabBy(type).value)
                report()
            }
        }

        /**
         * The same tab param holds either a Tab name or a numeric id, and only the action tells
         * which, e.g. tabId 12 goes out as "12" under activity_tab_click.
         */
        fun trackTabClick(tabId: Long) {
            GiftPanelStatEvent(Action.ACTIVITY_TAB_CLICK).run {
                tab.withValue(tabId.toString())
                report()
            }
        }

        /**
         * Only banner is set here, so the tab param stays unset for banner clicks.
         */
        fun trackBannerClick(bannerId: Long) {
            GiftPanelStatEvent(Action.ACTIVITY_BANNER_CLICK).run {
                banner.withValue(bannerId.toString())
                report()
            }
        }
    }
}
