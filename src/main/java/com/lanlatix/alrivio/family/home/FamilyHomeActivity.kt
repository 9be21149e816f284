/*
 * Hosts a family screen that can show one of three layouts inside a ViewPager2 with a TabLayout: a
 * square-only page, an own-family pair of detail and square tabs, or a single detail tab for
 * another family. familyId decides which lookup runs. When it is 0 or less, loadData asks for the
 * current user's family. Otherwise it fetches that family's info and checks isJoined. The observer
 * of the view model's shared family-info LiveData can also switch the mode. Every path funnels
 * into applyHomeMode, which alone swaps the adapter's tab list, the tab strip's visibility and the
 * top bar setup.
 */
package com.lanlatix.alrivio.family.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.constant.NotExistFamilyError
import com.lanlatix.alrivio.family.data.FamilyAttr
import com.lanlatix.alrivio.family.detail.FamilyDetailFragment
import com.lanlatix.alrivio.family.home.fragment.FamilyOperateFragment
import com.lanlatix.alrivio.family.square.FamilySquareFragment
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import app.settings.Result2 as Resource2
import common.fastLazy
import h5.H5UrlConfig
import databinding.FamilyHomeBinding
import databinding.TabCustomViewBinding
import factory.FamilyManageViewModelFactory
import pager.FamilyContributionAdapter
import pager.FamilyContributionTab
import inject.StatusBarHelper

class FamilyHomeActivity: BaseActivity() {

    /**
     * INIT is only the starting value. applyHomeMode has no branch for it, so the pager stays
     * empty and the bar keeps its initViews setup until a lookup picks a real mode.
     */
    enum class HomeMode {
        INIT,           // 初始化状态
        FAMILY_SQUARE,  // 广场模式
        MY_FAMILY,      // 我的家族模式
        OTHER_FAMILY,   // 其他家族页面（家族主页）
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyHomeBinding.inflate(layoutInflater)
    }

    /**
     * A value of 0 or less means "find the current user's family" and a positive value means "show
     * this family". Successful lookups in loadData and observeViewModel overwrite it.
     */
    var familyId: Long = 0

    /**
     * Built once and reused by both MY_FAMILY and OTHER_FAMILY. The lambda reads familyId when it
     * is invoked, so the id must be assigned before applyHomeMode puts this tab in the adapter.
     */
    private val familyDetailTab: FamilyContributionTab by fastLazy {
        FamilyContributionTab(R.string.family_my_family) {
            FamilyDetailFragment.newInstance(familyId)
        }
    }

    private val familySquareTab: FamilyContributionTab by fastLazy {
        FamilyContributionTab(R.string.family_family_square) {
            FamilySquareFragment.createFragment()
        }
    }

    private var mode = HomeMode.INIT

