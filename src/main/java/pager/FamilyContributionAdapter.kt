package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 hosted by [fragment], one per tab, in the order of [tabs].
 */
class FamilyContributionAdapter(fragment: Fragment, private val tabs: List<FamilyContributionTab>) : FragmentStateAdapter(fragment) {

    fun getItem(position: Int): FamilyContributionTab = tabs[position]

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].createFragment()
}
