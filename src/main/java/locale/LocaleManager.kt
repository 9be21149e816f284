package locale

import android.content.Context
import android.content.res.Configuration
import com.lanlatix.frame.locale.language.data.Language

/**
 * languageCode and countryCode are derived from the applied locale; systemLanguage is null if the
 * device reports no locale.
 */
interface LocaleManager {
    val systemLanguage: String?

    val supportedLanguages: List<Language>

    val language: Language

    val languageCode: String
    fun wrapContext(context: Context): Context

    fun setLanguage(language: Language)
    fun init()
    fun onConfigurationChanged(newConfig: Configuration)

    val countryCode: String
}
