/*
 * Supported app languages, each pairing a lookup code, a Locale and a native-script display name,
 * with two lookups that fall back to a default language.
 */
package com.lanlatix.frame.locale.language.data

import java.util.Locale

enum class Language(val code: String, val locale: Locale, val desc: String) {
    AR("ar", Locale("ar"), "العربية"),
    BN("bn", Locale("bn"), "বাংলা"),
    EN("en", Locale("en"), "English"),
    ES("es", Locale("es"), "español"),
    HI("hi", Locale("hi"), "हिन्दी"),
    /**
     * The code is "id" but the Locale is built from "in", so code lookup and locale lookup take
     * different inputs.
     */
    ID("id", Locale("in"), "Bahasa Indonesia"),
    KK("kk", Locale("kk"), "қазақ"),
    KY("ky", Locale("ky"), "Кыргызча"),
    MS("ms", Locale("ms"), "Malay"),
    PT("pt", Locale("pt"), "Português"),
    RU("ru", Locale("ru"), "Русский"),
    TG("tg", Locale("tg"), "тоҷикӣ"),
    TH("th", Locale("th"), "ไทย"),
    TK("tk", Locale("tk"), "Türkmenler"),
    TL("tl", Locale("tl"), "Filipino"),
    TR("tr", Locale("tr"), "Türkçe"),
    TA("ta", Locale("ta"), "தமிழ்"),
    TE("te", Locale("te"), "తెలుగు"),
    UZ("uz", Locale("uz"), "o'zbek"),
    VI("vi", Locale("vi"), "Tiếng Việt"),
    UR("ur", Locale("ur"), "اردو"),
    PA("pa", Locale("pa"), "ਪੰਜਾਬੀ"),
    ZH("zh", Locale("zh", "CN"), "简体中文"),
    /**
     * This entry shares the code "zh" with ZH, so looking up "zh" by code always returns ZH, the
     * earlier entry.
     */
    ZH_TW("zh", Locale("zh", "TW"), "繁體中文");

    companion object {
        @JvmStatic
        fun getLanguageBy(code: String?, defaultLanguage: Language = EN): Language {
            return entries.find { it.code == code } ?: defaultLanguage
        }

        @JvmStatic
        fun getLanguageBy(locale: Locale, defaultLanguage: Language = EN): Language {
            return entries.find {
                // When a country is given, an entry matches on language if it has no country or
                // the same one: zh-TW gives ZH_TW, en-US gives EN, and zh-HK falls back to the
                // default.
                if (locale.country.isNotEmpty()) {
                    it.locale.language == locale.language && (it.locale.country.isEmpty() || it.locale.country == locale.country)
                } else {
                    it.locale.language == locale.language
                }
            } ?: defaultLanguage
        }
    }
}
