/*
 * Orders items by their level, ascending, treating every argument as a LevelConfigItem.
 */
package com.lanlatix.alrivio.level.viewmodel

import levelitem.LevelConfigItem
import java.util.Comparator

class LevelConfigComparator<T> : Comparator<T> {
    /**
     * Any argument of another type makes the cast throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as LevelConfigItem).level, (o2 as LevelConfigItem).level)
}
