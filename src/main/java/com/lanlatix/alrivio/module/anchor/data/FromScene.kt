package com.lanlatix.alrivio.module.anchor.data

/**
 * Scene codes are server-defined with gaps, so new entries must use the server's number, not the
 * next ordinal.
 */
enum class FromScene(val scene: Int) {
    IN_ROOM(0), // 房内正常
    CHAT_MATCH(1), // 聊天速配
    VOICE_MATCH(2), // 語音速配
    COMMON_IM(3), // 通用聊天框
    QUICK_SAY_HI(4), // 过路速配
    STARTUP(5), // 启动追打
    CHARGE(6), // 充值漏斗
    HIGH_POTENTIAL_CHAT(7), // 大R聊天
    ACTIVITY_IM_NOTIFY_FANS(8), // 定时活动提醒粉丝(计时开播)
    INITIATIVE_FOLLOW(9), // 主动关注
    RECOMMEND_FOLLOW(10), // 推荐关注
    INITIATIVE_ROOM_TEXT(11), // 房间文字引导
    MERCHANT_LIST(15), // 商家列表
    SCENE_USER_PK(17), // 房外用户PK
    CHAT_AI(18), // AI速配
    LIMIT_TIME(19), // 限时通道
    MIC_GRAB(21), // 抢麦
    NEW_AD_USER_SEND_GIFT(25), // 免费礼包广告新用户送礼页
    SCENE_PROTECT_RANK_BOARD(26), // 护座榜单
    SCENE_CP_WALL(27), // CP墙
    SCENE_CP_PROPOSAL(29), // 求婚
    SCENE_WEEDING_INVITATIONS(30), // 婚礼邀请函
    SCENE_GIFT_SEND_PROFILE(31),                    //在个人主页送礼
    SCENE_GIFT_SEND_ALL_ONLINE_USER(32),           //在全站的照片墙里点造物间接送礼
    COCOS_GAME(36), // cocos小游戏
    SHARE_ROOM_INFO(37), // 分享房间信息
    ;
}
