package com.lanlatix.alrivio.level.viewmodel

import levelitem.LevelConfigItem
import java.util.Comparator

/**
 * Ascending by level; elements must be LevelConfigItem or the cast throws.
 */
class LevelConfigComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int =
        compareValues((p1 as LevelConfigItem).level, (p2 as LevelConfigItem).level)
}
