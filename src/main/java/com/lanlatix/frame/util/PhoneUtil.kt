/*
 * Wraps the libphonenumber PhoneNumberUtil singleton to add calling codes to numbers, format them
 * and check them against an ISO region code. It also reads the SIM operator and line number from
 * TelephonyManager through AppUtil. Country validation runs in three steps: it first prefixes
 * Jamaican local numbers, then checks the E.164 length against per-country lists in the
 * phone_lengths.json asset, then asks libphonenumber whether the number is valid. Parse failures
 * are caught and turned into null, empty or false results, so callers handle those values rather
 * than exceptions.
 */
package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * 给手机号加上国家码
 */
fun addCountryCode(phone: String, countryCode: String): String {
    // getCountryCodeForRegion returns 0 for an unknown region, and the phone is then returned
    // unchanged; for "US" it returns 1, so "5551234" becomes "15551234", with no plus sign or
    // separator added.
    val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)
    return (if (code == 0) "" else code.toString()) + phone
}

/**
 * 返回的是一个特殊格式的手机号，适合用作界面展示使用
 *
 * @return 如果输入有效的话在此不会返回null
 */
fun formatNationalNumber(phone: String, countryCode: String): String? {
    val instance = PhoneNumberUtil.getInstance()
    var nationalSignificantNumber: String? = null
    val formatter = instance.getAsYouTypeFormatter(countryCode)
    // Only digits go into the as-you-type formatter, and each call returns all the formatted text
    // so far, so the last result covers the whole number; a phone with no digits leaves it null
    // and the function returns null.
    phone.toCharArray().forEach {
        if (Character.isDigit(it)) {
            nationalSignificantNumber = formatter.inputDigit(it)
        }
    }
    nationalSignificantNumber?.let {
        try {
            // The grouped text is parsed again so that the result is libphonenumber's NATIONAL
            // format rather than the as-you-type grouping.
            val phoneNumber = instance.parse(it, countryCode)
            return instance.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        } catch (ignore: NumberParseException) {
        }
    }
    return null
}

/**
 * Parses the phone against the region and formats it as INTERNATIONAL, which carries the calling
 * code; returns null if parsing fails.
 */
fun formatInternationalNumber(phone: String, countryCode: String): String? {
    try {
        return PhoneNumberUtil.getInstance().format(
            PhoneNumberUtil.getInstance().parse(phone, countryCode),
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        )
    } catch (ignore: NumberParseException) {
    }
    return null
}

/**
 * 和[formatNationalNumber]一样，只是会忽略NationalNumber里面的空格
 */
fun formatNationalCompact(phone: String, countryCode: String): String? {
    // Only ASCII spaces are removed; other punctuation from the national format, such as dashes or
    // parentheses, is kept.
    return formatNationalNumber(phone, countryCode)?.replace(" ", "")
}

/**
 * 获取手机号
 *
 * @return 可能为null
 */
fun getPhoneNumber(): String? {
   val manager = AppUtil.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
   return manager?.line1Number
}

/**
 * 从 phone_lengths.json 读取该国家允许的号码长度
 */
fun getPhoneLengths(countryCode: String): List<Int> {
    if (countryCode.isEmpty()) {
        return emptyList()
    }
    // The asset is read and parsed again on every call; a missing asset, a missing key or
    // malformed JSON all give an empty list, and isValidPhoneForCountry then rejects every number.
    val json = AssetReader.readAssetAsString("phone_lengths.json") ?: return emptyList()
    val lengths = mutableListOf<Int>()
    try {
        val jsonObject = JSONObject(json)
        if (!jsonObject.has(countryCode)) {
            return emptyList()
        }
        val jsonArray = jsonObject.getJSONArray(countryCode)
        for (i in 0 until jsonArray.length()) {
            try {
                val len = jsonArray[i] as Int
                lengths.add(len)
            } catch (ignore: JSONException) {
            }
        }
    } catch (ignore: JSONException) {
        return emptyList()
    }
    return lengths
}

/* 获取 SIM 卡 PLMN 的 MCC 码 */
fun getMcc(): String {
    // The MCC is the first three characters of the SIM operator string, and an operator shorter
    // than that yields "".
    val operator = getSimOperator()
    return if (operator.length >= 3) {
        operator.substring(0, 3)
    } else {
        ""
    }
}

@SuppressLint("MissingPermission")
fun getSimOperator() : String {
    // Stays "" when the service is missing, the operator is null or the lookup throws any
    // exception.
    var operator = ""
    try {
        val manager = AppUtil.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        manager?.simOperator?.let { operator = it }
    } catch (ignore: Exception) {
    }

    return operator
}

fun isValidPhoneNumber(phone: String, countryCode: String): Boolean {
    // An empty phone is false without parsing; otherwise the result is libphonenumber's validity
    // check for the number parsed against the region.
    if (phone.isNotEmpty()) {
        return try {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(phone, countryCode)
            PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)
        } catch (ignore: NumberParseException) {
            false
        }
    }
    return false
}

fun isValidPhoneForCountry(phone: String, countryCode: String):Boolean {
    if (!TextUtils.isEmpty(phone)) {
        return try {
            // The Jamaican area code is added before parsing so that a 7-digit local number parses
            // as a complete number.
            val jmPhone = addJamaicaAreaCode(phone, countryCode)
            val phoneNumber = PhoneNumberUtil.getInstance().parse(jmPhone, countryCode)
            val e164 =
                PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
            // The E.164 string includes "+" and the country code, so the asset lengths are
            // compared against the full string, e.g. JM "5551234" becomes "8765551234" and then
            // "+18765551234", which has length 12; both checks must pass.
            if (e164.length in getPhoneLengths(countryCode) && isValidPhoneNumber(jmPhone, countryCode)) {
                return true
            }
            false
        } catch (ignore: NumberParseException) {
            false
        }
    }
    return false
}

/**
 * 牙买加号码如果不带区号只有7位，补上区号876
 */
fun addJamaicaAreaCode(phone: String, countryCode: String) : String{
    if ("JM" != countryCode) {
        return phone
    }
    val realPhone = PhoneNumberUtils.stripSeparators(phone)
    // stripSeparators lets "555-1234" count as 7 digits; the stripped form gets "876" prepended,
    // and any other length returns the original phone with its separators.
    return if (realPhone.length == 7) "876$realPhone" else phone
}
