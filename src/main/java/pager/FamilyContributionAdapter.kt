package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 hosted by [fragment], one per tab, in the order of [tabs].
 */
class FamilyContributionAdapter(private val fragment: Fragment, private var tabs: List<FamilyContributionTab>) : FragmentStateAdapter(fragment) {

    /**
     * No pages until [setTabs] gives them.
     */
    constructor(fragment: Fragment) : this(fragment, emptyList())

    fun getItem(position: Int): FamilyContributionTab = tabs[position]

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].createFragment()

    fun setTabs(tabs: List<FamilyContributionTab>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    /**
     * The page fragment made for [position] when it exists and is a [clazz], else null.
     */
    fun <T> fragmentAt(position: Int, clazz: Class<T>): T? {
        val page = fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
        return if (clazz.isInstance(page)) clazz.cast(page) else null
    }
}
