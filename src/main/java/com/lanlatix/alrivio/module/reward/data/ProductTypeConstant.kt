/*
 * Maps the integer reward-type codes found in reward data to enum entries and to display labels
 * from string resources. The codes are not contiguous: they run from -2 to 16, then 20 to 23, then
 * 30. Because of the gaps, both lookups scan the entries for an exact match, and an unknown code
 * gives null. RewardDetailData calls getNameBy to get the prefix for its count text.
 */
package com.lanlatix.alrivio.module.reward.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R

/**
 * Each type value is distinct, so a lookup by code can match at most one entry.
 */
enum class ProductTypeConstant(val type: Int) {
    ROCKET_TIME_LIMIT_GIFT(-2),
    TROPHY(-1),
    COIN(0),
    VIP(1),
    THEME(2),        //主题
    AVATAR_FRAME(3),
    CAR(4),
    EXP(5),
    DIAMOND(6),
    VIP1(7),
    VIP2(8),
    VIP3(9),
    VIP4(10),
    ROOM_GIFT_LEVEL_SPEED_UP(11) ,//礼物加速卡
    GOOD_ID(12) ,      //靓号奖励
    GIFT(13) ,         //礼物奖励
    INTIMACY_EXP(14) , //亲密度
    SUPER_GIFT_LOTTERY_TICKET(15) , //超级礼物抽奖券
    RING(16) ,         //戒指
    MEDAL(20),         //勋章
    BIRTHDAY_BAG(21),  //生日福袋
    VIP5(22),
    VIP6(23),
    GAME_COINS(30),//游戏币
    ;


    companion object {

        /**
         * Returns null for a code that has no entry, such as 17 or 31. JvmStatic lets Java callers
         * call it on the class directly.
         */
        @JvmStatic
        fun map(type: Int): ProductTypeConstant? {
            return entries.firstOrNull {
                it.type == type
            }
        }

        @JvmStatic
        fun getNameBy(type: Int): String? {
            // An unknown code returns null here, before any string resource is read.
            val pageType = entries.firstOrNull { it.type == type } ?: return null
            // The when has no else branch, so it must cover every entry, and adding an entry
            // without a branch fails to compile. VIP through VIP6 all show the VIP string, and
            // ROCKET_TIME_LIMIT_GIFT shows the same text as GIFT.
            return when (pageType) {
                ROCKET_TIME_LIMIT_GIFT -> ResourceUtil.getString(R.string.commonui_gift)
                TROPHY -> ResourceUtil.getString(R.string.commonui_trophy)
                COIN -> ResourceUtil.getString(R.string.commonui_coin)
                VIP, VIP1 -> ResourceUtil.getString(R.string.commonui_vip)
                THEME -> ResourceUtil.getString(R.string.commonui_theme)
                AVATAR_FRAME -> ResourceUtil.getString(R.string.commonui_avatar_frame)
                CAR -> ResourceUtil.getString(R.string.commonui_car)
                EXP -> ResourceUtil.getString(R.string.commonui_exp)
                DIAMOND -> ResourceUtil.getString(R.string.commonui_blue_diamond)
                VIP2 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP3 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP4 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP5 -> ResourceUtil.getString(R.string.commonui_vip)
                VIP6 -> ResourceUtil.getString(R.string.commonui_vip)
                ROOM_GIFT_LEVEL_SPEED_UP -> ResourceUtil.getString(R.string.commonui_roomgift_level_speedup)
                GOOD_ID -> ResourceUtil.getString(R.string.commonui_good_id)
                GIFT -> ResourceUtil.getString(R.string.commonui_gift)
                INTIMACY_EXP -> ResourceUtil.getString(R.string.commonui_intimacy_exp)
                SUPER_GIFT_LOTTERY_TICKET -> ResourceUtil.getString(R.string.commonui_super_gift_lottery_ticket)
                RING -> ResourceUtil.getString(R.string.commonui_ring)
                MEDAL -> ResourceUtil.getString(R.string.commonui_medal)
                BIRTHDAY_BAG -> ResourceUtil.getString(R.string.commonui_birthday_bag)
                GAME_COINS -> ResourceUtil.getString(R.string.commonui_game_coin)
            }
        }
    }
}
