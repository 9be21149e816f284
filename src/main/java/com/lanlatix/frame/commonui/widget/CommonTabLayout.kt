/*
 * Wraps a Material TabLayout linked to a ViewPager2, where each tab uses a custom title view
 * styled by whether it is selected. The constructor reads the styleable attributes into the size,
 * colour, tab type and tab mode fields, and those fields drive every later styling pass.
 * attachPager or attachPagerWithTabs creates the tabs through TabLayoutMediator, where
 * configureStringTab or configureTab inflates each tab's custom view and styles it. A selection
 * listener then restyles tabs as the selection moves, and updateTabColors swaps the colours and
 * restyles every existing tab in place.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.CommonTabLayoutBinding
import app.ui.binding.TabItemBinding as LayoutCommonTabItemBinding
import app.ui.binding.TabItemBinding as LayoutCommonTabItemMatchParentBinding

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached before the fields below, so tabLayout and readAttributes can already
     * reach binding.tabLayout.
     */
    private val binding = CommonTabLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * 0 selects the wrap-content tab item layout; any other value selects the match-parent layout
     * and makes the root full width.
     */
    private var tabType = TAB_TITLE_WRAP_CONTENT
    /**
     * Sizes are stored in pixels, which is why styleTab applies them with COMPLEX_UNIT_PX.
     */
    private var normalTextSize = ScreenUtil.sp2px(16f).toFloat()
    private var selectedTextSize = ScreenUtil.sp2px(16f).toFloat()
    /**
     * The three colours start at 0, but readAttributes replaces them during construction with
     * attribute values or resource defaults.
     */
    private var indicatorColor =  0
    private var normalTabColor =  0
    private var selectedTabColor = 0
    var tabLayout: TabLayout = binding.tabLayout
    /**
     * Remembered from attachPagerWithTabs so that updateTabColors restyles with the same indicator
     * setting.
     */
    private var showIndicator = true

    /**
     * Runs after the property initializers, so tabLayout already exists when readAttributes calls
     * setTabMode; the TypedArray is recycled once it has been read.
     */
    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)
        readAttributes(typeArray)
        typeArray.recycle()
    }

    fun attachPager(pager: ViewPager2?, adapter: BaseFragmentAdapter?, selectedPosition: Int) {
        if (pager != null) {
            // attach() builds the tabs straight away and calls the lambda while this is still
            // false, so the first build marks selectedPosition as selected. Later rebuilds happen
            // after it is set to true and follow the pager's current item instead.
            var attached = false
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                configureStringTab(if (attached) pager.currentItem else selectedPosition, adapter, tab, position)
            }.attach()
            attached = true
        }
        // Each call adds another listener without removing earlier ones; this variant styles with
        // the default showIndicator of true.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun attachPagerWithTabs(
        pager: ViewPager2?,
        adapter: TabTitleAdapter?,
        selectedPosition: Int,
        isShowIndicator: Boolean = true
    ) {
        showIndicator = isShowIndicator
        if (pager != null) {
            var attached = false
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                configureTab(if (attached) pager.currentItem else selectedPosition, adapter, isShowIndicator, tab, position)
            }.attach()
            attached = true
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTab(tab, true, null, isShowIndicator)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false, null, isShowIndicator)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun configureTab(
        selectedPosition: Int,
        adapter: TabTitleAdapter?,
        isShowIndicator: Boolean,
        tab: TabLayout.Tab,
        position: Int
    ) {
        if (tabType == TAB_TITLE_WRAP_CONTENT) {
            tab.setCustomView(R.layout.layout_common_tab_item)
        } else {
            tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }
        // Titles come from the adapter; a null adapter passes null text, which leaves the layout's
        // text as it is.
        styleTab(tab, selectedPosition == position, adapter?.getPageTitle(position), isShowIndicator)
    }

    private fun configureStringTab(
        selectedPosition: Int,
        adapter: BaseFragmentAdapter?,
        tab: TabLayout.Tab,
        position: Int
    ) {
        if (tabType == TAB_TITLE_WRAP_CONTENT) {
            tab.setCustomView(R.layout.layout_common_tab_item)
        } else {
            tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }
        styleTab(tab, selectedPosition == position, adapter?.getPageTitle(position))
    }

    /**
     * Sets the tab mode before tabType is read and sizes the root only once tabType is known; an
     * absent tab_mode gives 0, which means scrollable.
     */
    fun readAttributes(array: TypedArray) {
        setTabMode(array.getInt(R.styleable.CommonTabLayout_tab_mode, 0))
        tabType = array.getInt(R.styleable.CommonTabLayout_tab_type, TAB_TITLE_WRAP_CONTENT)
        normalTextSize = array.getDimension(R.styleable.CommonTabLayout_normal_text_size, ScreenUtil.sp2px(16f).toFloat())
        selectedTextSize = array.getDimension(R.styleable.CommonTabLayout_selected_text_size, ScreenUtil.sp2px(16f).toFloat())

        indicatorColor = array.getColor(R.styleable.CommonTabLayout_indicator_color, ResourceUtils.getColor(R.color.color_app_main))
        normalTabColor = array.getColor(R.styleable.CommonTabLayout_normal_tab_color, ResourceUtils.getColor(R.color.color_tab_normal_match_parent))
        selectedTabColor = array.getColor(R.styleable.CommonTabLayout_selected_tab_color, ResourceUtils.getColor(R.color.color_tab_selected))
        setRootWidthWithTabType(tabType)
    }

    /**
     * Tabs are restyled without text, so their titles stay. The selected tab is read from the
     * TabLayout, so when nothing is selected (-1) every tab gets the normal style.
     */
    fun updateTabColors(selectedTabColor: Int,normalTabColor: Int, indicatorColor: Int) {
        this.selectedTabColor = selectedTabColor
        this.normalTabColor = normalTabColor
        this.indicatorColor = indicatorColor
        val selectedPosition = binding.tabLayout.selectedTabPosition
        val tabCount = binding.tabLayout.tabCount

        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.let { styleTab(it, selectedPosition == it.position, showIndicator = showIndicator) }
        }
    }


    /**
     * Returns early when the tab or its custom view is null. A new rounded indicator drawable is
     * built on every call from the current indicatorColor, which is how updateTabColors reaches
     * the indicator.
     */
    fun styleTab(tab: TabLayout.Tab?, isSelected: Boolean, text: String? = null, showIndicator: Boolean = true) {
        val indicatorDrawer = DrawableBuilder()
            .rectangle()
            .solidColor(indicatorColor) // 指示器颜色
            .cornerRadius(ScreenUtil.dp2px(2f))
            .build()
        // In the wrap-content layout the indicator is shown on selection only when showIndicator
        // is true; the match-parent branch below shows it on every selection.
        if (tabType == TAB_TITLE_WRAP_CONTENT) {
            val binding = LayoutCommonTabItemBinding.bind(tab?.customView ?: return)
            text?.let { binding.titleText.text = it }
            binding.divider.background = indicatorDrawer
            // 设置 Tab 样式

            if (isSelected) {
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize) // 选中字体大小
                binding.titleText.setTextColor(selectedTabColor) // 选中字体颜色
                binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD) // 选中字体为粗体
                if (showIndicator) binding.divider.visibility = View.VISIBLE // 显示 Indicator
            } else {
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize) // 未选中字体大小
                binding.titleText.setTextColor(normalTabColor) // 未选中字体颜色
                binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL) // 未选中字体为普通
                binding.divider.visibility = View.GONE // 隐藏 Indicator
            }
        }else {
            val binding = LayoutCommonTabItemMatchParentBinding.bind(tab?.customView ?: return)
            text?.let { binding.titleText.text = it }
            binding.divider.background = indicatorDrawer
            // 设置 Tab 样式
            if (isSelected) {
                binding.titleText.setTextColor(selectedTabColor) // 选中字体颜色
                binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD) // 选中字体为粗体
                binding.divider.visibility = View.VISIBLE // 显示 Indicator
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize) // 选中字体大小
            } else {
                binding.titleText.setTextColor(normalTabColor) // 未选中字体颜色
                binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL) // 未选中字体为普通
                binding.divider.visibility = View.GONE // 隐藏 Indicator
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize) // 未选中字体大小
            }
        }
    }

    /**
     * Edits binding.root's existing layout params, which are present because the binding was
     * attached to this view.
     */
    private fun setRootWidthWithTabType(tabType: Int) {
        val params = binding.root.layoutParams
        if (tabType == TAB_TITLE_WRAP_CONTENT) {
            params.width = LayoutParams.WRAP_CONTENT
        } else {
            params.width = LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = params
    }

    /**
     * set the TabLayout tab mode
     * @param tabMode 0:MODE_SCROLLABLE 1:MODE_FIXED 2:MODE_AUTO
     */
    fun setTabMode(tabMode: Int) {

        // Values outside 0 to 2 leave the current mode unchanged.
        when (tabMode) {
            0 -> tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            1 -> tabLayout.tabMode = TabLayout.MODE_FIXED
            2 -> tabLayout.tabMode = TabLayout.MODE_AUTO
            else -> {
            }
        }
    }

    companion object {
        const val TAB_TITLE_WRAP_CONTENT = 0
    }
}
