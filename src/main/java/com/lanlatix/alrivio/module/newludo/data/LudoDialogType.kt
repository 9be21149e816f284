/*
 * Maps server dialog type codes to the class their data is parsed into.
 */
package com.lanlatix.alrivio.module.newludo.data

import app.zalvovo.dto.CurrencyInsufficientDialogData
import app.zalvovo.dto.ExitGameDialogData
import app.zalvovo.dto.UnknownDialogData

enum class LudoDialogType(var type: Int, val clazz: Class<*>?) {
    UNKNOWN(-1, UnknownDialogData::class.java),
    EXIT_GAME(1, ExitGameDialogData::class.java),
    GAME_RESULT(3, GameResultDialogData::class.java),
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java);

    companion object {

        @JvmStatic
        fun getDialogType(type: Int): LudoDialogType {
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }

            return UNKNOWN
        }
    }
}
