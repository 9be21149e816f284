/*
 * Links each numeric dialog type to the class that the dialog's data object is parsed into, so a
 * dialog's type number picks its payload class.
 */
package com.lanlatix.alrivio.module.uno.data

import app.zalvovo.dto.CurrencyInsufficientDialogData
import app.zalvovo.dto.ExitGameDialogData
import app.zalvovo.dto.UnknownDialogData

enum class UnoDialogType(var type: Int, val clazz: Class<*>) {
    UNKNOWN(-1, UnknownDialogData::class.java),
    EXIT_GAME(1, ExitGameDialogData::class.java),
    GAME_RESULT(3, GameResultDialogData::class.java),
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java);

    companion object {

        @JvmStatic
        fun getDialogType(type: Int): UnoDialogType {
            for (value in entries) {
                if (value.type == type) {
                    return value
                }
            }
            return UNKNOWN
        }
    }
}
