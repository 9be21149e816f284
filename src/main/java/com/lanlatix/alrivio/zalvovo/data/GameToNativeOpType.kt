/*
 * Lists the operation codes that a game sends to the native side, each paired with the payload
 * class that GameToNativeOpParser decodes its "data" into.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class GameToNativeOpType(
    var op: Int,
    val clazz: Class<*>
) {
    UNKNOWN(0, UnknownOpData::class.java),                    // 未知消息
    CLICK_AVATAR(1, ClickAvatarOpData::class.java),     // 点击角色
    CLICK_HELP(2, ClickHelpOpData::class.java),         // 点击帮助
    CLICK_SETTING(3, ClickSettingOpData::class.java),   // 点击设置
    CLICK_EXIT(4, ClickExitOpData::class.java),         // 点击退出
    CLICK_RESTART(5, ClickRestartOpData::class.java),   // 点击重新开始
    VIBRATE(6, VibrateOpData::class.java),              // 游戏内震动
    PLAY_SOUND(7, PlaySoundOpData::class.java),         // 播放声音
    SWITCH_SOUND(8, SwitchSoundOpData::class.java),     // 点击声音开关
    SWITCH_VIBRATE(9, SwitchVibrateOpData::class.java), // 点击震动开关
    CLICK_MIC(10, ClickMicOpData::class.java),          // 点击麦克风
    STOP_SOUND(11, StopSoundOpData::class.java),        // 停止声音
    CLICK_EMOTION(12, ClickEmotionOpData::class.java),  // 点击表情
    CLICK_MESSAGE(13, ClickMessageOpData::class.java),  // 点击信息
    SHOW_NEW_USER_TASK(14, ShowNewUserTaskOpData::class.java),  // 点击任务
    SHOW_GAME_RULE(15, ShowGameRuleOpData::class.java), // 点击玩法
    SHOW_TROPHY(16, ShowTrophyOpData::class.java),      // 点击获奖记录
    CLICK_BACK_TO_HALL(17, BackToHallOpData::class.java), // 返回大厅
    SHOW_RANK(18, ShowRankOpData::class.java),            // 显示排行榜
    CLICK_START_GAME(19, StartGameOpData::class.java);    // 点击开始游戏

    companion object {
        /**
         * Searches the entries in declaration order. Any unlisted code, such as 20 or -1, falls
         * back to UNKNOWN, so callers never receive null.
         */
        fun fromOp(op: Int): GameToNativeOpType {
            return values().firstOrNull { it.op == op } ?: UNKNOWN
        }
    }
}
