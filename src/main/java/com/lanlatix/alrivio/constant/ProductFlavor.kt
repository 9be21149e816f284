/*
 * Names two product flavors by string key and maps a key back to its constant.
 */
package com.lanlatix.alrivio.constant

enum class ProductFlavor(val flavor: String) {
    LAMA("lama"),
    LITE("lite");

    companion object {
        fun isLite(): Boolean {
            return isFlavor(LITE.flavor)
        }

        fun isFlavor(flavor: String): Boolean {
            return flavor == LITE.flavor
        }

        fun fromFlavor(flavor: String): ProductFlavor {
            // Any unmatched string, such as "pro", yields LAMA.
            return values().firstOrNull { it.flavor == flavor } ?: LAMA
        }
    }
}
