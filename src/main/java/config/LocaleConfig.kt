package config

import com.lanlatix.frame.locale.language.data.Language
import java.util.Locale

/**
 * Where the app keeps its chosen locale, and which languages it offers.
 */
interface LocaleConfig {
    val languages: List<Language>

    fun saveLocale(locale: Locale?)

    /**
     * An empty language means nothing was saved.
     */
    fun loadLocale(): Locale
}
