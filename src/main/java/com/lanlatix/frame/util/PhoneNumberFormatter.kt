package com.lanlatix.frame.util

import android.telephony.PhoneNumberUtils

/**
 * Phone number helpers of the login screens, by region code (e.g. "GB"), over the functions of
 * PhoneUtil.
 */
object PhoneNumberFormatter {

    /** The number with its calling code in front and no "+", e.g. "447911123456". */
    fun getFullPhoneNumber(phone: String, countryCode: String): String = addCountryCode(phone, countryCode)

    fun toFullNumber(phone: String, countryCode: String): String = addCountryCode(phone, countryCode)

    fun combine(phone: String, countryCode: String): String = addCountryCode(phone, countryCode)

    /** International layout for display; null when the number cannot be parsed for the region. */
    fun format(phone: String, countryCode: String): String? = formatInternationalNumber(phone, countryCode)

    /** International layout for display; null when the number cannot be parsed for the region. */
    fun formatPhoneNumber(phone: String, countryCode: String): String? = formatInternationalNumber(phone, countryCode)

    /** National layout for display; null when the input has no digits or cannot be parsed. */
    fun formatForDisplay(phone: String, countryCode: String): String? = formatNationalNumber(phone, countryCode)

    fun formatPhoneInput(phone: String, countryCode: String): String? = formatNationalNumber(phone, countryCode)

    /** The digits of the typed number, without separators. */
    fun normalizePhone(phone: String, countryCode: String): String = PhoneNumberUtils.normalizeNumber(phone)

    /** Valid for the region and of an allowed length for it. */
    fun isValidPhone(phone: String, countryCode: String): Boolean = isValidPhoneForCountry(phone, countryCode)

    /** The SIM's own number, when the device reports one. */
    fun readPhoneNumber(): String? = getPhoneNumber()
}