    // 提取mode state变化逻辑
    private fun applyHomeMode(newMode: HomeMode) {
        // Both loadData and the LiveData observer can report the same mode. This guard keeps the
        // second report from resetting the adapter and the top bar.
        if (mode == newMode) return
        mode = newMode
        when (mode) {
            // Bar names do not match modes. Square mode uses the dark-status-bar, white-icon
            // setup. MY_FAMILY starts with the more-button bar because page 0 is the detail tab,
            // the same choice onPageSelected makes for position 0.
            HomeMode.FAMILY_SQUARE -> {
                setupMyFamilyBar()
                binding.tabLayout.visibility = View.GONE
                adapter.setTabs(
                    listOf(
                        familySquareTab
                    )
                )
            }
            HomeMode.MY_FAMILY -> {
                setupOtherFamilyBar()
                binding.tabLayout.visibility = View.VISIBLE
                adapter.setTabs(
                    listOf(
                        familyDetailTab,
                        familySquareTab)
                )
            }
            HomeMode.OTHER_FAMILY -> {
                setupSquareBar()
                binding.tabLayout.visibility = View.GONE
                adapter.setTabs(
                    listOf(
                        familyDetailTab
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * The view model is scoped to this activity and built through FamilyManageViewModelFactory.
     */
    private val familyInfoViewModel: FamilyInfoViewModel by viewModels { FamilyManageViewModelFactory() }

    /**
     * Starts with an empty tab list, so the pager shows nothing until applyHomeMode supplies tabs.
     */
    private val adapter by fastLazy { FamilyContributionAdapter(this, arrayListOf()) }

    /**
     * The help icon is set up unconditionally. The contribute-score icon and its click handler are
     * added only when the view model reports the user as a member of familyId.
     */
    private fun setupMyFamilyBar() {
        StatusBarHelper.setDarkStatusBar(this)
        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_white_48_ic)
        if (familyInfoViewModel.isInFamily(familyId)) {
            binding.topBar.setRightDrawable(R.drawable.family_score_ic)
            binding.topBar.getRightView().setOnClickListener {
                // 跳转贡献积分活动页
                Router.build(this, "/family/my_contribute_score")
                    .start()
            }
        }
        binding.topBar.setRight1Drawable(R.drawable.family_help_ic)
        binding.topBar.getRight1View().setOnClickListener {
            // 跳转帮助页
            Router.build(this, "/web/full_screen")
                .withString(
                    "extra_url",
                    H5UrlConfig.helpUrl()
                ).start()
        }
    }

    /**
     * The more button opens FamilyOperateFragment with the current familyId under "family_id". It
     * is created through Class.newInstance, which needs a public no-argument constructor.
     */
    private fun setupOtherFamilyBar() {
        StatusBarHelper.setLightStatusBar(this)
        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_black_48_ic)
        binding.topBar.setRightDrawable(com.lanlatix.alrivio.R.drawable.common_top_bar_more_24_ic)
        binding.topBar.getRightView().setOnClickListener {
            val fragmentManager = supportFragmentManager
            val args = Bundle()
            args.putLong("family_id", familyId)
            val fragment: BaseDialogFragment = FamilyOperateFragment::class.java.newInstance()
            fragment.arguments = args
            fragment.show(fragmentManager)
        }
        binding.topBar.showRightArea()
    }

    /**
     * Hides the secondary right icon but still shows the right area, so whatever right icon was
     * set earlier stays visible.
     */
    private fun setupSquareBar() {
        StatusBarHelper.setLightStatusBar(this)
        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_black_48_ic)
        binding.topBar.hideRight1()
        binding.topBar.showRightArea()
    }

    /**
     * Colors are picked by comparing the displayed title with the two resource strings, so any
     * other title keeps its color. title is passed only when the tab is created. For example, a
     * selected "my family" tab gets color_222222, and the same tab unselected gets color_80FFFFFF.
     */
    private fun updateTabView(tab: Tab, isSelected: Boolean, title: String? =null) {
        tab.customView?.let { customView ->
            val tabBinding = TabCustomViewBinding.bind(customView)

            if (title != null) {
                tabBinding.tvTitle.text = title
            }
            if (isSelected) {
                val text = tabBinding.tvTitle.text
                when (text) {
                    ResourceUtils.getString(R.string.family_my_family) -> {
                        tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                    }
                    ResourceUtils.getString(R.string.family_family_square) -> {
                        tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                    }
                    else -> {}
                }
            } else {
                // 未选中的效果处理
                val text = tabBinding.tvTitle.text
                when (text) {
                    ResourceUtils.getString(R.string.family_my_family) -> {
                        tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                    }
                    ResourceUtils.getString(R.string.family_family_square) -> {
                        tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFAAAAAA))
                    }
                    else -> {}
                }
            }
        }
    }


    override fun initViews() {
        super.initViews()
        StatusBarHelper.setDarkStatusBar(this)
        setContentView(binding.root)
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = StatusBarHelper.getStatusBarHeight(this@FamilyHomeActivity)
        }
        binding.topBar.setToTransparentMode()

        binding.topBar.backCallback = {
            finish()
        }

