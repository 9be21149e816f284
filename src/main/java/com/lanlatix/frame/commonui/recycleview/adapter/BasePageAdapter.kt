package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 hosted by [fragment], each with the title its tab shows.
 */
abstract class BasePageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    abstract fun getPageTitle(position: Int): String
}
