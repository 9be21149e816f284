/*
 * Report reasons, each with the integer code kept in value, running from 0 to 7.
 */
package com.lanlatix.alrivio.profile.data

enum class ReportReason(val value: Int) {
    PORN(0),
    MALICIOUS_INSULTS(1),
    SWINDLE(2),
    VIOLENCE(3),
    ADS(4),
    HARASSMENT(5),
    OTHER(6),
    ASK_FOR_GIFT(7)
}
