/*
 * Three banner kinds, NONE, Normal and CP, with no data attached.
 */
package com.lanlatix.alrivio.module.entereffect.data

enum class CarBannerType {
    NONE,
    Normal,
    CP
}
