/*
 * Enumerates the entry scenes an action can start from, each tagged with an integer scene code. No
 * lookup from code to constant is defined here. The codes skip 12 to 14, 16, 20, 22 to 24 and 28,
 * so from MERCHANT_LIST onward a constant's ordinal no longer equals its scene. For example,
 * MERCHANT_LIST has ordinal 12 but scene 15, so only scene carries the code.
 */
package com.lanlatix.alrivio.anchor.data

enum class FromScene(val scene: Int) {
    /**
     * 在房间内
     */
    IN_ROOM(0),

    /**
     * 聊天速配列表
     */
    CHAT_MATCH(1),

    /**
     * 语音速配
     */
    VOICE_MATCH(2),

    /**
     * 私信入口
     */
    COMMON_IM(3),

    /**
     * 速聊发送招呼列表
     */
    QUICK_SAY_HI(4),

    /**
     * 启动
     */
    STARTUP(5),

    /**
     * 首充场景
     */
    CHARGE(6),

    /**
     * 高潜速聊
     */
    HIGH_POTENTIAL_CHAT(7),

    /**
     * 活动激活私信消息场景
     * */
    ACTIVITY_IM_NOTIFY_FANS(8),

    /**
     * 主动关注
     * */
    INITIATIVE_FOLLOW(9),

    /**
     * 推荐关注
     * */
    RECOMMEND_FOLLOW(10),

    /**
     * 房间主动文字对话
     * */
    INITIATIVE_ROOM_TEXT(11),

    /**
     * 代理商主播列表
     * */
    MERCHANT_LIST(15),

    /**
     * PK对战
     * */
    SCENE_USER_PK(17),

    /**
     * 与AI聊天广场
     */
    CHAT_AI(18),

    /**
     * 限时速聊
     */
    LIMIT_TIME(19),


    /**
     * 抢麦
     */
    MIC_GRAB(21),

    /**
     * 新打招呼场景 NewAdUserSendGift
     */
    NEW_AD_USER_SEND_GIFT(25),

    /**
     * 保护榜
     */
    SCENE_PROTECT_RANK_BOARD(26),

    /**
     * 给CP告白
     */
    SCENE_CP_WALL(27),

    /**
     * 给CP求婚
     */
    SCENE_CP_PROPOSAL(29),

    /**
     * 婚礼邀请
     */
    SCENE_WEEDING_INVITATIONS(30),

    /**
     * 发送礼物时查看用户资料
     */
    SCENE_GIFT_SEND_PROFILE(31),

    /**
     * 给全部在线用户送礼
     */
    SCENE_GIFT_SEND_ALL_ONLINE_USER(32),
}
