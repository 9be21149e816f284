package com.lanlatix.alrivio.level.viewmodel

import com.lanlatix.alrivio.module.level.data.LevelRewardListItem
import java.util.Comparator

/**
 * Orders by level ascending; any element that is not a LevelRewardListItem throws
 * ClassCastException.
 */
class LevelRewardLevelComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int =
        compareValues((p1 as LevelRewardListItem).level, (p2 as LevelRewardListItem).level)
}
