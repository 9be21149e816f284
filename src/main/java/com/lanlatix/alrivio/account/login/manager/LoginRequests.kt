/*
 * Request bodies for LoginHttpService. Gson serializes each field under the key given in its
 * SerializedName, which here always matches the property name.
 */
package com.lanlatix.alrivio.account.login.manager

import com.google.gson.annotations.SerializedName

/**
 * type carries the ThirdType's value, and token carries the token the provider's sign-in returned.
 */
data class ThirdLoginReq(
    @SerializedName("type") val type: String,
    @SerializedName("token") val token: String
)

/**
 * One body for the phone endpoints; fields an endpoint does not use stay null and are left out.
 */
data class PhoneReq(
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("verifyCode") val verifyCode: String? = null,
    @SerializedName("reason") val reason: Int? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("oldPassword") val oldPassword: String? = null
)

/**
 * Used for both password login and code registration: LoginManager sets password for the first and
 * verifyCode for the second, leaving the other null.
 */
data class PhoneLoginReq(
    @SerializedName("phone") val phone: String,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("password") val password: String? = null,
    @SerializedName("verifyCode") val verifyCode: String? = null
)

data class RefreshTokenReq(
    @SerializedName("refreshToken") val refreshToken: String
)

data class UserBlockedReq(
    @SerializedName("uid") val uid: Long
)

data class CountryListReq(
    @SerializedName("cacheKey") val cacheKey: String,
    @SerializedName("deviceId") val deviceId: String
)
