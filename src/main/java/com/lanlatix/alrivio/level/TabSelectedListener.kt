/*
 * Scrolls the list to the section of the selected tab and restyles the tabs; unselecting and
 * reselecting a tab do nothing.
 */
package com.lanlatix.alrivio.level

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import levelitem.LevelSectionItem as TabItem

internal class TabSelectedListener(private val manager: LinearLayoutManager, private val activity: LevelDetailActivity):TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val item = tab?.tag as? TabItem ?: return
        // A negative scrollPosition leaves the list where it is but still highlights the tab;
        // offset 0 places the section at the top.
        if (item.scrollPosition >= 0) {
            manager.scrollToPositionWithOffset(item.scrollPosition, 0)
        }
        activity.highlightTabAt(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
