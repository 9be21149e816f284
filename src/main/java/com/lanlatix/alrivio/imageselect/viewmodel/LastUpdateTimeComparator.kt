/*
 * Orders media newest first by comparing lastUpdateTime with the arguments swapped, so larger
 * values come first.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import com.lanlatix.alrivio.imageselect.model.MediaInfo

class LastUpdateTimeComparator : Comparator<MediaInfo> {
    override fun compare(o1: MediaInfo, o2: MediaInfo) = compareValues(o2.lastUpdateTime, o1.lastUpdateTime)
}
