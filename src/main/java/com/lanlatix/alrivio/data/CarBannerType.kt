/*
 * Enumerates three banner kinds, NONE, Normal and CP, in that ordinal order.
 */
package com.lanlatix.alrivio.data

enum class CarBannerType {
    NONE,
    Normal,
    CP
}
