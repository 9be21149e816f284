/*
 * Declares the app language contract. It gives the current Language and its codes and the
 * supported list. It changes the language and wraps Contexts to use it. It reacts to configuration
 * changes.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import com.lanlatix.frame.locale.language.data.Language
import java.util.Locale

interface LocaleManager {
    val systemLanguage: String?

    val supportedLanguages: List<Language>

    val language: Language

    val languageCode: String
    fun wrapContext(context: Context): Context

    fun setLanguage(language: Language)

    /**
     * Applies and saves the language of [locale], as [setLanguage] does.
     */
    fun changeLocale(locale: Locale) = setLanguage(Language.getLanguageBy(locale))

    /**
     * Derived from the current language, so it changes only through setLanguage.
     */
    fun getCurrentLocale(): Locale = language.locale
    fun init()
    fun onConfigurationChanged(newConfig: Configuration)

    val countryCode: String
}
