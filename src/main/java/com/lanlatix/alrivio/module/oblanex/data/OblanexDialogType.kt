/*
 * Maps each dialog type number to the class that its data payload is parsed into.
 */
package com.lanlatix.alrivio.module.oblanex.data

import app.zalvovo.dto.CurrencyInsufficientDialogData
import app.zalvovo.dto.ExitGameDialogData
import app.zalvovo.dto.UnknownDialogData

enum class OblanexDialogType(var type: Int, val clazz: Class<*>) {

    UNKNOWN(-1, UnknownDialogData::class.java),

    //退出游戏弹窗
    EXIT_GAME(1, ExitGameDialogData::class.java),

    //结算弹窗
    GAME_RESULT(3, GameResultDialogData::class.java),

    //金币不足弹窗
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java);

    companion object {
        /**
         * 通过type获取枚举实例
         */
        @JvmStatic
        fun getDialogType(type: Int): OblanexDialogType {
            // Searches every entry in order, and any number not listed, such as 2, falls back to
            // UNKNOWN instead of returning null.
            return values().find { it.type == type }
                    ?: OblanexDialogType.UNKNOWN
        }
    }
}
