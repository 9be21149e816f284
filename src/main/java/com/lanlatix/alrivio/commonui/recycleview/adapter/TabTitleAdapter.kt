/*
 * A ViewPager2 fragment adapter that can be hosted by an activity or a fragment. Subclasses must
 * give each page a title.
 */
package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2适配器
 *
 */
abstract class TabTitleAdapter : FragmentStateAdapter {

    constructor(activity: FragmentActivity) : super(activity)

    /** Pages of a pager hosted by [fragment]. */
    constructor(fragment: Fragment) : super(fragment)

    abstract fun getPageTitle(position: Int): String
}
