package com.lanlatix.alrivio.level.viewmodel

import levelitem.LevelRankItem
import java.util.Comparator

/**
 * Ascending by level; elements must be LevelRankItem or the cast throws.
 */
class LevelRankItemComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int =
        compareValues((p1 as LevelRankItem).level, (p2 as LevelRankItem).level)
}
