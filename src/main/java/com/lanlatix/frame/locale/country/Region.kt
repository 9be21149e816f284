/*
 * Region values with a string lookup that returns the first exact, case-sensitive match, or null
 * if none.
 */
package com.lanlatix.frame.locale.country

enum class Region(val region: String) {
    EG("EG"),
    IN("IN"),
    TR("TR"),
    TH("TH"),

    /**
     * 俄罗斯
     */
    RU("RU"),

    CN("CN"),

    CNA("CNA");
    companion object {
        fun getRegionBy(region: String): Region? {
            return entries.find { it.region == region }
        }
    }
}
