/*
 * Orders folders by image count, largest first, by swapping the two arguments.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import imageselect.FolderInfo

class FolderComparator : Comparator<FolderInfo> {
    override fun compare(o1: FolderInfo, o2: FolderInfo) = compareValues(o2.imageCount, o1.imageCount)
}
