/*
 * Maps server-defined result codes to named constants, and each constant carries its integer in
 * code. In places the entries are not declared in numeric order, so an entry's ordinal and enum
 * comparison do not follow code order. Only code identifies the server value. Not every entry is a
 * failure: the doc on the 801 entry describes a state in which sending is allowed.
 */
package com.lanlatix.frame.network.data

/**
 * 服务端定义的错误码枚举
 *
 */
enum class ServerCode(val code: Int) {
    /**
     * 服务器错误
     */
    COMMON_OP_ERROR(500),

    /**
     * 登陆 token 过期
     */
    TOKEN_EXPIRE(501),

    /**
     * 无操作权限
     */
    NO_PERMISSION(502),

    /**
     * 未注册
     */
    NOT_REGISTER(503),

    /**
     * 语音房已经创建
     */
    ROOM_ALREADY_CREATE(505),

    /**
     * 参数错误
     */
    INVALID_PARAM(506),

    /**
     * 服务器异常
     */
    SERVER_EXCEPTION(507),

    /**
     * 未在语音房
     */
    NOT_IN_ROOM(508),

    /**
     * 用户没有房间
     */
    USER_NO_ROOM(510),

    /**
     * 房间id错误
     */
    INVALID_ROOM_ID(511),

    /**
     * 房间禁言
     */
    ROOM_CHAT_MUTE(513),

    /**
     * 无法上麦
     */
    ROOM_MIC_UNABLE(514),

    /**
     * 礼物无效
     */
    GIFT_INVALID(517),

    /**
     * 货币不足
     */
    CURRENCY_NOT_ENOUGH(518),

    /**
     * 没有更多了
     */
    MESSAGE_NO_MORE_NEW(524),

    /**
     * Every code in this enum is distinct, so matching an incoming integer against code can match
     * at most one entry. Reusing a number anywhere here would break that.
     */
    INVALID_UID(525),
    LOGIN_REGISTER_LIMIT(527),
    UN_CONFIG(528),
    NO_EXIST(531),
    INVITE_YOURSELF(533),

    /**
     * 重复邀请
     */
    INVITE_REPEAT(536),

    /**
     * 用户被封禁
     */
    USER_BANNED(538),
    FOLLOW_BE_BLACK(539),
    GOODS_EXPIRED(540),
    /**
     * 546 is declared before 542 and 543, so declaration order is not ascending code order even
     * within the 5xx block.
     */
    ALREADY_IN_USE(546),

    /**
     * 包含敏感词
     */
    HAS_SENSITIVE_WORD(542),

    /**
     * 违规图
     */
    ILLEGAL_PICTURE(543),
    OPERATION_LIMIT(544),
    NO_IN_BETTING_TIME(560),
    GAME_PEOPLE_LIME(561),
    BETTING_IS_WEED_OUT(562),
    VIP_MIC_LIMIT(563),
    VIP_GIFT_LIMIT(564),
    OP_COUNT_LIMIT(565),

    /**
     * 修改失败，正在修改中
     */
    MODIFY_IN_PROGRESS(569),
    /**
     * Adding an entry anywhere above this line shifts the ordinal of every later entry, while
     * their code values stay fixed.
     */
    ROOM_PASSWORD_VERIFY_FAILED(702),
    ROOM_NO_MORE_PASSWORD_CHANCE(706),
    ROOM_JOIN_NEED_PASSWORD(707),

    /**
     * 处罚主播
     */
    PUNISH_ANCHOR(711),
    PUNISH_HIGH_LEVEL_USER(712),
    PUNISH_OVER_LIMIT(713),
    INTIMACY_OVER_CP(715),
    INTIMACY_OVER_FRIEND(716),
    FAMILY_NOT_EXIST(720),
    FAMILY_ALREADY_HAD(721),
    FAMILY_MEMBER_OVER_LIMIT(722),
    FAMILY_DUPLICATE_NAME(723),
    FAMILY_LEVEL_LIMIT(724),

    /**
     * 对方未关注你
     */
    MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND(800),

    /**
     * 对方已关注你，可发送
     */
    MESSAGE_UN_FOLLOW_YOU_CAN_SEND(801),

