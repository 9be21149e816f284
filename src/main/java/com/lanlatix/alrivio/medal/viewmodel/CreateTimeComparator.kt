package com.lanlatix.alrivio.medal.viewmodel

import medalitem.DataMedalItem as MedalItem

/**
 * Orders medal items by create time, newest first.
 */
class CreateTimeComparator<T>:Comparator<T>{

    /**
     * Arguments are swapped so larger create times sort first; non-MedalItem values throw on cast.
     */
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p1 as MedalItem).medal.createTime, (p0 as MedalItem).medal.createTime)
    }
}
