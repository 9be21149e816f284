/*
 * Offers fourteen selectable languages and keeps the chosen locale as separate language, country
 * and variant preference strings, rebuilding a Locale from them on load.
 */
package app.locale

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.alrivio.storage.AppPref
import java.util.Locale
import config.LocaleConfig

class LocaleStore : LocaleConfig {

    override val languages = listOf(
        Language.EN,
        Language.AR,
        Language.HI,
        Language.TR,
        Language.TA,
        Language.TE,
        Language.TH,
        Language.BN,
        Language.ID,
        Language.MS,
        Language.TL,
        Language.UR,
        Language.VI,
        Language.ZH,
    )

    override fun saveLocale(locale: Locale?) {
        // A null locale writes empty strings to all three fields, so no earlier values are left
        // behind.
        AppPref.languageCode = locale?.language ?: ""
        AppPref.languageCountry = locale?.country ?: ""
        AppPref.languageVariant = locale?.variant ?: ""
    }

    override fun loadLocale(): Locale {
        return Locale(
            AppPref.languageCode,
            AppPref.languageCountry,
            AppPref.languageVariant
        )
    }

}
