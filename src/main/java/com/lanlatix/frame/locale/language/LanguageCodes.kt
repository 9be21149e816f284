package com.lanlatix.frame.locale.language

import com.lanlatix.frame.locale.language.data.Language
import java.util.Locale

/**
 * The locales of the languages the app offers by name. Server texts come in the primary language
 * (Arabic), the secondary one (Chinese) and a fallback for all others.
 */
object LanguageCodes {
    @JvmStatic
    fun arabic(): Locale = Language.AR.locale

    @JvmStatic
    fun simplifiedChinese(): Locale = Language.ZH.locale

    @JvmStatic
    fun english(): Locale = Language.EN.locale

    @JvmStatic
    fun hindi(): Locale = Language.HI.locale

    @JvmStatic
    fun turkish(): Locale = Language.TR.locale

    @JvmStatic
    fun tamil(): Locale = Language.TA.locale

    @JvmStatic
    fun telugu(): Locale = Language.TE.locale

    @JvmStatic
    fun thai(): Locale = Language.TH.locale

    @JvmStatic
    fun getArabicLocale(): Locale = arabic()

    @JvmStatic
    fun getChineseLocale(): Locale = simplifiedChinese()

    @JvmStatic
    fun primaryLocale(): Locale = arabic()

    @JvmStatic
    fun secondaryLocale(): Locale = simplifiedChinese()
}
