/*
 * Maps integer codes to network kinds, falling back to UNKNOWN.
 */
package com.lanlatix.alrivio.zalvovo.method

enum class NetworkType(var type: Int) {
    UNKNOWN(-1),
    HTTP(0),
    SOCKET(1);

    companion object {
        /**
         * Linear scan over values: 1 yields SOCKET, while null or an unmatched code such as 7
         * yields UNKNOWN.
         */
        fun fromValue(integer: Int?): NetworkType {
            var located: NetworkType? = null
            for (type in NetworkType.values()) {
                if (integer != null && type.type == integer) {
                    located = type
                    break
                }
            }
            if (located == null) {
                located = UNKNOWN
            }
            return located
        }
    }
}
