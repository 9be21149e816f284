/*
 * Names the numeric result codes the server can return, one enum constant per code, with the
 * number kept in code. The numbers fall roughly into bands: 5xx general, account and room errors;
 * 7xx room password, punishment, intimacy and family limits; 8xx IM sending rules; 9xx red
 * packets, goods, verification and matching; 1000 and above game, PK, activity and room features.
 * Declaration order does not follow the numbers, so ordinal and values() order must not be used as
 * a numeric range. The enum declares no reverse lookup, so turning an Int back into a constant
 * means a search over values().
 */
package com.lanlatix.alrivio.module.network

/**
 * No two constants share a code, so a search by code finds at most one constant; an unknown code
 * finds none.
 */
enum class ServerCode(val code: Int) {
    COMMON_OP_ERROR(500),
    TOKEN_EXPIRE(501),
    NO_PERMISSION(502),
    NOT_REGISTER(503),

    ROOM_ALREADY_CREATE(505),
    INVALID_PARAM(506),
    SERVER_EXCEPTION(507),
    NOT_IN_ROOM(508),
    USER_NO_ROOM(510),
    INVALID_ROOM_ID(511),
    ROOM_CHAT_MUTE(513),
    ROOM_MIC_UNABLE(514),
    GIFT_INVALID(517),
    CURRENCY_NOT_ENOUGH(518),
    MESSAGE_NO_MORE_NEW(524),
    INVALID_UID(525),
    LOGIN_REGISTER_LIMIT(527),//设备注册账号数量已达上限
    UN_CONFIG(528),
    NO_EXIST(531),
    INVITE_YOURSELF(533),
    INVITE_REPEAT(536),
    USER_BANNED(538),
    FOLLOW_BE_BLACK(539),
    GOODS_EXPIRED(540),
    ALREADY_IN_USE(546),
    /**
     * 542 is declared after 546, so the 54x codes are not in numeric order.
     */
    HAS_SENSITIVE_WORD(542),//包含敏感词
    ILLEGAL_PICTURE(543),//图片敏感，请更换图片重新尝试
    OPERATION_LIMIT(544),//操作过于频繁，请稍后重试
    ACCOUNT_DELETE(555),
    NO_IN_BETTING_TIME(560),
    GAME_PEOPLE_LIME(561),
    BETTING_IS_WEED_OUT(562),
    VIP_MIC_LIMIT(563),
    VIP_GIFT_LIMIT(564),
    OP_COUNT_LIMIT(565),//操作次数限制
    MODIFY_IN_PROGRESS(569),//已有修改正在进行中，请撤回或等待审核结束后再提交


    ROOM_PASSWORD_VERIFY_FAILED(702),
    ROOM_NO_MORE_PASSWORD_CHANCE(706),
    ROOM_JOIN_NEED_PASSWORD(707),
    PUNISH_ANCHOR(711),
    PUNISH_HIGH_LEVEL_USER(712),
    PUNISH_OVER_LIMIT(713),
    INTIMACY_OVER_CP(715), //已达到最大情侣数量
    INTIMACY_OVER_FRIEND(716),  //已达到最大好友数量
    FAMILY_ALREADY_HAD(721),
    FAMILY_MEMBER_OVER_LIMIT(722),
    FAMILY_DUPLICATE_NAME(723),
    FAMILY_LEVEL_LIMIT(724), //等级不够，不能创建家族

    // IM
    MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND(800),//你已被对方关注，对方未关注你前无法发起会话
    MESSAGE_UN_FOLLOW_YOU_CAN_SEND(801),//TA已被你关注，对方回复后才可发送消息
    MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND(804),//低等级用户不允许向高等级用户发起私信
    RED_PACKET_GRAB_UNABLE(910),
    RED_PACKET_GRAB_COMPLETE(911),
    RED_PACKET_HAS_GRABBED(912),
    GOOD_ALREADY_SOLD(915),
    GOOD_INVALID(916),
    GIFT_GOOD_ID_OCCUPY(917),
    INVALID_VERIFY_CODE(920),//验证码输入错误
    DEVICE_OPERATION_LIMIT(921),//没绑定手机的用户账户数量超限时提示
    PASSWORD_ERROR(922),//密码输入错误，请重新输入
    PASSWORD_ERROR_TOO_FREQUENTLY(923),//密码输入错误过多，请稍后重试
    /**
     * 553 is declared among the 9xx codes, although its number falls among the 5xx general errors.
     */
    FUNCTION_BLOCK(553), //功能该账户已被停用
    VERIFY_CODE_LIMIT(924), //验证码请求过于频繁
    MUST_SET_LABEL_BEFORE_MATCH(926),
    NO_CHANCE_TO_MATCH(927),
    MATCH_ORDER_COMPLETED(928),
    NO_FREE_MATCH_TIMES(929),


