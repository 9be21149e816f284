/*
 * Compares FolderInfo objects by sortKey, passing f2 before f1 to ComparableUtil.compareValues so
 * the order is reversed.
 */
package com.lanlatix.frame.imageselect.viewmodel

import media.FolderInfo
import compare.ComparableUtil

// 文件夹降序排列
class FolderComparator<T> : Comparator<FolderInfo> {
    override fun compare(f1: FolderInfo, f2: FolderInfo): Int = run {
        ComparableUtil.compareValues(f2.sortKey, f1.sortKey)
    }
}
