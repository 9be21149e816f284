/*
 * Maps each op number a game sends to native code to the class its data payload is parsed into,
 * with UNKNOWN as the fallback.
 */
package com.lanlatix.alrivio.data

import model.AvatarClickEvent
import model.ClickExitOp
import model.ClickHelpOp
import model.ClickRestartOp
import model.ClickSettingOp
import model.PlaySoundOp
import model.UnknownOp
import model.VibrateOp

enum class GameToNativeOpType(var op: Int, val clazz: Class<*>) {
    UNKNOWN(0, UnknownOp::class.java),

    // 点击头像
    CLICK_AVATAR(1, AvatarClickEvent::class.java),

    // 点击帮助
    CLICK_HELP(2, ClickHelpOp::class.java),

    // 点击设置
    CLICK_SETTING(3, ClickSettingOp::class.java),

    // 点击退出
    CLICK_EXIT(4, ClickExitOp::class.java),

    // 点击重新开始
    CLICK_RESTART(5, ClickRestartOp::class.java),

    // 震动
    VIBRATE(6, VibrateOp::class.java),

    // 播放声音
    PLAY_SOUND(7, PlaySoundOp::class.java),
    ;

    companion object {
        fun findByOp(op: Int) :GameToNativeOpType {
            // Searches the eight entries in order; for example findByOp(9) matches nothing and
            // returns UNKNOWN.
            return values().find { it.op == op } ?: UNKNOWN
        }
    }
}
