/*
 * Runs the ranking screen: a toolbar, an area tab strip, a four-tab rank type strip and a
 * ViewPager2 of three rank list pages whose time tabs are bound to it by TabLayoutMediator. Tab
 * listeners write the shared fields rankType, timeRange, selectedTab and selectedTime, then
 * restyle the screen through applyRankStyle. They also push the change into the live page
 * fragments, which findPageFragment locates by tag. Couple mode (rankType 4) swaps the page
 * fragments, titles, backgrounds and the anchor of the pager, and initViews must build the tabs
 * before the pager and the pager before updateRankType runs.
 */
package com.lanlatix.alrivio.rank

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentAdapter
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.rank.rankdialog.RankBottomDialogFragment
import com.lanlatix.alrivio.rank.ranklist.RankListFragment
import com.lanlatix.alrivio.rank.ranklist.cp.CoupleRankListFragment
import com.lanlatix.alrivio.rank.ranklist.data.TabPosition
import com.lanlatix.alrivio.rank.ranklist.fragment.WheelDatePickerDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityRankBinding
import databinding.ItemCountryTabBinding
import databinding.ItemRankTabBinding
import databinding.ItemTopTabBinding
import inject.StatusBarHelper
import locale.getDefaultCountry
import viewutil.hide
import viewutil.invisible
import viewutil.show

class RankActivity : BaseActivity() {
    companion object

    /**
     * The binding is lazy without locking, so the first access, in initViews, inflates it on the
     * main thread.
     */
    private val binding: ActivityRankBinding by lazy(
        LazyThreadSafetyMode.NONE,
        RankActivitySpecialInlinedViewBindingClosure(this)
    )
    /**
     * Read at the end of initViews: 4 opens the screen on the couple rank type tab.
     */
    var initType = 0
    /**
     * Read in setupViewPager: 3 opens the third time tab, since only three pages exist.
     */
    var initTab = 0
    /**
     * 1 when the second area tab is selected, otherwise 0. Passed to new couple pages and pushed
     * to existing pages by updateAreaStyle.
     */
    private var timeRange = 0
    // Selected rank category; 4 shows the couple rank pages
    private var rankType = 0
    /**
     * Epoch millis from the date picker, and 0 while no date has been picked. With 0,
     * showDatePicker opens the picker on the current time.
     */
    private var selectedTime: Long = 0
    private lateinit var pageAdapter: PageAdapter
    /**
     * Position of the selected time tab. It chooses the couple header color and background, and
     * decides which tab the mediator styles as selected.
     */
    private var selectedTab = 0
    /**
     * For users whose profile region is in this list, setupTabLayout collapses the area strip to a
     * single tab and shows a fixed title.
     */
    private val supportedRegions = listOf(Region.IN.region, Region.TR.region, Region.TH.region)
    /**
     * Builds pages from the activity's current rankType, so calling notifyDataSetChanged after
     * rankType changes makes the pager ask for new item ids and fragments.
     */
    inner class PageAdapter : BaseFragmentAdapter(this@RankActivity) {
        override fun createFragment(position: Int): Fragment {
            return createPageFragment(position)
        }

        override fun getItemCount(): Int {
            return getPageCount()
        }

        override fun getPageTitle(position: Int): String {
            return ""
        }

        // With distinct ids for couple pages, switching rankType makes the adapter drop the old
        // fragments rather than keep them under the same id.
        override fun getItemId(position: Int): Long {
            return mapPositionToType(position).toLong()
        }

        // Relies on the pager tagging each page fragment as "f" plus its item id. For example,
        // couple position 1 maps to id 7 and is looked up as "f7". It returns null for pages that
        // have not been created yet.
        fun findPageFragment(position: Int): BaseFragment? {
            val itemId = getItemId(position)
            return supportFragmentManager.findFragmentByTag("f$itemId") as BaseFragment?
        }
    }
    /**
     * Couple pages are made with the current timeRange. Pages that already exist learn of later
     * changes through updateAreaStyle instead.
     */
    private fun createPageFragment(position: Int): Fragment {
        return if (rankType == 4) {
            when(position) {
                0 -> CoupleRankListFragment.newInstance(1, 4, timeRange)
                1 -> CoupleRankListFragment.newInstance(3, 4, timeRange)
                else -> CoupleRankListFragment.newInstance(3, 5, timeRange)
            }
        } else {
            when (position) {
                0 -> RankListFragment.newInstance(0)
                1 -> RankListFragment.newInstance(1)
                2 -> RankListFragment.newInstance(2)
                else -> RankListFragment.newInstance(3)
            }
        }
    }

