/*
 * Integer codes for who may see a moment: everyone or only friends.
 */
package com.lanlatix.alrivio.moment.data

enum class MomentVisibleRange(val value: Int) {
    /**
     * 全员可见
     */
    VISIBLE_TO_ALL(1),

    /**
     * 朋友可见
     */
    VISIBLE_TO_FRIEND(2),

}
