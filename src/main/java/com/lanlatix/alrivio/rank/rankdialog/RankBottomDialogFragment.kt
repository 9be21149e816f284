/*
 * A bottom dialog that shows three rank pages in a ViewPager2, linked to a tab layout whose tabs
 * are titled daily, weekly and monthly. An integer type picks the background colour and is passed
 * on to every page. The type is stored as the RANK_TYPE argument by newInstance, and the companion
 * binder copies it into the field. Router.inject is called for that in onCreate, so the field must
 * be set before initViews reads it. Each tab uses a custom view that is restyled when it is
 * selected or unselected.
 */
package com.lanlatix.alrivio.rank.rankdialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.rank.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import rankbinding.FragmentRankBottomDialogBinding
import rankbinding.ItemRankTabBinding

class RankBottomDialogFragment : BottomDialogFragment(R.layout.fragment_rank_bottom_dialog) {

    /**
     * The value 1 or 2 picks its own background colour; any other value, including the default 0,
     * uses the third colour.
     */
    var type: Int = 0

    private val binding by viewBinding(FragmentRankBottomDialogBinding::bind)

    /**
     * Assigned in setUpTimeTabLayout, so it must not be read before initViews runs.
     */
    private lateinit var pageAdapter: PageAdapter

    private fun setResFromType() {
        binding.container.setBackgroundResource(getBottomColorResId())
    }

    @ColorRes
    private fun getBottomColorResId(): Int {
        return when (type) {
            1 -> com.lanlatix.alrivio.R.color.color_FF280005
            2 -> com.lanlatix.alrivio.R.color.color_FF081123
            else -> com.lanlatix.alrivio.R.color.color_FF092223
        }
    }

    private fun setUpTimeTabLayout() {
        // With three pages, a limit of 2 keeps every page alive from any position. From page 0,
        // pages 1 and 2 are both kept.
        binding.viewPager.offscreenPageLimit = 2
        pageAdapter = PageAdapter()
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())
        // The mediator makes one tab per adapter item. Tab 0 starts with the selected style, and
        // tabs 1 and 2 get the weekly and monthly titles; any other index gets the daily title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, index: Int ->
            tab.customView =
                ItemRankTabBinding.inflate(LayoutInflater.from(context), null, false).root
            updateTimeTabView(
                tab,
                index == 0,
                when (index) {
                    1 -> ResourceUtils.getString(R.string.rank_weekly_capital_first)
                    2 -> ResourceUtils.getString(R.string.rank_monthly_capital_first)
                    else -> ResourceUtils.getString(R.string.rank_daily_capital_first)
                }
            )
        }.attach()
        // Later selections only restyle the tabs. Title is null here, so the text set by the
        // mediator stays.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTimeTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTimeTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun updateTimeTabView(tab: TabLayout.Tab?, isSelect: Boolean, title: String? = null) {
        // A tab without a custom view is ignored.
        val customView = tab?.customView ?: return
        // Binds the existing custom view rather than inflating a new one, so only its text, colour
        // and indicator change.
        val tabBinding = ItemRankTabBinding.bind(customView)
        if (title != null) {
            tabBinding.tvTitle.text = title
        }
        if (isSelect) {
            tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE793))
            tabBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabBinding.vIndicator.setBackgroundResource(com.lanlatix.alrivio.rank.R.drawable.rank_top5_indicator)
            tabBinding.vIndicator.visibility = View.VISIBLE
        } else {
            tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_4DFFE793))
            tabBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tabBinding.vIndicator.setBackgroundResource(0)
            // INVISIBLE, unlike GONE, keeps the indicator's space, so the title does not shift
            // between states.
            tabBinding.vIndicator.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setUpTimeTabLayout()
        setResFromType()
    }

    class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }

    /**
     * An inner class, so createFragment reads the dialog's current type each time a page is made.
     * It is built with requireActivity, which throws if the dialog is not attached.
     */
    inner class PageAdapter : BaseFragmentAdapter(requireActivity()) {
        override fun createFragment(position: Int): Fragment {
            // Positions 1 and 2 map to period 1 and 2; position 0, and any other position, maps to
            // period 0.
            return when (position) {
                1 -> {
                    RankTop5DetailFragment.newInstance(1, type)
                }
                2 -> {
                    RankTop5DetailFragment.newInstance(2, type)
                }
                else -> {
                    RankTop5DetailFragment.newInstance(0, type)
                }
            }
        }

        override fun getItemCount(): Int {
            return 3
        }

        override fun getItemId(position: Int): Long {
            // Gives fixed ids 1000, 1001 and 1002 to the three pages.
            return 1000L + position
        }

        override fun getPageTitle(position: Int): String {
            // Titles come from the tab mediator, not from this adapter.
            return ""
        }
    }

    companion object {
        const val TAG = "RankBottomDialogFragment"

        /**
         * Only the argument is set here; the type field stays 0 until the binder copies RANK_TYPE
         * into it.
         */
        fun newInstance(type: Int): RankBottomDialogFragment {
            val fragment = RankBottomDialogFragment()
            val args = Bundle()
            args.putInt("RANK_TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

}
