/*
 * Ranking tabs, each paired with a fixed zero-based index from 0 to 3.
 */
package com.lanlatix.alrivio.rank.ranklist.data

enum class TabPosition(val position: Int) {
    PARTY(0), GIFT(1), STAR(2), CP(3)
}