    /**
     * 等级过低，不能发送消息
     */
    MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND(804),
    RED_PACKET_GRAB_UNABLE(910),
    RED_PACKET_GRAB_COMPLETE(911),
    RED_PACKET_HAS_GRABBED(912),
    GOOD_ALREADY_SOLD(915),
    GOOD_INVALID(916),
    GIFT_GOOD_ID_OCCUPY(917),
    INVALID_VERIFY_CODE(920),
    DEVICE_OPERATION_LIMIT(921),
    PASSWORD_ERROR(922),
    PASSWORD_ERROR_TOO_FREQUENTLY(923),
    /**
     * FUNCTION_BLOCK carries 553 but sits between 923 and 924, far from its numeric neighbours 544
     * and 560. Look entries up by code, not by position.
     */
    FUNCTION_BLOCK(553),
    VERIFY_CODE_LIMIT(924),
    MUST_SET_LABEL_BEFORE_MATCH(926),
    NO_CHANCE_TO_MATCH(927),
    MATCH_ORDER_COMPLETED(928),
    NO_FREE_MATCH_TIMES(929),
    NOT_SIGNED_ANCHOR(950),
    ACTIVITY_NOTHING_CHANGED(959),
    ACTIVITY_CREATE_TIME_REPEAT(960),
    NO_ARROW_DIAMOND_EXCHANGE_TIME(964),
    ADD_THEME_TIME_LIMIT(966),

    /**
     * 消耗超过当日限制
     */
    COIN_CONSUME_TOO_MUCH_TODAY(1000),
    /**
     * After 1000 the codes jump to 3001. From here through 10100, declaration order matches
     * ascending code order.
     */
    GAME_PLAY_CONFLICT(3001),
    ANCHOR_MESSAGE_REPLIED(3005),
    DEVICE_OTHER_ANCHOR_INUSE(3006),
    ALREADY_ANCHOR(3007),
    LOGIN_WITH_INVALID_DEVICE_ID(3010),
    LOGIN_WITH_VIRTUAL_APK(3011),
    CANT_EXCHANGE_GOOD_ID(3012),
    ACTIVITY_NOT_START(3036),
    ACTIVITY_CANNOT_START_AS_NO_CP_GROUP(3037),
    ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP(3038),

    /**
     * 仅许邀请上麦
     */
    ROOM_MIC_ONLY_PERMIT_INVITE(3041),

    /**
     * 房间文字聊天仅对管理员和麦上用户开放
     */
    ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER(3044),


    /**
     * 没有排名
     */
    NO_RANKING(3047),

    /**
     * 该用户开启防踢无法踢出
     */
    CANT_KICK_ANTIKICK_VIP(3049),

    /**
     * 禁止隐身
     */
    INVISIABLE_FORBIDDEN(3051),

    /**
     * 敏感词暂时不能使用此功能
     */
    FUNCTION_LIMIT_FOR_SENSITIVE_WORD(3060),

    /**
     * pk 接受
     */
    PK_ACCEPTED(3071),

    /**
     * pk结束
     */
    PK_OVER(3072),

    /**
     * 正在 pk 中
     */
    IN_PKING(3073),
    NOT_IN_MATCHING_CANT_CANCEL(3074),

    /**
     * 正在 pk 中，不能邀请 pk
     */
    CANT_INVITE_PKING(3075),

    /**
     * pk 邀请太频繁
     */
    PK_INVITE_LIMIT(3076),

    /**
     * ChatGPT消息发送失败
     */
    SEND_CHATGPT_MSG_FAILED(3080),

    /**
     * 当前还有 ChatGPT 未完成
     */
    HAS_INCOMPLETE_CHATGPT_MSG(3081),

    /**
     * AI 消息发送太频繁
     */
    SEND_CHAT_AI_MSG_LIMIT(3082),
    ON_MIC_APPLY_REJECT_TOO_MUCH(4005),
    OP_FAIL_SHOULD_REFRESH_LIST(4009),
    CANNOT_CLOSE_GAME_CREATOR_IN_ROOM(4045),
    /**
     * The semicolon ends the entry list, and 10100, the largest code, is declared last.
     */
    LIMIT_TIME_GIFT_INVALID(10100);
}
