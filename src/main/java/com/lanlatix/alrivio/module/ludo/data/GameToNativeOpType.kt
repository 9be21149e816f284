/*
 * Pairs each integer operation code with an enum entry and a data class held in clazz, presumably
 * for that operation's payload; code 0 is UNKNOWN, which serves as the fallback.
 */
package com.lanlatix.alrivio.module.ludo.data

enum class GameToNativeOpType(var op: Int, val clazz: Class<*>) {
    /**
     * 未知
     */
    UNKNOWN(0, ludo2.SkipTurnOpData::class.java),

    /**
     * 点击头像
     */
    CLICK_AVATAR(1, ludo2.ClickAvatarOpData2::class.java),

    /**
     * 点击帮助
     */
    CLICK_HELP(2, ludo2.StartTurnOpData::class.java),

    /**
     * 点击设置
     */
    CLICK_SETTING(3, ludo2.MoveTokenOpData::class.java),

    /**
     * 点击退出
     */
    CLICK_EXIT(4, ludo2.ResetGameOpData::class.java),

    /**
     * 点击重开
     */
    CLICK_RESTART(5, ludo2.RollDiceOpData::class.java),

    /**
     * 要求原生震动提醒
     */
    VIBRATE(6, ludo2.VibrateOpData2::class.java),

    /**
     * 要求原生播放音效
     */
    PLAY_SOUND(7, ludo2.PlaySoundOpData2::class.java),
    ;

    companion object {
        /**
         * Scans every entry in declaration order, so an unlisted code such as 9 yields UNKNOWN,
         * whose class is SkipTurnOpData.
         */
        fun findByOp(op: Int): GameToNativeOpType = values().find { it.op == op } ?: UNKNOWN
    }
}
