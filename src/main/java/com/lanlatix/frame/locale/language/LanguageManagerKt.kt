@file:JvmName("LanguageManagerKt")

package com.lanlatix.frame.locale.language

import locale.LocaleHolder
import locale.LocaleManager as ILanguageManager

/**
 * The manager the application created through [LocaleHolder.create]; reading it before that throws.
 */
@get:JvmName("languageManagerInstance")
val languageManager: ILanguageManager
    get() = LocaleHolder.get()!!

fun getLanguageManager(): ILanguageManager = languageManager

fun languageManager(): ILanguageManager = languageManager
