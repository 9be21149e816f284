/*
 * Maps integer gender codes to enum values, with NO_INIT as the fallback for codes that are unset
 * or unknown.
 */
package com.lanlatix.alrivio.module.profile.data

enum class Gender(
    val gender: Int
) {
    NO_INIT(-1),
    FEMALE(0),
    MALE(1);

    companion object {
        /**
         * Null, and any code other than 0 or 1, gives NO_INIT; for example, fromValue(5) and
         * fromValue(-1) both return NO_INIT.
         */
        fun fromValue(integer: Int?): Gender {
            return when {
                (integer != null) && (integer == FEMALE.gender) -> FEMALE
                (integer != null) && (integer == MALE.gender) -> MALE
                else -> NO_INIT
            }
        }
    }
}
