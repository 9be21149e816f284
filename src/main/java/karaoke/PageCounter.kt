/*
 * Page cursor that starts at startPage, moves forward by one per nextPage, and returns to
 * startPage on reset.
 */
package karaoke

class PageCounter(
    val startPage: Int = 1,      // 起始页码，默认从1开始
    val endPage: Int = 10        // 结束页码，默认为10
) {
    // 存储当前页码
    var currentPage: Int = startPage
        private set  // 设置私有set，防止外部修改

    /**
     * 判断是否到达起始页
     * @return 如果当前页等于起始页返回true，否则返回false
     */
    fun isAtStart(): Boolean {
        // With the defaults this is true after construction or reset, and false after one nextPage
        // (currentPage 2).
        return currentPage == startPage
    }

    /**
     * 前进到下一页
     */
    fun nextPage() {
        // Steps forward by exactly one; no method here moves the cursor back except reset.
        currentPage++
    }

    /**
     * 重置页码为起始页
     */
    fun reset() {
        currentPage = startPage
    }
}
