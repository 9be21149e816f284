@file:JvmName("LanguageManagerKt")

package com.lanlatix.frame.locale.language

/**
 * Built on first access; lazy's default mode is synchronized, so every thread shares one instance.
 */
private val languageManager by lazy { LanguageManagerImpl() }

fun getLanguageManager(): ILanguageManager = languageManager
