/*
 * Orders MedalData by ascending level, and the type parameter T plays no part in the comparison.
 */
package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.alrivio.medal.data.MedalData

class LevelComparator<T> : Comparator<MedalData> {
    override fun compare(o1: MedalData, o2: MedalData): Int {
        return compareValues(o1.level, o2.level)
    }
}