        // 设置Tab
        binding.viewPager.adapter = adapter
        // Gives each tab its own custom view and styles position 0 as selected. The mediator
        // rebuilds tabs whenever the adapter reports changes, such as a new list from
        // applyHomeMode.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = TabCustomViewBinding.inflate(LayoutInflater.from(this), null, false).root
            // 设置Tab标题和样式
            updateTabView(tab, position == 0, title = ResourceUtils.getString(adapter.getItem(position).titleRes))
        }.attach()

        // Restyles the custom view on each selection change, reusing the title already set when
        // the tab was created.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: Tab) {}
        })

        // 监听ViewPager2的页面变化，以更新顶栏的显示逻辑
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only MY_FAMILY has two pages. Page 0, the detail tab, gets the more-button bar,
                // and page 1, the square, gets the white-icon help bar.
                if (mode == HomeMode.MY_FAMILY) {
                    when (position) {
                        0 -> {
                            setupOtherFamilyBar()
                        }
                        1 -> {
                            setupMyFamilyBar()
                        }
                    }
                }
            }
        })
    }

    override fun loadData() {
        // 检查是否已加入家族
        super.loadData()
        // With no usable id, the current user's uid resolves which family, if any, to show.
        if (familyId <= 0L) {
            // 通过当前用户的uid获取家族的familyId
            familyInfoViewModel.getUserFamilyInfo(ProfileManager.getMyUid()).observe(this) {

                when (it) {
                    is Resource2.Success -> {
                        // Assigned before applyHomeMode so the detail tab's fragment is created
                        // with this id.
                        familyId = it.data.familyId
                        applyHomeMode(HomeMode.MY_FAMILY)
                    }

                    is Resource2.Failure -> {
                        // A missing family falls back to the square. Any other error only shows a
                        // toast and leaves the mode at INIT.
                        when (it.error) {
                            is NotExistFamilyError -> {
                                applyHomeMode(HomeMode.FAMILY_SQUARE)
                            }
                            else -> {
                                toast.ToastUtil.showError(it)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }else {
            // 判断是家族主页还是自己的家族逻辑
            familyInfoViewModel.getFamilyInfo(
                familyId, FamilyAttr.values().map { it.attr }
            ).observe(this){
                // The request asks for every FamilyAttr attribute of the given family.
                when (it) {
                    is Resource2.Success -> {
                        // isJoined alone separates the user's own family (two tabs) from someone
                        // else's (one tab).
                        applyHomeMode(if (it.data.isJoined) HomeMode.MY_FAMILY else HomeMode.OTHER_FAMILY)
                    }

                    is Resource2.Failure -> {
                        // A missing family switches to the square. The toast below still runs for
                        // every failure, including this one.
                        when (it.error) {
                            is NotExistFamilyError -> {
                                applyHomeMode(HomeMode.FAMILY_SQUARE)
                            }
                        }
                        toast.ToastUtil.showError(it)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 添加家族信息监听
        familyInfoViewModel.getFamilyInfoLiveData().observe(this) { familyInfo ->
            when{
                // 没有家族信息
                familyInfo == null -> {
                    // No info: a positive id means another family's page, and 0 or less means the
                    // square.
                    if (familyId > 0L) {
                        applyHomeMode(HomeMode.OTHER_FAMILY)
                    } else {
                        applyHomeMode(HomeMode.FAMILY_SQUARE)
                    }
                }
                // 本地的id与info拿到的id不一致
                familyInfo.familyId != familyId && familyId != 0L -> {
                    // Reached only when familyId is nonzero and differs from the info's id. For
                    // example, familyId 42 with info id 7 gives OTHER_FAMILY, while a negative
                    // familyId gives the square.
                    if (familyId > 0L) {
                        applyHomeMode(HomeMode.OTHER_FAMILY)
                    } else {
                        applyHomeMode(HomeMode.FAMILY_SQUARE)
                    }
                }
                else -> {
                    // Reached when familyId is 0 or equals the info's id. For example, familyId 0
                    // with info id 7 sets familyId to 7 and shows MY_FAMILY.
                    familyId = familyInfo.familyId
                    applyHomeMode(HomeMode.MY_FAMILY)
                }
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // Binds the route's "family_id" extra into familyId before the views and data read it.
        Router.inject(this)
    }
}