    NOT_SIGNED_ANCHOR(950),
    ACTIVITY_NOTHING_CHANGED(959),//未作任何更改
    ACTIVITY_CREATE_TIME_REPEAT(960),//活动时间重复

    NO_ARROW_DIAMOND_EXCHANGE_TIME(964), //暂无可兑换候选钻石额度
    ADD_THEME_TIME_LIMIT(966), //操作过于频繁

    COIN_CONSUME_TOO_MUCH_TODAY(1000), //当日消耗金币数量过多

    GAME_PLAY_CONFLICT(3001),
    ANCHOR_MESSAGE_REPLIED(3005),
    DEVICE_OTHER_ANCHOR_INUSE(3006), // 该设备的其他账号已经为主播，请重置设备后再尝试

    ALREADY_ANCHOR(3007),
    LOGIN_WITH_INVALID_DEVICE_ID(3010),
    LOGIN_WITH_VIRTUAL_APK(3011),
    CANT_EXCHANGE_GOOD_ID(3012),//兑换靓号礼物不足

    //活动
    ACTIVITY_NOT_START(3036),//活动没有开始，不能清空活动设置
    ACTIVITY_CANNOT_START_AS_NO_CP_GROUP(3037),//不满足情侣报名人数,不能开始活动
    ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP(3038),//有cp没有报名 不能开始活动

    ROOM_MIC_ONLY_PERMIT_INVITE(3041), //房间麦位仅允许邀请上麦
    ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER(3044), //公屏仅管理员和上麦用户可发言
    NO_RANKING(3047), //排行榜榜单无用户，请选择其他榜单
    CANT_KICK_ANTIKICK_VIP(3049), //踢出大于自己等级的身份
    INVISIABLE_FORBIDDEN(3051), //权限受限不可隐身

    FUNCTION_LIMIT_FOR_SENSITIVE_WORD(3060), //聊天机器人内容涉及敏感词，功能已关闭
    PK_ACCEPTED(3071), //对方已经接受别人的pk邀请了
    PK_OVER(3072), //pk已结束
    IN_PKING(3073), //主播已经开启了一场pk，无法匹配
    NOT_IN_MATCHING_CANT_CANCEL(3074), //不在匹配中无法取消匹配
    CANT_INVITE_PKING(3075), //主播在pk中,无法邀请
    PK_INVITE_LIMIT(3076), //对方禁止接受pk邀请
    SEND_CHATGPT_MSG_FAILED(3080), //模型异常，提问失败
    HAS_INCOMPLETE_CHATGPT_MSG(3081), //有未回复的问题，等待回复
    SEND_CHAT_AI_MSG_LIMIT(3082), //连续提问次数超过限制
    ON_MIC_APPLY_REJECT_TOO_MUCH(4005), //今日同音房请求上麦的次数已达上限
    OP_FAIL_SHOULD_REFRESH_LIST(4009), //非法操作，请刷新重试
    RESCODE_GAME_STARTED(4039), //游戏已开始
    CANNOT_CLOSE_GAME_CREATOR_IN_ROOM(4045), //房主车轮翻牌中，无法下麦哦
    GAME_IN_PROGRESS(4061), //游戏互动中，当前无法匹配
    RESCODE_CP_PROTECT_VAL_NOT_ENOUGH(4086), // 免送礼值不足
    /**
     * 4035 and 4053 are declared after 4086 and 4061, so the 40xx codes are not in numeric order
     * either.
     */
    IS_NOT_FRIEND(4035), //不是好友关系
    IN_MATCHING(4053), //匹配中，当前无法 PK
    RESCODE_CP_BY_RING_TIP(4087), //warn make sure your cp relation
    GAME_COIN_NOT_ENOUGH(4209), //余额不足
    /**
     * 10100 is the largest code, yet 4429, 955, 4500 and 802 are declared after it.
     */
    LIMIT_TIME_GIFT_INVALID(10100), //限时礼物过期

    EMAIL_UNREGISTER(4429),

    //超出设定的区域发言
    SEND_IM_NOT_IN_REGION(955),

    GOOGLE_AUTHOR_FAILED(4500),

    // 该对象在你的黑名单中，请解除后再发送
    SEND_IM_BLACKLIST(802)
}
