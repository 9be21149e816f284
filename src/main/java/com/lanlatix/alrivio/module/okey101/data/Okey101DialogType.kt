/*
 * Pairs each dialog type code with the class that the dialog parser parses its data payload into.
 */
package com.lanlatix.alrivio.module.okey101.data

import app.zalvovo.dto.CurrencyInsufficientDialogData
import app.zalvovo.dto.ExitGameDialogData
import app.zalvovo.dto.UnknownDialogData

/**
 *
 * 对话框类型
 */
enum class Okey101DialogType(var type: Int, val clazz: Class<*>) {
    UNKNOWN(-1, UnknownDialogData::class.java),

    /**
     * 游戏内退出游戏弹窗
     */
    EXIT_GAME(1, ExitGameDialogData::class.java),
    /**
     * 游戏结果
     */
    GAME_RESULT(3, GameResultDialogData::class.java),
    /**
     * 币不足
     */
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java);


    companion object {

        @JvmStatic
        fun getDialogType(value: Int): Okey101DialogType {
            return values().firstOrNull { it.type == value } ?: UNKNOWN
        }
    }


}
