/*
 * Login methods, each carrying the lowercase string held in value.
 */
package com.lanlatix.alrivio.account.login.data

enum class ThirdType(val value: String) {
    FB("fb"),
    GOOGLE("google"),
    PHONE("phone")
}
