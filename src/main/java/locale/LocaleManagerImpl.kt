/*
 * Chooses, saves and applies the app locale. init picks the saved locale first, then the app
 * configuration's locale, then the JVM default. It maps non-mainland Chinese to zh-TW and falls
 * back to Language.EN when the choice is unsupported. setLanguage records the Language, and
 * updateLocale saves its locale and applies it to the JVM default and the app Resources.
 * wrapContext then builds Contexts with that locale and a capped font scale.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import app.log2.Logger2
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ProcessUtil
import config.LocaleConfig
import java.util.Locale

class LocaleManagerImpl(
    private val config: LocaleConfig
) : LocaleManager {
    /**
     * On API 24+ returns a new context with the current locale and fontScale capped at 1.25, so
     * 1.5 becomes 1.25 and 1.1 stays. On older APIs the context is returned unchanged.
     */
    override fun wrapContext(context: Context): Context {
        var ctx = context

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val configuration = ctx.resources.configuration
            if (configuration.fontScale > 1.25f) {
                configuration.fontScale = 1.25f
            }

            configuration.setLocale(locale)
            val locales = LocaleList(locale)
            // Also replaces the process-wide default LocaleList, not only this context's.
            LocaleList.setDefault(locales)
            configuration.setLocales(locales)
            ctx = context.createConfigurationContext(configuration)
        }
        return ctx
    }
    private val defaultLanguage
        get() = Language.EN

    /**
     * 支持的语言列表
     */
    override val supportedLanguages
        get() = config.languages

    /**
     * Both start as Language.EN until init or setLanguage runs. locale changes only when
     * updateLocale accepts a supported locale.
     */
    private var currentLanguage: Language = defaultLanguage

    private var locale = defaultLanguage.locale

    override val language: Language
        get() = currentLanguage

    /**
     * Maps the locale to a code. Indonesian gives "id". Chinese with any country but CN gives
     * "zh_TW", so zh-HK gives "zh_TW". Anything else gives its language, so fr-FR gives "fr".
     */
    override val languageCode: String
        get() {
            val lan = locale.language

            return when {
                lan === Language.ID.locale.language -> {
                    "id"
                }
                lan == "zh" && locale.country.uppercase() != "CN" -> {
                    "zh_TW"
                }
                else -> locale.language ?: ""
            }
        }

    /**
     * Reads the device-wide language from the system Resources, using the first list entry on API
     * 24+.
     */
    override val systemLanguage: String?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales.get(0)
            } else {
                @Suppress("DEPRECATION")
                Resources.getSystem().configuration.locale
            }?.language
        }

    /**
     * Reads the app context's configuration, which applyLocale24 and applyLocaleLegacy overwrite.
     * It can therefore return a locale this class applied rather than the device's.
     */
    val systemLocale: Locale?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppUtil.getAppContext().resources.configuration.locales.get(0)
            } else {
                @Suppress("DEPRECATION")
                AppUtil.getAppContext().resources.configuration.locale
            }
        }

    override val countryCode: String
        get() = locale.country.uppercase(Locale.US)

    /**
     * A stored locale whose language is empty counts as nothing saved and yields null.
     */
    val savedLocale: Locale?
        get() {
            val locale = config.loadLocale()
            return if (locale.language.isEmpty()) null else locale
        }

    /**
     * Compares language only, so any country passes when its language is listed.
     */
    fun isSupported(locale: Locale): Boolean {
        return config.languages.any { it.locale.language == locale.language }
    }

    override fun init() {
        // Outside the main process nothing is applied, and Language.EN stays current.
        if (!ProcessUtil.isMainProcess()) {
            Logger2.log(TAG, "init, is not ui process")
            return
        }

        var selectLocale: Locale? = savedLocale ?: systemLocale ?: Locale.getDefault()
        // Chinese with any country other than CN, even no country, becomes zh-TW. So zh-HK becomes
        // zh-TW, while zh-CN is kept.
        if (selectLocale?.language == "zh" && selectLocale.country.uppercase() != "CN") {
            selectLocale = Locale("zh", "TW")
        }
        if (selectLocale == null) {
            selectLocale = defaultLanguage.locale
        }
        // Any locale whose language is not in config.languages falls back to Language.EN.
        if (!isSupported(selectLocale)) {
            Logger2.log(TAG, "init, $selectLocale un support")
            selectLocale = defaultLanguage.locale
        }
        // Goes through setLanguage so the choice is also saved and applied.
        setLanguage(Language.getLanguageBy(selectLocale))
    }

    /**
     * currentLanguage is set before updateLocale checks support. For an unsupported language,
     * language reports it while locale, the saved value and Resources keep the old one.
     */
    override fun setLanguage(language: Language) {
        currentLanguage = language
        updateLocale(language.locale)
    }

    private fun saveLocale(locale: Locale) = config.saveLocale(locale)

    @RequiresApi(Build.VERSION_CODES.N)
    private fun applyLocale24(locale: Locale) {
        val resources = AppUtil.getAppContext().resources
        val configuration = resources.configuration

        configuration.setLocale(locale)
        val locales = LocaleList(locale)
        LocaleList.setDefault(locales)
        configuration.setLocales(locales)

        AppUtil.getAppContext().createConfigurationContext(configuration)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    @Suppress("DEPRECATION")
    private fun applyLocaleLegacy(locale: Locale) {
        val resources = AppUtil.getAppContext().resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Order: reject and log an unsupported locale, then store it, persist it via config, set the
     * JVM default and update the app Resources.
     */
    private fun updateLocale(newLocale: Locale) {
        if (!isSupported(newLocale)) {
            Logger2.log(TAG, "updateLocale, $newLocale un support")
            return
        }
        locale = newLocale
        saveLocale(newLocale)
        Locale.setDefault(newLocale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyLocale24(newLocale)
        } else {
            applyLocaleLegacy(newLocale)
        }
    }

    /**
     * Writes the chosen locale back after a configuration change, so the new configuration does
     * not replace it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        setLanguage(language)
    }

    companion object {
        private const val TAG = "tag_language"
    }
}
