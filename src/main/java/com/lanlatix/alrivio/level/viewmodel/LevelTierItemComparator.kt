package com.lanlatix.alrivio.level.viewmodel

import levelitem.LevelTierItem
import java.util.Comparator

/**
 * Ascending by level; elements must be LevelTierItem or the cast throws.
 */
class LevelTierItemComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int =
        compareValues((p1 as LevelTierItem).level, (p2 as LevelTierItem).level)
}
