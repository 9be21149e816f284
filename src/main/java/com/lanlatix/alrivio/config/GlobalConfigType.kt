/*
 * Enumerates global config kinds, each bound to the integer id sent in GetGlobalConfigReq.configs
 * and used as a key in GetGlobalConfigRes.configsMap. findByValue maps a response key back to its
 * constant. The ids 80 to 83 name the H5 games that H5GameInfo.isGameInstalled maps to game folder
 * ids.
 */
package com.lanlatix.alrivio.config

/**
 * Ids have gaps, such as 8 and 11 to 15, and are not declared in ascending order:
 * GLOBAL_SUPPORT_MERCHANT(53) comes after GLOBAL_GAME_QUICK_MESSAGE(61). So ordinal order does not
 * follow value order, and code must compare by value. Each id must stay unique, because the lookup
 * returns only the first match.
 */
enum class GlobalConfigType(val value: Int) {
    GLOBAL_ROOM_BANNER(4),
    GLOBAL_ROOM_ACTIVITY(5),
    /**
     * 替换成目标服务器域名
     */
    GLOBAL_REPLACE_HOST(6),
    /**
     * JS host 白名单
     */
    GLOBAL_JS_HOST_WHITELIST(7),
    /**
     * 新版本优先级
     */
    GLOBAL_NEW_VERSION_PRIORITY(9),
    /**
     * 充值包配置
     */
    GLOBAL_RECHARGE_PACKAGE(10),

    /**
     * 备份域名
     */
    GLOBAL_BACKUP_HOST(16),
    /**
     * web强制cnd
     */
    GLOBAL_WEB_FORCE_CND(17),
    /**
     * Web服务配置
     */
    GLOBAL_WEB_CONFIG(18),
    /**
     * 房间cp活动
     */
    GLOBAL_ROOM_CP_ACTIVITY(19),

    /**
     * 强更配置
     */
    GLOBAL_FORCE_UPDATE(20),

    /**
     * 顶部家族房间
     */
    GLOBAL_TOP_FAMILY_ROOM(22),

    /**
     * 世界杯活动房间队伍支持信息
     */
    GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT(24),

    /**
     * 世界杯前8支队伍
     */
    GLOBAL_WORLD_CUP_TOP8_TEAMS(25),

    /**
     * CP排行榜活动
     */
    GLOBAL_CP_BOARD_ACTIVITY(26),

    /**
     * 审核中的版本号
     */
    GLOBAL_APPROVING_VERSION(28),

    /**
     * 视频房间用户进入房间的等级限制
     */

    GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT(29),

    /**
     * 房间车辆特效配置
     */
    GLOBAL_ROOM_CAR_EFFECT(31),
    /**
     * 房间礼物特效的显示设置
     */
    GLOBAL_ROOM_GIFT_EFFECT(32),
    /**
     * 房间红包弹框配置
     */
    GLOBAL_ROOM_RED_PACKET_DIALOG(33),

    /**
     * 房间上麦模式
     */
    GLOBAL_ROOM_ON_MIC_MODE(34),

    /**
     * 限时礼物配置
     */
    GLOBAL_ROOM_LIMIT_TIME_GIFT(36),

    /**
     * 发起 PK 页面的配置
     */
    GLOBAL_ROOM_INITIATE_PK_SETTING(37),

    /**
     * 消息图片配置
     */
    GLOBAL_MESSAGE_IMAGE_CONFIG(38),

    /**
     * 新用户say hi欢迎配置
     */
    GLOBAL_WELCOME_NEW_SAY_HI(42),

    /**
     * 房间幸运号码配置
     */
    GLOBAL_ROOM_LUCKY_NUMBER(43),
    /**
     * 房间婚礼上麦模式
     */
    GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG(44),
    /**
     * 房间婚礼祝福语配置
     */
    GLOBAL_ROOM_WEDDING_BLESSING_CONFIG(45),
    /**
     * 首页动态tab开关
     */
    GLOBAL_HOME_TAB_MOMENT(46),

    /**
     * 房间装修配置
     */
    GLOBAL_ROOM_DECORATION_CONFIG(48),

    /**
     * CDN图片裁切配置
     */
    GLOBAL_CDN_RESIZE(60),

    /**
     * 游戏快捷消息配置
     */
    GLOBAL_GAME_QUICK_MESSAGE(61),

    /**
     * 支持的商户列表
     */
    GLOBAL_SUPPORT_MERCHANT(53),

    /**
     * 富豪排行榜支持配置
     */
    GLOBAL_SUPPORT_BILLIONAIRE_RANK(62),

    /**
     * 新年充值礼包配置
     */
    GLOBAL_NEW_YEAR_RECHARGE_GIFT_DIALOG(63),

    /**
     * teen_patti游戏版本信息
     */
    GLOBAL_TEEN_PARTI_VERSION_INFO(80),

    /**
     * Russian_turntable游戏版本信息
     */
    GLOBAL_RUSSION_TURNTABLE_VERSION_INFO(81),

    /**
     * greedy box 游戏版本信息
     */
    GLOBAL_GREEDY_BOX_VERSION_INFO(82),

    /**
     * texas cowboy 游戏版本信息
     */
    GLOBAL_TEXAS_COWBOY_VERSION_INFO(83);
    companion object {
        /**
         * Scans the entries one by one and returns null for an id with no constant, so a response
         * key such as 8 or 1 is dropped by callers that skip nulls.
         */
        fun findByValue(value: Int): GlobalConfigType? {
            return GlobalConfigType.entries.firstOrNull { it.value == value }
        }
    }
}
