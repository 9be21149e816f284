package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 hosted by a fragment or an activity, one per tab, in the order of tabs.
 */
class FamilyContributionAdapter : FragmentStateAdapter {

    /** The manager the pages are added to: the hosting fragment's children or the activity's. */
    private val pageManager: () -> FragmentManager

    private var tabs: List<FamilyContributionTab>

    constructor(fragment: Fragment, tabs: List<FamilyContributionTab>) : super(fragment) {
        pageManager = { fragment.childFragmentManager }
        this.tabs = tabs
    }

    /**
     * Pages hosted by an activity (the family home's tabs).
     */
    constructor(activity: FragmentActivity, tabs: List<FamilyContributionTab>) : super(activity) {
        pageManager = { activity.supportFragmentManager }
        this.tabs = tabs
    }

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
        val page = pageManager().findFragmentByTag("f${getItemId(position)}")
        return if (clazz.isInstance(page)) clazz.cast(page) else null
    }
}
