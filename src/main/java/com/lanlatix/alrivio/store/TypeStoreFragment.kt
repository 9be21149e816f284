/*
 * Shows a tabbed store page whose tabs depend on type: Love stores get car, frame and ring pages,
 * Normal stores add a theme page and an ID page. StorePageAdapter builds each page and title from
 * matching position switches, and TabLayoutMediator pairs those pages with custom tab views that
 * updateTabView styles. TypeStoreFragment_IBinder sets type and tabIndex from the fragment
 * arguments. initViews then reads tabIndex once to pick the first page shown, while the adapter
 * reads type on every call.
 */
package com.lanlatix.alrivio.store

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter as BaseFragmentAdapter
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.databinding.FragmentTypeStoreBinding
import com.lanlatix.alrivio.store.databinding.LayoutStoreTabBinding
import com.lanlatix.alrivio.store.id.IdStoreFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import viewutil.RecyclerViewUtil

class TypeStoreFragment : BaseFragment(R.layout.fragment_type_store) {
    private val binding: FragmentTypeStoreBinding by viewBinding(FragmentTypeStoreBinding::bind)
    private lateinit var storePageAdapter: StorePageAdapter

    /**
     * Any value other than Love or Normal yields zero pages.
     */
    var type: Int = StoreType.Normal.type

    /**
     * Read only in initViews, so calling setTabIndex after the views exist does not move the
     * pager.
     */
    private var tabIndex = 0

    val storePageCount: Int
        get() {
            // These counts must match the position cases in getTabFragment and getTabName; for
            // example, Love gives 3, so only positions 0 to 2 are ever requested.
            return when(type) {
                StoreType.Love.type -> 3
                StoreType.Normal.type -> 4
                else -> 0
            }
        }

    /**
     * Builds a new fragment on each call; positions beyond the type's range fall back to
     * EmptyFragment.
     */
    private fun getTabFragment(position: Int): BaseFragment {
        if (type == StoreType.Love.type) {
            return when (position) {
                0 -> StoreFragment.create(StoreGoodType.CAR, type)
                1 -> StoreFragment.create(StoreGoodType.FRAME, type)
                2 -> StoreFragment.create(StoreGoodType.RING, type)
                else -> EmptyFragment()
            }
        } else {
            return when (position) {
                0 -> StoreFragment.create(StoreGoodType.CAR, type)
                1 -> StoreFragment.create(StoreGoodType.FRAME, type)
                2 -> StoreFragment.create(StoreGoodType.THEME, type)
                3 -> IdStoreFragment()
                else -> EmptyFragment()
            }
        }
    }

    /**
     * Unknown positions leave the title as an empty string, and the ring title comes from the app
     * module's shared strings rather than this module's.
     */
    private fun getTabName(position: Int): String {
        var tabName = ""
        if (type == StoreType.Love.type) {
            when (position) {
                0 -> tabName = ResourceUtils.getString(R.string.store_cars)
                1 -> tabName = ResourceUtils.getString(R.string.store_frames)
                2 -> tabName = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ring)
            }
        } else {
            when (position) {
                0 -> tabName = ResourceUtils.getString(R.string.store_cars)
                1 -> tabName = ResourceUtils.getString(R.string.store_frames)
                2 -> tabName = ResourceUtils.getString(R.string.store_themes)
                3 -> tabName = ResourceUtils.getString(R.string.store_id)
            }
        }
        return tabName
    }

    private fun initTabs() {
        val viewPager = binding.viewPager
        // The callback runs once per tab on attach, and only position 0 starts styled as selected;
        // it is the one place a title is passed, so later restyling keeps the text.
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_store_tab)
            updateTabView(tab, position == 0, storePageAdapter.getPageTitle(position))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onResume() {
        super.onResume()
        if (type == StoreType.Love.type) {
            // Fires on every resume, but only for Love stores.
            AnalyticsManager.onStoreShow()
        }
    }

    private fun switchTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    override fun initViews() {
        storePageAdapter = StorePageAdapter()
        binding.viewPager.adapter = storePageAdapter
        // With saving disabled, the pager does not restore its own position after recreation, and
        // the page shown comes from tabIndex instead.
        binding.viewPager.isSaveEnabled = false

        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { rv -> RecyclerViewUtil.setup(rv) }

        // The selection listener is added before switchTab, so jumping to a non-zero tabIndex
        // restyles both the old and the new tab.
        initTabs()
        switchTab(tabIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    fun getTabIndex() = tabIndex

    /**
     * A null tab or one without a custom view is ignored, and passing 0 clears the background of
     * an unselected tab.
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, title: String? = null) {
        tab?.customView?.let {
            val tabViewBinding = LayoutStoreTabBinding.bind(it)
            val view = tabViewBinding.title
            if (title != null) {
                view.text = title
            }
            if (isSelected) {
                view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                view.setBackgroundResource(R.drawable.store_tab_selected_bg)
            } else {
                view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
                view.setBackgroundResource(0)
            }
        }
    }

    /**
     * Being inner, the adapter reads the fragment's current type each time it reports a count,
     * title or page.
     */
    inner class StorePageAdapter : BaseFragmentAdapter(this@TypeStoreFragment) {
        override fun getPageTitle(position: Int): String {
            return getTabName(position)
        }

        override fun createFragment(position: Int): Fragment = getTabFragment(position)

        override fun getItemCount(): Int {
            return storePageCount
        }
    }
}
