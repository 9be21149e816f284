/*
 * Shows a user's level details as one vertical list of mixed item types, with a tab bar that both
 * jumps to sections and follows the scroll position. loadData passes uid, which
 * LevelDetailActivity_IBinder fills from the launching intent, to LevelViewModel. The view model's
 * three LiveData streams then drive the tabs, the adapter contents and itemPositions.
 * TabSelectedListener and ScrollListener keep a reference to this activity and use binding,
 * levelViewModel, itemPositions and the tab helpers, so those members are internal rather than
 * private. Selected-tab styling is applied by hand to each tab's custom view rather than through
 * TabLayout's own selection.
 */
package com.lanlatix.alrivio.level

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.google.android.material.tabs.TabLayout
import listadapter.ItemTypeMapper
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import app.log2.Logger2 as Logger
import common.LazyFactory
import levelbinder.DisplayBinder
import levelbinder.EmptyBinder
import levelbinder.DividerBinder
import levelbinder.FamilyListener
import levelbinder.FooterBinder
import levelbinder.GiftBinder
import levelbinder.LevelBinder
import levelbinder.LuckyNumberSetting
import levelbinder.MedalBinder
import levelbinder.NoticeBinder
import levelbinder.ProgressBinder
import levelbinder.ProtectResponse
import levelbinder.RankBinder
import levelbinder.RewardBinder
import levelbinder.RuleBinder
import levelbinder.SectionBinder
import levelbinder.SelectContract
import levelbinder.SettingBinder
import levelbinder.TitleBinder
import viewutil.ViewVisibilityUtils.gone
import viewutil.ViewVisibilityUtils.invisible
import viewutil.ViewVisibilityUtils.visible
import levelitem.ProtectResponse as BannerInfo
import levelitem.LevelUpgradeItem as BroadCast
import levelitem.LevelCustomIdGroupItem as FamilyLevelInfo
import levelitem.LevelAvatarFrameGroupItem as FamilySelectInfo
import levelitem.LevelItem as LevelListItem
import levelitem.LevelVehicleGroupItem as LevelRankInfo
import levelitem.LevelDeluxeMicItem as PrivilegeDividerInfo
import levelitem.PrivilegeEmptyInfo
import levelitem.LevelMicDecorationItem as PrivilegeMoreInfo
import levelitem.LevelExpRewardGroupItem as PrivilegeRewardInfo
import levelitem.LevelIdSkinItem as PrivilegeRuleInfo
import levelitem.LevelHonorGroupItem as PrivilegeSection
import levelitem.LevelTitleItem as PrivilegeTitleInfo
import levelitem.LevelProfileBgItem as Relation
import levelitem.LevelCustomGiftItem as ReserveGiftStatusInfo
import levelitem.DisplayUtil as SectionCommInfo
import levelitem.LevelSectionItem as TabItem
import levelitem.LevelCurrentItem as UserLevelInfo
import levelitem.LevelLabelAnimationItem as UserLevelProgressInfo
import levelitem.LevelMedalItem as UserMedalInfo
import levelitem.LevelCustomThemeItem as WantBoyInitialData
import databinding.LevelDetailBinding
import databinding.LevelTabBinding

class LevelDetailActivity : BaseActivity() {
    /**
     * NONE does no locking, so the binding must first be touched on the main thread, as initView
     * does when it calls setContentView.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { LevelDetailBinding.inflate(layoutInflater) }
    internal val levelViewModel by viewModels<LevelViewModel> { LevelViewModelFactory() }
    private val listAdapter by LazyFactory.create { MultiTypeListAdapter<LevelListItem>(ItemTypeMapper()) }
    /**
     * Maps each adapter position to the index of the tab whose section holds that item, with -1
     * meaning no tab; ScrollListener looks it up by the first visible position.
     */
    internal val itemPositions = mutableListOf<Int>()

    /**
     * Stays null or becomes 0 when no id was passed, and loadData then returns without loading
     * anything.
     */
    var uid: Long? = null

    var levelDialog: Boolean? = null

    var rewardType: Int? = null

    override fun initView() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // Moves the title bar's content down by the status bar height so it sits below the status
        // bar.
        binding.titleBar.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        binding.titleBar.getRightView().setOnClickListener { view ->
            showLevelIntro(view)
        }

