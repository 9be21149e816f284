/*
 * Lists decoration kinds, each with an integer code and a flag marking whether it acts as an
 * on/off switch. Being Parcelable, a constant can be passed through bundles and intents. The
 * companion maps a numeric code back to a constant and groups constants into sets. The lucky-game
 * set also serves as the set of items that never expire.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DecorType(val value: Int, val isSwitchDecor: Boolean = false) : Parcelable {
    /**
     * -1 is not used as a code by any other constant.
     */
    EMPTY(-1),
    AVATAR_FRAME(0), // 头像框
    HIGH_POTENTIAL_VIBRATION_PROMPT(6,true), // 潜在用户震动提示
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7), // 房间送礼加速
    USER_WHATSAPP_NUMBER(8), // WhatsApp号码
    USER_INVISIBLE_JOIN(13, true), //隐身入场
    CHAT_AI_ENTRY(14,true),
    LUCKY_FRUIT_ENTRY(21,true),
    JACKPOT_ENTRY(22,true),
    SUPER_WINNER(23,true),
    SUPER_GIFT(24,true),
    PK_1V1(26,true),// 一对一PK开关
    GIFT_EFFECT(27,true),// 礼物特效开关
    CAR_EFFECT(28,true),// 座驾特效开关
    RED_PACKET_DIALOG(29,true),// 红包弹窗开关
    PUBLIC_SCREEN(30,true),// 公屏开关
    ACCEPT_GREETING_MSG(31,true),// 陌生人信息开关
    ACCEPT_FRIEND_MSG(32,true),// 朋友信息开关
    ACCEPT_FOLLOWING_USER_MSG(33,true),// 关注消息开关
    FISHING_GAME(35),// 捕鱼
    TEEN_PATTI(36,true), // Teen Patti
    BUY_NEW_USER(39,true), // 强制购买开关
    NEW_GREEDY(40, true),//贪吃
    SVIP_USER_SWITCH(41, true), // SVIP强制隐身入场开关
    GREEDY_PRO(42,true), //  超级贪吃
    SHOW_CP_GUARD_SWITCH(43,true),//cp显隐开关
    ROOM_PK(46,true),  // 房间PK
    SINGLE_PK(47,true),//  单人PK
    CHAT_MATCH(48,true),// 陪聊匹配开关
    ACTIVITY_TAG(50), // 活动专属tag
    RUSSIAN_ROULETTE(53,true),// 轮盘
    TEXAS_COWBOY(61,true),// 牛仔
    GREEDY_BOX(62,true),// 拉霸
    BILLIONAIRE_RANK(63,false),  //财富小国旗
    BIG_R_ENTER(65,false),  //进场横幅背景
    SPECIAL_MIC_ANIMATION(104,false),   //专属麦上动画
    PROFILE_BG_CONFIG(105,false),   //专属页面背景
    MESSAGE_TEXT_COLOR(108,false),     //消息文字颜色
    PROFILE_MUSIC(106,false),   //主题曲
    EFFECT_SWITCH(110,true),    //特效开关
    ;

    companion object {
        /**
         * FISHING_GAME is in this set even though it is not a switch.
         */
        val LUCKY_GAME_DECOR_TYPES: Set<DecorType> by lazy {
            setOf(
                LUCKY_FRUIT_ENTRY, JACKPOT_ENTRY, FISHING_GAME,
                TEEN_PATTI, NEW_GREEDY, GREEDY_PRO, RUSSIAN_ROULETTE,
                TEXAS_COWBOY, GREEDY_BOX
            )
        }

        //这些物品不会过期
        val NO_TIME_OUT_DECOR_TYPE: Set<DecorType> = LUCKY_GAME_DECOR_TYPES


        // 找到具有给定值的枚举项
        fun findByValue(value: Int): DecorType? {
            // Scans every constant in declaration order. All codes are distinct, so
            // findByValue(28) returns only CAR_EFFECT, while an unused code such as 2 returns
            // null.
            return enumValues<DecorType>().find { it.value == value }
        }

        //用于判断是否是财富相关的物品
        val WEALTH_LEVEL_DECOR_TYPES: Set<DecorType> by lazy {
            setOf(
                SPECIAL_MIC_ANIMATION, PROFILE_BG_CONFIG, MESSAGE_TEXT_COLOR, PROFILE_MUSIC
            )
        }
    }
}
