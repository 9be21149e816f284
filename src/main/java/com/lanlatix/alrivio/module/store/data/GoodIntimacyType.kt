/*
 * Maps integer intimacy codes to enum values. fromType returns null for a null or unknown code
 * such as 3.
 */
package com.lanlatix.alrivio.module.store.data

enum class GoodIntimacyType(val type: Int) {
    Normal(0),
    Couple(1),
    Friend(2);

    companion object {
        fun fromType(type: Int?) = values().firstOrNull { it.type == type }
    }
}
