package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of an activity's pager, each with the title its tab shows.
 */
abstract class BaseFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    abstract fun getPageTitle(position: Int): String
}
