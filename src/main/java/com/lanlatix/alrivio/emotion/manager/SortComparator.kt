/*
 * Orders emotions by ascending sort value, where compareValues puts nulls first.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionInfo

internal class SortComparator : Comparator<EmotionInfo> {
    override fun compare(o: EmotionInfo, o1: EmotionInfo): Int {
        return compareValues(o?.sort, o1?.sort)
    }
}
