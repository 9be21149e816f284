/*
 * A LinearLayoutManager that scrolls in either direction only while scrollEnabled is true, and
 * scrollEnabled starts as false.
 */
package com.lanlatix.alrivio.moment.widget

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLayoutManager : LinearLayoutManager(null) {

    @JvmField
    var scrollEnabled = false // 默认不允许滚动

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

}
