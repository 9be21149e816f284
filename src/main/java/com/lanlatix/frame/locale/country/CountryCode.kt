/*
 * Fixed set of country codes; each entry's code string equals its name.
 */
package com.lanlatix.frame.locale.country

enum class CountryCode(val code: String) {
    SY("SY"),
    PK("PK"),
    BD("BD");
}
