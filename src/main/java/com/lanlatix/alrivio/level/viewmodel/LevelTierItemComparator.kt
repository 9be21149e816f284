/*
 * Orders items by their level, ascending, treating every argument as a LevelTierItem.
 */
package com.lanlatix.alrivio.level.viewmodel

import levelitem.LevelTierItem
import java.util.Comparator

class LevelTierItemComparator<T> : Comparator<T> {
    /**
     * Any argument of another type makes the cast throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as LevelTierItem).level, (o2 as LevelTierItem).level)
}
