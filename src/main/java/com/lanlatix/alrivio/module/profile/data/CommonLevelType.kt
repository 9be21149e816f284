/*
 * Maps level kinds to their integer codes; the only kind so far is wealth, with code 2.
 */
package com.lanlatix.alrivio.module.profile.data

enum class CommonLevelType(
    val type: Int
) {
    WEALTH_LEVEL(2)
}
