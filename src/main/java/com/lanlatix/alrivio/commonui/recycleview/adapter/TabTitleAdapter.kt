package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2适配器
 *
 */
abstract class TabTitleAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Tab label for the page at position, supplied by the activity-hosted pager.
     */
    abstract fun getPageTitle(position: Int): String
}