        // Each item class is paired here with the binder that renders it, and the adapter is built
        // to choose a binder by the class of each list item.
        listAdapter.register(FamilyLevelInfo::class.java, LuckyNumberSetting())
        listAdapter.register(BannerInfo::class.java, ProtectResponse())
        listAdapter.register(PrivilegeTitleInfo::class.java, TitleBinder())
        listAdapter.register(PrivilegeRewardInfo::class.java, RewardBinder())
        listAdapter.register(PrivilegeSection::class.java, SectionBinder())
        listAdapter.register(SectionCommInfo::class.java, DisplayBinder())
        listAdapter.register(PrivilegeMoreInfo::class.java, FooterBinder())
        listAdapter.register(PrivilegeRuleInfo::class.java, RuleBinder())
        listAdapter.register(UserLevelInfo::class.java, LevelBinder())
        listAdapter.register(UserMedalInfo::class.java, MedalBinder())
        listAdapter.register(FamilySelectInfo::class.java, SelectContract())
        listAdapter.register(Relation::class.java, FamilyListener())
        listAdapter.register(UserLevelProgressInfo::class.java, ProgressBinder())
        listAdapter.register(LevelRankInfo::class.java, RankBinder())
        listAdapter.register(PrivilegeEmptyInfo::class.java, EmptyBinder())
        listAdapter.register(PrivilegeDividerInfo::class.java, DividerBinder())
        listAdapter.register(ReserveGiftStatusInfo::class.java, GiftBinder())
        listAdapter.register(BroadCast::class.java, NoticeBinder())
        listAdapter.register(WantBoyInitialData::class.java, SettingBinder())

        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvList.layoutManager = manager
        binding.rvList.adapter = listAdapter

        // Both listeners share the same layout manager: tab taps scroll it, and scrolling updates
        // the tabs and the title bar background.
        binding.tabTitle.addOnTabSelectedListener(TabSelectedListener(manager, this))
        binding.rvList.addOnScrollListener(ScrollListener(manager, this))
    }

    override fun observeViewModel() {
        levelViewModel.tabListLiveData.observe(this) { titleList ->
            renderTabs(titleList)
        }
        levelViewModel.itemsLiveData.observe(this) {
            listAdapter.submitList(it)
        }
        levelViewModel.itemTypesLiveData.observe(this) {
            // Cleared before refilling, so entries from an earlier list never linger past a
            // shorter new one.
            itemPositions.clear()
            itemPositions.addAll(it)
        }
    }

    override fun loadData() {
        super.loadData()
        val userId = uid
        // 0 is treated like a missing id, because the binder falls back to 0 when the intent
        // carries no uid.
        if (userId == null || userId == 0L) {
            Logger.d("LevelDetailActivity", "loadData return, for uid is 0.")
            return
        }
        levelViewModel.loadUserLevelInfoList(userId)
    }

    override fun initParams() {
        super.initParams()
        Router.injector.inject(this)
    }

    /**
     * removeAllTabs runs first so each new emission replaces the tabs instead of adding to them,
     * and an empty list hides the bar.
     */
    private fun renderTabs(list: List<TabItem>) {
        binding.tabTitle.removeAllTabs()
        if (list.isEmpty()) {
            hideTabBar()
            return
        }
        list.forEach { item ->
            val tab = binding.tabTitle.newTab()
            val tabBinding = LevelTabBinding.inflate(LayoutInflater.from(this), tab.view, false)
            tab.customView = tabBinding.root
            tabBinding.tvTitle.text = item.title
            // The tag carries the section item so TabSelectedListener can read its scrollPosition
            // when the tab is tapped.
            tab.tag = item
            styleTab(tab, false)
            // Added with setSelected false so that adding a tab neither selects it nor fires
            // onTabSelected and scrolls the list.
            binding.tabTitle.addTab(tab, false)
        }
    }

    internal fun hideTabBar() {
        gone(binding.tabTitle)
    }

    internal fun showTabBar() {
        visible(binding.tabTitle)
    }

    /**
     * Restyles every tab, so exactly one looks selected when position is in range, and none does
     * when it is not, for example -1.
     */
    internal fun highlightTabAt(position: Int) {
        for (i in 0 until binding.tabTitle.tabCount) {
            styleTab(binding.tabTitle.getTabAt(i), i == position)
        }
    }

    private fun styleTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Returns without styling when the tab is null or has no custom view, such as a tab not
        // created by renderTabs.
        val tabBinding = tab?.customView?.let { LevelTabBinding.bind(it) } ?: return
        if (isSelected) {
            tabBinding.tvTitle.setTypeface(null, Typeface.BOLD)
            tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFFAD6BA))
            visible(tabBinding.vSelected)
        } else {
            tabBinding.tvTitle.setTypeface(null, Typeface.NORMAL)
            tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_7FFAD6BA))
            invisible(tabBinding.vSelected)
        }
    }

    private fun showLevelIntro(v: View) {
        val dialog = LevelIntroDialog::class.java.newInstance()
        dialog.arguments = null
        dialog.show(supportFragmentManager)
    }

    companion object
}
