/*
 * Maps numeric dialog type codes to the class that their data payload is parsed into.
 */
package com.lanlatix.alrivio.module.ralsatra.data

import app.zalvovo.dto.CurrencyInsufficientDialogData
import app.zalvovo.dto.ExitGameDialogData
import app.zalvovo.dto.UnknownDialogData

enum class QuabeRelType(var type: Int, val clazz: Class<*>) {
    // 未知
    UNKNOWN(-1, UnknownDialogData::class.java),

    // 退出游戏
    EXIT_GAME(1, ExitGameDialogData::class.java),

    // 游戏结算
    GAME_RESULT(3, GameResultDialogData::class.java),

    // 货币不足弹窗
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java),
    ;

    companion object {
        /**
         * Searches the entries one by one; an unmatched code such as 2 falls back to UNKNOWN
         * instead of null.
         */
        @JvmStatic
        fun getDialogType(type: Int): QuabeRelType {
            return entries.find { it.type == type } ?: UNKNOWN
        }
    }
}
