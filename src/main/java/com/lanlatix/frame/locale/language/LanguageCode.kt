/*
 * Pairs each supported language with its code string, and finds a constant by its code.
 */
package com.lanlatix.frame.locale.language

enum class LanguageCode(val code: String) {
    ZH("zh"),

    EN("en"),

    AR("ar"),

    IN("in"),

    TR("tr"),

    TH("th");

    companion object {

        @JvmStatic
        fun getLanguageCodeBy(code: String, default: LanguageCode = EN) : LanguageCode {
            // Scans the constants in declaration order, comparing exactly and case-sensitively, so
            // an unknown code or "ZH" returns default, which is EN unless given.
            for (languageCode in values()) {
                if (languageCode.code == code) {
                    return languageCode
                }
            }
            return default
        }
    }
}
