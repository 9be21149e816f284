/*
 * Orders items by their level, ascending, treating every argument as a LevelRankItem.
 */
package com.lanlatix.alrivio.level.viewmodel

import levelitem.LevelRankItem
import java.util.Comparator

class LevelRankItemComparator<T> : Comparator<T> {
    /**
     * Any argument of another type makes the cast throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as LevelRankItem).level, (o2 as LevelRankItem).level)
}
