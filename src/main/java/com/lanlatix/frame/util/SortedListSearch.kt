package com.lanlatix.frame.util

object SortedListSearch {

    /**
     * Index of the first element not less than [value] in the ascending [list]; [List.size] when
     * every element is smaller.
     */
    fun findInsertionIndex(list: List<Int>, value: Int): Int {
        var low = 0
        var high = list.size
        while (low < high) {
            val mid = (low + high) ushr 1
            if (list[mid] < value) low = mid + 1 else high = mid
        }
        return low
    }
}
