/*
 * Feeds ViewPager2 one fragment per tab from a TabProvider, and keys each page by the hash of its
 * tab type so a page keeps its identity when tabs move. createFragment first looks in the host's
 * child fragment manager for a fragment tagged "f" plus that key. If one is found, it detaches it
 * and hands it back. Otherwise it builds a fragment from the tab, or an EmptyFragment when the
 * position has no tab or no builder.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.alrivio.ui.tab.TabProvider

class HomePagerAdapter(
    val tabs: TabProvider,
    val fragment: Fragment
) : FragmentStateAdapter(fragment) {

    companion object {}

    /**
     * A position with no tab gets the id 0L.
     */
    override fun getItemId(position: Int): Long = tabs.getTab(position)?.type?.hashCode()?.toLong() ?: 0L

    override fun containsItem(itemId: Long) = tabs.getTabs().firstOrNull { it.type.hashCode().toLong() == itemId } != null

    override fun getItemCount() = tabs.getCount()

    override fun createFragment(position: Int): Fragment {
        // Reuse a fragment already restored under this item's tag instead of building a new one
        findFragmentAt(position)?.let {
            // The fragment is removed synchronously before being returned, because the adapter
            // adds the returned fragment itself.
            fragment.childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            return it
        }
        return tabs.getTab(position)?.fragmentBuilder?.invoke() ?: EmptyFragment()
    }

    /**
     * A fragment under this tag that is not a BaseFragment makes the cast throw.
     */
    private fun findFragmentAt(position: Int) = fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as BaseFragment?
}
