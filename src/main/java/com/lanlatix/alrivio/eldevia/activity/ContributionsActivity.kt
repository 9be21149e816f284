/*
 * Screen with two swipeable pages, an upload page and a record page, linked to a tab strip whose
 * tabs use a custom view. initView inflates the binding, sets the pager adapter, then attaches a
 * mediator that builds each tab through configureTab. A selection listener restyles tabs as they
 * gain or lose selection. updateTabStyle holds the shared styling for both paths: selected tabs
 * get one text colour and a visible divider, unselected tabs another colour and an invisible
 * divider.
 */
package com.lanlatix.alrivio.eldevia.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import binding.ContributionsBinding
import app.ui.binding.TabItemBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentAdapter
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.fragment.UploadMicFragment
import com.lanlatix.alrivio.eldevia.fragment.UploadRecordFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode

class ContributionsActivity : BaseActivity() {
    /**
     * Inflated lazily without locking, so it must only be touched on the main thread;
     * setContentView in initView is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ContributionsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // The adapter must be set before attach, because TabLayoutMediator throws if the pager has
        // no adapter when attached.
        binding.viewPager.adapter = ContributionsPagerAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // The mediator styles each tab only once, when it is created; this listener keeps the
        // styling in step as selection changes, and reselection changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    /**
     * Position 0 gets the upload title and is styled as selected to match the pager's initial
     * first page; every other position gets the record title.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent because the tab itself hosts it as its custom view.
        val tabView = TabItemBinding.inflate(inflater, null, false)
        tab.customView = tabView.root
        val title = if (position == 0) {
            getString(R.string.eldevia_upload)
        } else {
            getString(R.string.eldevia_record)
        }
        updateTabStyle(tab, position == 0, title)
    }

    /**
     * The title is written only when given, so calls from the selection listener keep the text set
     * by configureTab.
     */
    fun updateTabStyle(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        title: String? = null
    ) {
        // A null tab, or a tab without a custom view, is left untouched.
        val customView = tab?.customView ?: return
        // bind wraps the existing custom view rather than inflating a new one, so repeated calls
        // restyle the same views.
        val tabItemBinding = TabItemBinding.bind(customView)
        title?.let {
            tabItemBinding.titleText.text = it
        }
        if (isSelected) {
            tabItemBinding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
            tabItemBinding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabItemBinding.divider.setBackgroundResource(R.drawable.eldevia_tab_v_line)
            tabItemBinding.divider.visibility = View.VISIBLE
        } else {
            tabItemBinding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            tabItemBinding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // Resource 0 clears the divider background; INVISIBLE keeps its layout space, so the
            // title does not shift between states.
            tabItemBinding.divider.setBackgroundResource(0)
            tabItemBinding.divider.visibility = View.INVISIBLE
        }
    }

    /**
     * Fixed two-page adapter whose page order must match the titles chosen in configureTab.
     */
    inner class ContributionsPagerAdapter : BaseFragmentAdapter(this@ContributionsActivity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                UploadMicFragment.newInstance()
            } else {
                UploadRecordFragment.newInstance()
            }
        }

        /**
         * Ids equal positions, which stays consistent only because the set of pages never changes.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getPageTitle(position: Int): String = ""
    }
}
