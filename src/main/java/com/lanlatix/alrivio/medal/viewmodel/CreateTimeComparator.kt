package com.lanlatix.alrivio.medal.viewmodel

import medalitem.DataMedalItem as MedalItem

/**
 * Orders medal items by create time, newest first.
 */
class CreateTimeComparator<T>:Comparator<T>{

    /**
     * Arguments are swapped so larger create times sort first; non-MedalItem values throw on cast.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as MedalItem).medal.createTime, (o1 as MedalItem).medal.createTime)
    }
}
