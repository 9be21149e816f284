/*
 * A fragment-hosted ViewPager2 adapter that can look up a page's live fragment and needs a title
 * for each page.
 */
package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2适配器
 *
 */
abstract class TabDataAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    fun findChildFragment(fragment: Fragment, position: Int): Fragment? {
        // Builds the tag as "f" plus the page's item id and looks it up in the host's child
        // fragment manager, which gives null if nothing is found.
        val fragmentTag = "f${getItemId(position)}"
        val fragmentManager = fragment.childFragmentManager
        return fragmentManager.findFragmentByTag(fragmentTag)
    }

    abstract fun getPageTitle(position: Int): String
}
