/*
 * Orders reward list entries by their level, ascending, treating every argument as a
 * LevelRewardListItem.
 */
package com.lanlatix.alrivio.level.viewmodel

import com.lanlatix.alrivio.module.level.data.LevelRewardListItem
import java.util.Comparator

class LevelRewardLevelComparator<T> : Comparator<T> {
    /**
     * Any argument of another type makes the cast throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as LevelRewardListItem).level, (o2 as LevelRewardListItem).level)
}
