/*
 * Wraps a Material TabLayout bound to a ViewPager2 and draws each tab through a custom view,
 * either a wrap-content item or a match-parent item chosen by the tab_type attribute. XML
 * attributes read in init set the tab mode, text sizes and colors. setupViewPager or bindViewPager
 * then attaches a TabLayoutMediator that inflates each tab's view, plus a selection listener that
 * restyles tabs as the selection changes. Every styling path goes through updateTab, which reads
 * the current colors, sizes and type, so setTabColors and setSelectedTabTextWeight work by
 * re-running it on existing tabs. With fixed_tab_scrollable_mode, fixed mode is decided after
 * layout by checking whether the tabs fit.
 */
package com.lanlatix.alrivio.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.CommonTabLayoutBinding
import app.ui.binding.TabItemBinding
import app.ui.binding.TabTitleBinding
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabDataAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CommonTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    // Public API
    var tabLayout: TabLayout = binding.tabLayout

    /**
     * Both sizes are pixel values applied with COMPLEX_UNIT_PX and default to 16 sp converted to
     * pixels. A change shows only when a tab is next restyled.
     */
    var normalTextSize: Float = DisplayUtils.spToPx(16f).toFloat()
    var selectedTextSize: Float = DisplayUtils.spToPx(16f).toFloat()

    // Typeface style for the selected tab label in match-parent mode. Default 1 is bold.
    private var selectedTabTextWeight: Int = 1

    // Internal state
    private var tabType = TAB_TYPE_WRAP_CONTENT
    /**
     * These colors stay 0 until applyAttributes fills them during init, from the attributes or
     * from resource defaults.
     */
    private var indicatorColor = 0
    private var selectedTabColor = 0
    private var normalTabColor = 0
    private var showIndicator = true
    private var viewPager: ViewPager2? = null

    // Behavior flags
    private var scrollableMode = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout).apply {
            applyAttributes(this)
            recycle()
        }
    }

    fun setupViewPager(viewPager: ViewPager2?, adapter: TabTitleAdapter?, lastPosition: Int) {
        this.viewPager = viewPager
        viewPager?.let { vp ->
            var attached = false
            // During attach() the mediator builds every tab at once while attached is still false,
            // so the first selection comes from lastPosition; tabs rebuilt later use the pager's
            // current item. For example, with lastPosition 2, tab 2 is styled as selected on the
            // first build.
            TabLayoutMediator(tabLayout, vp) { tab, position ->
                if (tabType == TAB_TYPE_WRAP_CONTENT) {
                    tab.setCustomView(R.layout.layout_common_tab_item)
                } else {
                    tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
                }

                updateTab(tab, (if (attached) vp.currentItem else lastPosition) == position, adapter?.getPageTitle(position))
            }.attach()
            attached = true
        }
        // The listener restyles with showIndicator left at its default true and text null, so the
        // titles set by the mediator stay.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    fun bindViewPager(
        viewPager: ViewPager2?,
        adapter: TabDataAdapter?,
        lastPosition: Int,
        showIndicator: Boolean = true
    ) {
        this.viewPager = viewPager
        this.showIndicator = showIndicator
        viewPager?.let { vp ->
            var attached = false
            TabLayoutMediator(tabLayout, vp) { tab, position ->
                if (tabType == TAB_TYPE_WRAP_CONTENT) {
                    tab.setCustomView(R.layout.layout_common_tab_item)
                } else {
                    tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
                }

                // Works like setupViewPager, but the showIndicator flag passed in is also stored
                // for setTabColors and used on every restyle.
                updateTab(tab, (if (attached) vp.currentItem else lastPosition) == position, adapter?.getPageTitle(position), showIndicator)
            }.attach()
            attached = true
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTab(tab, true, null, showIndicator)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTab(tab, false, null, showIndicator)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // If scrolling is enabled, try to fit after the first layout pass
        if (scrollableMode) fitTabsDeferred()
    }

    /**
     * Only type 0 gives wrap-content; any other tab_type value makes the root match its parent.
     */
    private fun setRootWidthWithTabType(tabType: Int) {
        val params: ViewGroup.LayoutParams = binding.root.layoutParams

        if (tabType == TAB_TYPE_WRAP_CONTENT) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        binding.root.layoutParams = params
    }

    private fun applyAttributes(typedArray: TypedArray) {
        // scrollableMode must be read before setTabMode, because mode 1 checks it to choose
        // between fixed mode and a deferred fit.
        scrollableMode =
            typedArray.getBoolean(R.styleable.CommonTabLayout_fixed_tab_scrollable_mode, false)
        setTabMode(
            typedArray.getInt(
                R.styleable.CommonTabLayout_tab_mode,
                TabLayout.MODE_SCROLLABLE
            )
        )
        tabType = typedArray.getInt(R.styleable.CommonTabLayout_tab_type, TAB_TYPE_WRAP_CONTENT)
        normalTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_normal_text_size, DisplayUtils.spToPx(16f).toFloat())
        selectedTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_selected_text_size, DisplayUtils.spToPx(16f).toFloat())
        indicatorColor = typedArray.getColor(
            R.styleable.CommonTabLayout_indicator_color,
            ResourceUtil.getColor(R.color.color_app_main)
        )
        normalTabColor = typedArray.getColor(
            R.styleable.CommonTabLayout_normal_tab_color,
            ResourceUtil.getColor(R.color.color_tab_normal_match_parent)
        )
        selectedTabColor = typedArray.getColor(
            R.styleable.CommonTabLayout_selected_tab_color,
            ResourceUtil.getColor(R.color.color_tab_selected)
        )

        setRootWidthWithTabType(tabType)
    }

    private fun fitTabsDeferred(spacingDp: Int = 28) {
        tabLayout.post { fitTabsToWidth(spacingDp) }
    }

    /**
     * Sums the measured tab widths, gives each tab a right margin of spacingDp, and compares the
     * result with the TabLayout's width. Three tabs of 100 px with spacing 28 need 300 + 56 = 356
     * px: in a 320 px layout this switches to scrollable mode, and in a 400 px layout to fixed
     * mode where each tab gets weight 1.
     */
    private fun fitTabsToWidth(spacingDp: Int) {
        val total = tabLayout.width
        val tabCount = tabLayout.tabCount
        var itemsWidth = 0
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val view = tab.view ?: continue
            itemsWidth += view.width
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            // The spacing number is passed to setMargins as it is, so it counts as pixels.
            lp.setMargins(0, 0, spacingDp, 0)
            view.layoutParams = lp
        }
        val margin = spacingDp * (tabLayout.tabCount - 1)
        if (itemsWidth + margin > total) {
            // Not enough space, enable scrollable
            setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            // Enough, use weight to fill
            tabLayout.tabMode = TabLayout.MODE_FIXED
            for (i in 0 until tabLayout.tabCount) {
                // These new weighted params replace the ones that held the margins set above.
                tabLayout.getTabAt(i)?.view?.layoutParams =
                    LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            }
        }
    }

    fun setTabColors(
        selectedTab: Int,
        normalTab: Int,
        indicator: Int
    ) {
        // Stores the colors, then restyles every tab, keeping its title and taking its selection
        // state from the TabLayout's current selection.
        this.selectedTabColor = selectedTab
        this.normalTabColor = normalTab
        this.indicatorColor = indicator

        // Update all tabs with new colors
        val selectedPosition = binding.tabLayout.selectedTabPosition
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.let {
                updateTab(
                    tab = it,
                    isSelected = selectedPosition == it.position,
                    showIndicator = showIndicator
                )
            }
        }
    }

    private fun updateTab(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        text: String? = null,
        showIndicator: Boolean = true
    ) {
        // A new rounded indicator drawable in the current indicatorColor is built on every call,
        // so a color change reaches each tab when it is next restyled.
        val dividerDrawable = DrawableBuilder()
            .rectangle()
            .solidColor(indicatorColor)
            .cornerRadius(DisplayUtils.dpToPx(2f))
            .build()
        // Tabs without a custom view are skipped, and a null text keeps the existing title.
        if (tabType == TAB_TYPE_WRAP_CONTENT) {
            tab?.customView?.let { view1 ->
                val binding = TabItemBinding.bind(view1)
                text?.let { binding.titleText.text = it }
                binding.divider.background = dividerDrawable

                if (isSelected) {
                    binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
                    binding.titleText.setTextColor(selectedTabColor)
                    binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    // When showIndicator is false, a selected tab leaves the divider's visibility
                    // as it was, while unselected tabs always hide it.
                    if (showIndicator) {
                        binding.divider.visibility = View.VISIBLE
                    }
                } else {
                    binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                    binding.titleText.setTextColor(normalTabColor)
                    binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                    binding.divider.visibility = View.GONE
                }
            }

        } else {
            // Match-parent tab layout
            tab?.customView?.let { customView ->
                val binding = TabTitleBinding.bind(customView)
                text?.let { binding.title.text = it }
                binding.ivLine.background = dividerDrawable
                // Here the selected label uses selectedTabTextWeight instead of a fixed bold, and
                // the line is shown whatever showIndicator is.
                if (isSelected) {
                    binding.title.setTextColor(selectedTabColor)
                    binding.title.typeface = Typeface.defaultFromStyle(selectedTabTextWeight)
                    binding.ivLine.visibility = View.VISIBLE
                    binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
                } else {
                    binding.title.setTextColor(normalTabColor)
                    binding.title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.ivLine.visibility = View.GONE
                    binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                }
            }
        }
    }

    /**
     * Set typeface weight for the selected tab label.
     * 1 -> Bold, 0 -> Normal.
     */
    fun setSelectedTabTextWeight(weight: Int) {
        // The weight is passed to Typeface.defaultFromStyle, so its values follow the Typeface
        // style constants, and only the match-parent layout reads it. Only the selected tab is
        // restyled, with the indicator allowed, and nothing happens when selectedTabPosition is
        // -1.
        this.selectedTabTextWeight = weight
        // Update currently selected tab to reflect change
        val selectedPosition = tabLayout.selectedTabPosition
        if (selectedPosition >= 0) {
            val tab = tabLayout.getTabAt(selectedPosition)
            updateTab(tab, true)
        }
    }

    /**
     * Values 0, 1 and 2 match TabLayout's scrollable, fixed and auto modes; any other value
     * changes nothing. With scrollableMode on, fixed mode becomes a deferred fit that may end up
     * scrollable.
     */
    fun setTabMode(tabMode: Int) {
        when (tabMode) {
            0 -> {
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }

            1 -> {
                if (scrollableMode) {
                    fitTabsDeferred()
                } else {
                    tabLayout.tabMode = TabLayout.MODE_FIXED
                }
            }

            2 -> {
                tabLayout.tabMode = TabLayout.MODE_AUTO
            }
        }
    }

    companion object {
        private const val TAB_TYPE_WRAP_CONTENT = 0
    }

}
