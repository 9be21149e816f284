/*
 * Maps the numeric dialog type in game messages to the payload class used to decode that dialog's
 * data.
 */
package com.lanlatix.alrivio.module.ludo.data

import ludo2.DefaultGameData
import ludo2.InitialGameData
import ludo2.ZeroIdGameData
import com.lanlatix.alrivio.data.GameResultDialogData

/**
 * 游戏内对话框
 */
enum class DialogType(
    var type: Int,
    val clazz: Class<*>?,
) {
    // 未知
    UNKNOWN(-1, InitialGameData::class.java),
    // 关闭游戏
    AUDIENCE_CLOSE_GAME(1, DefaultGameData::class.java),
    HOSTING_TIP(2, ZeroIdGameData::class.java),
    // 游戏结束排名提示✨
    GAME_RESULT(3, GameResultDialogData::class.java),
    ;

    companion object {
        /**
         * Scans every entry in order. Any number not listed, such as 0 or 4, returns UNKNOWN
         * rather than failing.
         */
        fun fromType(type: Int): DialogType {
            DialogType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