    /**
     * Called from the mediator's tab setup, so titles follow rankType once the mediator
     * repopulates the tabs after notifyDataSetChanged.
     */
    private fun getTabTitle(position: Int): String {
        return if (rankType == 4) {
            when (position) {
                0 -> ResourceUtils.getString(R.string.rank_weekly_capital_first)
                1 -> ResourceUtils.getString(R.string.rank_total_capital_first)
                else -> ResourceUtils.getString(R.string.couple_rank_blessing_list)
            }
        } else {
            when(position) {
                0 -> ResourceUtils.getString(R.string.rank_daily_capital_first)
                1 -> ResourceUtils.getString(R.string.rank_weekly_capital_first)
                2 -> ResourceUtils.getString(R.string.rank_monthly_capital_first)
                else -> ResourceUtils.getString(R.string.rank_total_capital_first)
            }
        }
    }

    /**
     * Fixed at three in both modes, and the loops in reloadByChangeTime and updateAreaStyle use it
     * as their bound.
     */
    private fun getPageCount(): Int = 3

    // Couple pages get ids apart from the other rank pages so their fragments are not reused
    private fun mapPositionToType(position: Int): Int {
        // Couple positions map to 1, 3 and 5, and the offset gives ids 5, 7 and 9, so position 2
        // becomes 5 + 4 = 9.
        return if(rankType == 4) {
            val type = when(position) {
                1 -> 3
                2 -> 5
                else -> 1
            }
            type + 4
        } else {
            when(position) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> 3
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The toolbar's top margin is set to the status bar height so the toolbar sits below the
        // status bar.
        setContentView(binding.root)
        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarHelper.getStatusBarHeight(this)

        binding.toolbar.getRightView().setOnClickListener {
            showDatePicker()
        }
        // Both right-side views are unmirrored. The second one is scaled by 30/22.5, which is
        // about 1.33, so it draws a third larger than its layout size.
        binding.toolbar.getRightView().rotationY = 0f
        binding.toolbar.setTitleTextColor(com.lanlatix.alrivio.R.color.white)
        binding.toolbar.getRight1View().rotationY = 0f
        binding.toolbar.getRight1View().scaleX = 30f / 22.5f
        binding.toolbar.getRight1View().scaleY = 30f / 22.5f
        binding.toolbar.getRight1View().setOnClickListener {
            // The rule dialog is built from rankType at click time, so it matches the rank type
            // tab showing when it opens.
            val ruleDialog = RankBottomDialogFragment.newInstance(rankType)
            ruleDialog.show(supportFragmentManager, "RankBottomDialogFragment")
        }

        // Order matters: setupRankTabs selects its first tab before adding its listener, so
        // updateRankType does not run before setupViewPager initializes the lateinit pageAdapter.
        // After that, updateRankType sets the first mode and style.
        setupTabLayout()
        setupRankTabs()
        setupViewPager()
        updateRankType()
        binding.topTabLayout.visibility = View.VISIBLE
        // Selecting the couple tab fires the type tab listener, which recomputes rankType from the
        // tab position and refreshes the pages. The assignment just before it lets applyRankStyle
        // use couple mode first.
        if(initType == 4) {
            rankType = 4
            applyRankStyle()
            binding.typeTabLayout.getTabAt(TabPosition.CP.position)?.select()
        } else {
            rankType = 0
        }
    }

    override fun initData() {
        super.initData()
        Router.inject(this)
    }

    private fun setupTabLayout() {
        val currentUserInfo = ProfileManager.currentUserInfo()
        val region = currentUserInfo?.region ?: ""
        // A missing profile or region counts as an empty region, which is not in the list, so the
        // two-tab layout is used.
        if (supportedRegions.contains(region)) {
            binding.topTabLayout.hide()
            binding.topTabLayout.addTab(binding.topTabLayout.newTab(), true)
            binding.toolbar.setTitle(ResourceUtils.getString(R.string.rank_title))
        } else {
            binding.toolbar.setTitle("")
            // Both tabs are added before the listener exists, so the first selection does not call
            // updateTimeRange and timeRange stays 0.
            binding.topTabLayout.addTab(binding.topTabLayout.newTab(), true)
            binding.topTabLayout.addTab(binding.topTabLayout.newTab(), false)

            val firstTabBinding = ItemCountryTabBinding.inflate(LayoutInflater.from(this), null, false)
            binding.topTabLayout.getTabAt(0)?.customView = firstTabBinding.root

            val secondTabBinding = ItemCountryTabBinding.inflate(LayoutInflater.from(this), null, false)
            // With no profile country, the default country is shown on the second tab.
            val country = ProfileManager.currentUserInfo()?.country ?: getDefaultCountry()
            secondTabBinding.countryDate.text = ProfileManager.getCountryName(country)
            val secondTab = binding.topTabLayout.getTabAt(1)
            secondTab?.customView = secondTabBinding.root
            secondTab.styleDateTab(false)
            binding.topTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The new timeRange is pushed into the pages before the tab is restyled.
                    updateTimeRange()
                    tab.styleDateTab(true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab.styleDateTab(false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun setupViewPager() {
        // With three pages and a limit of 2, the pages next to the current one are kept alive on
        // both sides. This lets the broadcast loops reach every page once it has been created.
        binding.vpRank.offscreenPageLimit = 2
        pageAdapter = PageAdapter()
        binding.vpRank.adapter = pageAdapter
        // Each time a page is selected, its scroll callback is rewired to drive the header blur.
        binding.vpRank.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageHeader(position)
            }
        })
        TabLayoutMediator(binding.timeTabLayout, binding.vpRank) { tab, position ->
            tab.customView = ItemRankTabBinding.inflate(LayoutInflater.from(this), null, false).root
            val title = getTabTitle(position)
            tab.styleRankTab(position == selectedTab, title)
        }.attach()
        binding.timeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // No text is passed here, so the title the mediator set stays in place.
                tab.styleRankTab(true)
                selectedTab = tab?.position ?: 0
                // Couple header colors and backgrounds depend on selectedTab, so the couple style
                // is applied again on every time tab change.
                if (rankType == 4) {
                    applyRankStyle()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab.styleRankTab(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        if (initTab == 3) selectedTab = 2
        // Selecting the tab also moves the pager to that page through the mediator.
        binding.timeTabLayout.getTabAt(selectedTab)?.select()
    }

    private fun setupRankTabs() {
        // The first tab is selected while no listener is attached, so it is styled by hand below,
        // and the other three are reset.
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), true)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)

        val firstTabBinding = ItemTopTabBinding.inflate(LayoutInflater.from(this),null, false)
        val firstTab = binding.typeTabLayout.getTabAt(TabPosition.PARTY.position)
        firstTab?.customView = firstTabBinding.root
        firstTab.styleTopTab(TabPosition.PARTY.position)

        val secondTabBinding = ItemTopTabBinding.inflate(LayoutInflater.from(this),null, false)
        secondTabBinding.tabTv.setText(R.string.rank_top_gifters)
        val secondTab = binding.typeTabLayout.getTabAt(TabPosition.GIFT.position)
        secondTab?.customView = secondTabBinding.root
        secondTab.resetTopTab()

        val thirdTabBinding = ItemTopTabBinding.inflate(LayoutInflater.from(this), null, false)
        thirdTabBinding.tabTv.setText(R.string.rank_top_star)
        val thirdTab = binding.typeTabLayout.getTabAt(TabPosition.STAR.position)
        thirdTab?.customView = thirdTabBinding.root
        thirdTab.resetTopTab()

        val fourthTabBinding = ItemTopTabBinding.inflate(LayoutInflater.from(this), null, false)
        fourthTabBinding.tabTv.setText(R.string.rank_cp)
        val fourthTab = binding.typeTabLayout.getTabAt(TabPosition.CP.position)
        fourthTab?.customView = fourthTabBinding.root
        fourthTab.resetTopTab()

        binding.typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateRankType()
                tab.styleTopTab(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab.resetTopTab()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun updateRankType() {
        // Tab position 3 maps to rankType 4, not 3, and any other position, including -1 for no
        // selection, maps to 0.
        rankType = when(binding.typeTabLayout.selectedTabPosition) {
            1 -> 1
            2 -> 2
            3 -> 4
            else -> 0
        }
        // The page item ids change when switching into or out of couple mode, so this makes the
        // pager build new fragments and the mediator rebuild the titles.
        pageAdapter.notifyDataSetChanged()
        applyRankStyle()
    }

    private fun updateTimeRange() {
        val selected = binding.topTabLayout.selectedTabPosition
        // In the second area tab, the rule button is made invisible, which keeps its space in the
        // toolbar.
        if (selected == 1) binding.toolbar.getRight1View().invisible() else binding.toolbar.getRight1View().show()
        timeRange = if (selected == 1) 1 else 0
        updateAreaStyle()
    }

    private fun showDatePicker() {
        val time = if (selectedTime == 0L) System.currentTimeMillis() else selectedTime
        val dialog = WheelDatePickerDialogFragment.newInstance(time)
        dialog.selectBirthdayCallback = object : WheelDatePickerDialogFragment.OnBirthdaySelectedListener {
            // The picker also passes a formatted date string, which is forwarded unchanged to the
            // pages.
            override fun onBirthdaySelected(time: Long, yymmddStr: String) {
                reloadByChangeTime(time, yymmddStr)
            }
        }
        dialog.show(supportFragmentManager, WheelDatePickerDialogFragment.SIMPLE_NAME)
    }


    private fun reloadByChangeTime(time: Long, timeStr: String) {
        // The time is stored first so that the next picker opens on it. Only pages whose fragments
        // already exist receive it.
        selectedTime = time
        val count = getPageCount()
        for (i in 0 until count) {
            val f = pageAdapter.findPageFragment(i)
            if (f is RankListFragment) {
                f.reloadDataByChangeTime(time, timeStr)
            } else if (f is CoupleRankListFragment) {
                f.reloadDataByChangeTime(time, timeStr)
            }
        }
    }

    private fun TabLayout.Tab?.styleDateTab(selectedTab: Boolean) {
        this?.customView?.let {
            // Binds the existing custom view again instead of holding a reference to it. A tab
            // with no custom view is left unchanged.
            val tabBinding = ItemCountryTabBinding.bind(it)
            if (selectedTab) {
                tabBinding.countryDate.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                tabBinding.countryDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabBinding.dateLine.visibility = View.VISIBLE
            } else {
                tabBinding.countryDate.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                tabBinding.countryDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // The underline is made INVISIBLE rather than GONE so the tab keeps its height
                // when selection changes.
                tabBinding.dateLine.visibility = View.INVISIBLE
            }
        }
    }

    private fun TabLayout.Tab?.styleRankTab(selectedTab: Boolean, text: String? = null) {
        this?.customView?.let {
            val tabBinding = ItemRankTabBinding.bind(it)
            // A null text keeps the current title, which lets selection changes restyle a tab
            // without knowing its title.
            text?.let { text ->
                tabBinding.tabName.text = text
            }
            if (selectedTab) {
                tabBinding.tabName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                tabBinding.tabName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabBinding.tabLine.visibility = View.VISIBLE
            } else {
                // Both states use the same text color, so only the weight and the underline show
                // the selection.
                tabBinding.tabName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                tabBinding.tabName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabBinding.tabLine.visibility = View.INVISIBLE
            }
        }
    }

    private fun TabLayout.Tab?.styleTopTab(position: Int?) {
        this?.customView?.let {
            val tabBinding = ItemTopTabBinding.bind(it)
            tabBinding.tabTv.setTextColor(Color.WHITE)
            // The left, center and right rounded backgrounds make the four tabs look like one
            // segmented bar. A null position matches no branch and keeps the current background.
            when(position) {
                TabPosition.PARTY.position -> tabBinding.tabTv.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_left_4_bg)
                TabPosition.GIFT.position, TabPosition.STAR.position-> tabBinding.tabTv.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_center_4_bg)
                TabPosition.CP.position -> tabBinding.tabTv.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_right_4_bg)
            }
            // setCompoundDrawables draws the drawables at their existing bounds, so each one is
            // sized here: 75.5 by 3.5 dp on top and 79 by 4 dp below.
            val drawableTop = ResourceUtils.getDrawable(R.drawable.rank_tab_top)?.apply {
                setBounds(0, 0, ScreenUtil.dpToPx(75.5f), ScreenUtil.dpToPx(3.5f))
            }
            val drawableBottom = ResourceUtils.getDrawable(R.drawable.rank_tab_bottom)?.apply {
                setBounds(0, 0, ScreenUtil.dpToPx(79f), ScreenUtil.dpToPx(4f))
            }
            tabBinding.tabTv.setCompoundDrawables(null, drawableTop, null, drawableBottom)
            tabBinding.tabTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * Undoes styleTopTab: dimmed text, transparent background, no top or bottom drawables and
     * normal weight.
     */
    private fun TabLayout.Tab?.resetTopTab() {
        this?.customView?.let {
            val tabBinding = ItemTopTabBinding.bind(it)
            tabBinding.tabTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
            tabBinding.tabTv.setBackgroundResource(com.lanlatix.alrivio.R.color.transparent)
            tabBinding.tabTv.setCompoundDrawables(null, null, null, null)
            tabBinding.tabTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    private fun updatePageHeader(position: Int) {
        // The blur layer starts fully transparent on a new page, and the page's own scroll then
        // raises its alpha through the callback.
        binding.ivBlur.setImageResource(getHeaderColorRes())
        binding.ivBlur.alpha = 0f
        val f = pageAdapter.findPageFragment(position)
        if (f is RankListFragment) {
            f.setOnAppBarScrollChangeListener { alpha -> setBlurAlpha(alpha) }
        } else if (f is CoupleRankListFragment) {
            f.setOnScrollChangeCallback { alpha -> binding.ivBlur.alpha = alpha }
        }
    }

    private fun setBlurAlpha(alpha: Float) {
        binding.ivBlur.alpha = alpha
    }

    private fun updateAreaStyle() {
        val count = getPageCount()
        for (i in 0 until count) {
            val f = pageAdapter.findPageFragment(i)
            if (f is RankListFragment) {
                f.updateUIStyleByArea(timeRange)
            } else if (f is CoupleRankListFragment) {
                f.updateRange(timeRange)
            }
        }
    }

    /**
     * Only regular rank pages get the rank type style here, and their app bar scroll is rewired to
     * the blur as well.
     */
    private fun updateListTopThree() {
        val count = 3
        for (i in 0 until count) {
            val f = pageAdapter.findPageFragment(i)
            if (f is RankListFragment) {
                f.updateUIStyle(rankType)
                f.setOnAppBarScrollChangeListener { alpha -> setBlurAlpha(alpha) }
            }
        }
    }

    /**
     * In couple mode, each of the three time tabs has its own header color. Otherwise the color
     * follows rankType, and rankType 0 uses the default.
     */
    private fun getHeaderColorRes(): Int {
        return when(rankType) {
            1 -> R.color.color_26010d
            2 -> R.color.color_01142e
            4 -> {
                if(selectedTab == 0) {
                    com.lanlatix.alrivio.R.color.color_FF278AFD
                }else if (selectedTab == 1) {
                    com.lanlatix.alrivio.R.color.color_FF9D3FDA
                }else {
                    com.lanlatix.alrivio.R.color.color_FFD34875
                }
            }
            else -> R.color.color_02291a
        }
    }

    private fun getTopBgRes(): Int {
        return when(rankType) {
            1 -> R.drawable.rank_top_gift_bg
            2 -> R.drawable.rank_top_star_bg
            4 -> {
                 // Only the first couple tab gets the weekly background, and tabs 1 and 2 both use
                 // the total one.
                 if(selectedTab == 0) {
                     R.drawable.couple_weekly_happiness_list_bg
                 } else {
                     R.drawable.couple_total_happiness_list_bg
                 }
            }
            else -> R.drawable.rank_top_party_bg
        }
    }

    private fun getRight1Drawable():Int {
        // Couple mode reaches the else branch, but applyRankStyle only sets this drawable outside
        // couple mode.
        return when(rankType) {
            1 -> R.drawable.rank_right1_topgifter
            2 -> R.drawable.rank_right1_topstar
            else  -> R.drawable.rank_right1_topparty
        }
    }

    private fun applyRankStyle() {
        binding.ivBlur.setImageResource(getHeaderColorRes())
        binding.ivBlur.alpha = 0f
        if(rankType == 4) {
            binding.ivTopBg.hide()
            binding.ivBottomBg.hide()
            binding.ivBlur.show()
            binding.ivPageBg.show()
            binding.ivCpTopBg.show()
            binding.vTopMask.hide()
            // The pager's top is reconnected to the bottom of the area tabs in couple mode, and to
            // the bottom of the time tabs otherwise. The constraints are cloned from the current
            // layout, so only these connections change.
            val constrainSet = ConstraintSet()
            constrainSet.clone(binding.root)
            constrainSet.connect(R.id.vp_rank,ConstraintSet.TOP,R.id.top_tab_layout,
                ConstraintSet.BOTTOM)
            constrainSet.connect(R.id.vp_rank,ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM)
            constrainSet.applyTo(binding.root)
            binding.ivCpTopBg.setImageResource(getTopBgRes())
            binding.ivPageBg.setImageResource(getHeaderColorRes())
            binding.toolbar.initStatusHeight()
            // Only the first two pages are wired here. The third gets its scroll callback from
            // updatePageHeader when it is selected.
            for (i in 0 until 2) {
                val f = pageAdapter.findPageFragment(i)
                if (f is CoupleRankListFragment) {
                    f.setOnScrollChangeCallback { alpha -> binding.ivBlur.alpha = alpha }
                }
            }
        } else {
            binding.ivTopBg.show()
            binding.ivBottomBg.show()
            binding.ivPageBg.hide()
            binding.ivCpTopBg.hide()
            binding.vTopMask.show()
            binding.ivTopBg.setImageResource(getTopBgRes())
            binding.ivBottomBg.setImageResource(getHeaderColorRes())
            binding.toolbar.setRight1Drawable(getRight1Drawable())
            val constrainSet = ConstraintSet()
            constrainSet.clone(binding.root)
            constrainSet.connect(R.id.vp_rank,ConstraintSet.TOP,R.id.time_tab_layout,
                ConstraintSet.BOTTOM)
            constrainSet.connect(R.id.vp_rank,ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM)
            constrainSet.applyTo(binding.root)
            // 更新前三名
            updateListTopThree()
        }
    }
}
