/*
 * Shows fans and following lists in a two-page pager with matching tabs, opening on the page in
 * currentIndex. The router injection in initComponents can set currentIndex from the intent, and
 * initViews reads it when wiring the tabs and pager, so it must be set before initViews runs. The
 * inner adapter builds each page's fragment and title from its position.
 */
package com.lanlatix.alrivio.follow

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter as BaseFragmentAdapter
import com.lanlatix.frame.router.Router as RouterInjector
import layoutbinding.ActivityRelationshipBinding
import inject.StatusBarHelper
import viewutil.RecyclerViewUtil

class RelationshipActivity : BaseActivity() {
    /**
     * Start page, where 0 is fans and 1 is following.
     */
    var currentIndex: Int = 0
    private val binding: ActivityRelationshipBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRelationshipBinding.inflate(layoutInflater)
    }

    private val pageAdapter: RelationPageAdapter by lazy {
        RelationPageAdapter()
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        binding.viewPager.adapter = pageAdapter
        // With state saving off, a recreated pager does not bring back its last page, so
        // currentIndex picks the page.
        binding.viewPager.isSaveEnabled = false
        // The pager keeps its pages in an inner RecyclerView
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { RecyclerViewUtil.setup(it) }
        binding.tabLayout.setupViewPager(binding.viewPager, pageAdapter, currentIndex)
        // Passing false jumps straight to the start page with no scroll animation.
        binding.viewPager.setCurrentItem(currentIndex, false)
    }

    override fun initComponents() {
        super.initComponents()
        RouterInjector.inject(this)
    }

    private inner class RelationPageAdapter :
        BaseFragmentAdapter(this@RelationshipActivity) {
        override fun createFragment(position: Int): Fragment {
            // Only positions 0 and 1 occur because getItemCount returns 2, so 1 gives the
            // following list.
            return if (position == 0) FansListFragment() else FollowListFragment()
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.follow_str_fans) else ResourceUtils.getString(
                R.string.follow_str_following
            )
        }

        override fun getItemCount(): Int = 2
    }
}
