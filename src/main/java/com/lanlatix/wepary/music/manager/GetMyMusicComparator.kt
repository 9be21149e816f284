package com.lanlatix.wepary.music.manager

import music.MusicItem
import java.util.Comparator

/**
 * Orders music items by sort key, highest first.
 */
class GetMyMusicComparator<T> : Comparator<MusicItem> {
    /**
     * Arguments are swapped so larger keys sort first; compareValues ranks null below any value,
     * so null keys go last.
     */
    override fun compare(a: MusicItem, b: MusicItem) = compareValues(b.addTime, a.addTime)
}
