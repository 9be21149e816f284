/*
 * Runs the app's main tabbed screen. A ViewPager2 fed by HomePagerAdapter is paired with a
 * TabLayout, and each tab's custom view shows either a built-in icon or a skin image for its
 * selected and normal states. The tab list comes from configTabs through tabManager, which also
 * answers the TabProvider queries the adapter and the tab-view code use. loadData starts global
 * config, logging and calls, then schedules three start-up batches: one at once, one after 2 s and
 * one after 3 s, and onDestroy cancels them. View-model streams observed with viewLifecycleOwner
 * restyle the tabs from skin paths, route anchor session messages to module handlers or
 * non-cancellable dialogs whose buttons send a read reply, and open routed medal and new-user
 * reward dialogs.
 */
package com.lanlatix.alrivio.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.anchor.service.AnchorService
import anchormessage.AnchorMessage
import app.settings.Result2
import common.fastLazy
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.DateTimeUtil
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import com.lanlatix.alrivio.config.getGlobalConfigManager
import databinding.FragmentHomeBinding
import app.ui.binding.TabIconItemBinding
import app.ui.binding.UserInfoDialogBinding
import com.lanlatix.alrivio.dot.meDot
import com.lanlatix.alrivio.effect.EffectManager
import com.lanlatix.alrivio.location.viewmodel.LocationViewModel
import com.lanlatix.alrivio.log.manager.getLogManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorBeReportedMessageType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageTemplateType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.message.dot.getMessageDot
import com.lanlatix.alrivio.module.moment.dot.momentDot
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.supergift.SuperGiftEnergyBoxDialog
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.storage.AppPref
import com.lanlatix.alrivio.ui.home.comp.home.NewYearRechargeGiftDialogComp
import com.lanlatix.alrivio.ui.home.datasource.local.HomeLocalService
import com.lanlatix.alrivio.ui.tab.HomeTab
import com.lanlatix.alrivio.ui.tab.Tab as TabItem
import com.lanlatix.alrivio.ui.tab.TabManager
import com.lanlatix.alrivio.ui.tab.TabProvider
import com.lanlatix.alrivio.ui.tab.TabSkin
import com.lanlatix.alrivio.ui.tab.GAME_TAB
import com.lanlatix.alrivio.ui.tab.ME_TAB
import com.lanlatix.alrivio.ui.tab.MSG_TAB
import com.lanlatix.alrivio.ui.tab.MOMENT_TAB
import com.lanlatix.alrivio.ui.tab.ROOM_LIST_TAB
import com.lanlatix.alrivio.ui.tab.tabs as configTabs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.rank.ui.RankListSource
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicReference
import app.log2.Logger2
import app.profile.repository.ProfileRepository
import profile.UserInfoService
import app.room.info.RoomStateRepository
import app.skin.SkinViewModel
import web.url.WebUrls

/**
 * The fragment is its own TabProvider, and getCount, getTab and getTabs delegate to tabManager.
 * The pager adapter, which gets this fragment as both of its arguments, therefore reads the same
 * list that the mediator and updateTabView index into.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home), TabProvider {

    /**
     * Assigned in initViews. initHomeTabs calls notifyDataSetChanged on it, so it must run after
     * that assignment or it throws UninitializedPropertyAccessException.
     */
    private lateinit var homePagerAdapter: HomePagerAdapter
    /**
     * Filled by initTabs during initViews. Every position the pager, the mediator and
     * updateTabView pass around is an index into this list.
     */
    private val tabManager: TabManager = TabManager()
    private val binding: FragmentHomeBinding by viewBinding(HomeFragmentBindingClosure2)

    /**
     * Each nullable view-model comes from its module through fastLazy, so it is fetched on first
     * use. When a module returns null, every use below goes through ?. and is skipped.
     */
    private val roomAttrViewModel: RoomStateRepository? by fastLazy { RoomModule.getRoomMicViewModel(this) }
    private val locationViewModel: LocationViewModel by viewModels()
    internal val anchorViewModel: AnchorService? by fastLazy { AnchorModule.getAnchorViewModel(this) }
    /**
     * Fetched with requireActivity(), so the first access must happen while the fragment is
     * attached. loadData and observeViewModel meet that.
     */
    private val skinViewModel: SkinViewModel? by fastLazy { SkinModule.getSkinViewModel(requireActivity()) }
    private val profileViewModel: UserInfoService? by fastLazy {
        ProfileModule.getProfileFriendViewModel(
            requireActivity()
        )
    }
    private val medalViewModel: ProfileRepository? by fastLazy { MedalModule.obtainMedalViewModel(this) }
    /**
     * Its refresh runs in importantLoad, and its loading stream decides in observeViewModel
     * whether the new-user reward dialog is requested.
     */
    private val homeActionViewModel: RankListSource? by fastLazy { OperationModule.getPopupViewModel(requireActivity()) }

    override fun getCount(): Int = tabManager.getCount()

    override fun getTab(position: Int): TabItem? = tabManager.getTab(position)

    override fun getTabs(): List<TabItem> = tabManager.getTabs()

    /**
     * Maps a configTabs entry to its index in tabManager. updateHomeSkin uses it to find the
     * matching TabLayout tab and pager page.
     */
    fun getTabIndex(tab: TabItem) = tabManager.indexOfTab(tab)

    fun initTabs(tabs: List<TabItem>) {
        tabManager.replaceTabs(tabs)
    }

    /**
     * Searches configTabs by tab type, not tabManager. The result matches a pager position only
     * while tabManager holds configTabs, as initHomeTabs sets it. For example, if the ROOM_LIST
     * entry is third in configTabs this returns 2.
     */
    fun getPositionBy(tab: HomeTab): Int {
        configTabs.forEachIndexed { index, tabItem ->
            if (tabItem.type == tab) return index
        }
        // No configured tab has that type. switchToTab treats -1 as "stay on the current page".
        return -1
    }

    override fun initComponents() {
        super.initComponents()
        // Registers the New Year recharge dialog component with this fragment as its host, right
        // after the base components.
        NewYearRechargeGiftDialogComp(this).attach()
    }

    /**
     * Order matters here. The adapter and mediator are wired first, initHomeTabs then fills the
     * tabs and notifies the adapter, and only then can switchToTab find a valid position.
     */
    override fun initViews() {
        homePagerAdapter = HomePagerAdapter(this, this)
        binding.contentPager.adapter = homePagerAdapter
        // With saving off, the pager does not restore its own page. The start tab comes from
        // getInitHomeTabBy on every view creation.
        binding.contentPager.isSaveEnabled = false
        // Swiping is off, so pages change only through tab taps or switchToTab.
        binding.contentPager.isUserInputEnabled = false
        // Keep every tab page in the pager's view cache
        val recyclerView = binding.contentPager.getChildAt(0) as? RecyclerView
        // Sized by the number of HomeTab values. The child lookup is a safe cast, so if the
        // pager's first child is not a RecyclerView the cache size is left alone.
        recyclerView?.setItemViewCacheSize(HomeTab.values().size)
        // With autoRefresh set to true, the mediator rebuilds all tabs whenever the adapter
        // reports a change, which is how the tabs appear after initHomeTabs. With smoothScroll set
        // to false, tab taps jump without animation.
        TabLayoutMediator(
            binding.tabLayout,
            binding.contentPager,
            true,
            false
        ) { tab, position ->
            tab.setCustomView(R.layout.layout_main_tab_normal)
            // The custom view was just set from layout_main_tab_normal. If it is missing, this tab
            // keeps a default look with no dot and no icon.
            val tabItemView = tab.customView ?: return@TabLayoutMediator
            val tabItem = TabIconItemBinding.bind(tabItemView)
            // A position past the end of tabManager's list leaves the tab undecorated.
            val homeTab = getTab(position) ?: return@TabLayoutMediator
            if (homeTab == ME_TAB) {
                // Dot observers are tied to viewLifecycleOwner, so they stop when the view is
                // destroyed. They are added again each time the mediator rebuilds this tab.
                tabItem.dotView.observeDot(viewLifecycleOwner, meDot)
            }
            if (homeTab == MOMENT_TAB) {
                tabItem.dotView.observeDot(viewLifecycleOwner, momentDot)
            }
            if (homeTab == MSG_TAB) {
                tabItem.dotView.observeDot(viewLifecycleOwner, getMessageDot())
            }
            // Only position 0 starts with the selected icon. When switchToTab moves to another
            // page, the selection listener swaps both icons.
            updateTabView(tab, position == 0, position)
        }
            .attach()
        // Swaps icons between the selected and normal skin paths as the selection changes.
        // Reselecting the same tab needs no change.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0. updateTabView then does nothing, because a
                // null tab has no custom view.
                val position = tab?.position ?: 0
                updateTabView(tab, true, position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, tab?.position ?: 0)
            }
        })
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
        initHomeTabs()
        // activity?.intent is null when detached. getInitHomeTabBy then takes the locally saved
        // tab.
        val initHomeTab = getInitHomeTabBy(activity?.intent)
        switchToTab(initHomeTab)
    }

    override fun loadData() {
        getGlobalConfigManager().getAllGlobalConfig(true)
        getLogManager().registerReportLogNotify()
        CallModule.startCall()
        // The important batch runs on the UI thread at once. The minor and other batches follow
        // after 2000 ms and 3000 ms, which spreads start-up work over the first seconds.
        runOnUiThread(importantLoad)
        postOnUiThreadDelayed(minorLoad, 2000L)
        postOnUiThreadDelayed(otherLoad, 3000L)
        // Watches only the tab background and create-room icon. It shares updateHomeSkin with the
        // stream in observeViewModel, which rebuilds tab skins only when tab icon keys are
        // present.
        skinViewModel?.observeResourcesForTypes(
            setOf(
                SkinResourceType.AppTabBg,
                SkinResourceType.AppTabCreateRoomIc,
            )
        )?.observe(viewLifecycleOwner, FunctionObserver {
            updateHomeSkin(it)
        })
    }

    private fun switchToTab(tab: HomeTab) {
        // Skipped when the fragment is not active, because binding must not be touched then.
        if (!isFragmentActive()) return
        val position = getPositionBy(tab)
        if (position != -1) {
            // Jumps without animation. The TabLayout follows through the mediator, which fires the
            // selection listeners.
            binding.contentPager.setCurrentItem(position, false)
        }
    }

    /**
     * Reads "extra_type" as a string and parses it as an integer. A missing or non-numeric value
     * becomes 1. With 1 the locally saved tab index is used; any other number is mapped directly.
     */
    private fun getInitHomeTabBy(intent: Intent?): HomeTab {
        val type = intent?.getStringExtra("extra_type")?.toIntOrNull() ?: 1
        // For example, "abc" gives null, then 1, then HomeLocalService.userHomeTabIndex. If that
        // index maps to no HomeTab, the result is ROOM_LIST.
        val currentTab = if (type == 1) {
            // Restore the tab saved locally
            HomeTab.map(HomeLocalService.userHomeTabIndex) ?: HomeTab.ROOM_LIST
        } else {
            // For example, "3" gives HomeTab.map(3). A number that maps to nothing falls back to
            // ROOM_LIST.
            HomeTab.map(type) ?: HomeTab.ROOM_LIST
        }
        return currentTab
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Location is reported once each time the activity is created, and the result is only
        // logged. viewLifecycleOwner is valid here because the view already exists.
        locationViewModel.reportLocation().observe(viewLifecycleOwner, FunctionObserver { result ->
            logReportLocation(result)
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Emits maps of skin paths. updateHomeSkin sets the background and, when tab icon keys are
        // present, the tab skins.
        skinViewModel?.observeResourcePaths()?.observe(viewLifecycleOwner, FunctionObserver {
            updateHomeSkin(it)
        })
        // Each anchor session message is routed by handleAnchorMessage while the view is alive.
        anchorViewModel?.observeAnchorSession()?.observe(viewLifecycleOwner, FunctionObserver {
            handleAnchorMessage(it)
        })
        // The new-user reward is requested only when all of these hold: the AppPref flag for today
        // is not set, the current user is known, they registered within two days, and the emission
        // is not false.
        homeActionViewModel?.observeLoading()?.observe(viewLifecycleOwner, FunctionObserver {
            if (AppPref.showBuyNewUserRewardDialogToday) {
                return@FunctionObserver
            }
            val registerTs = ProfileModule.getCurrentUserInfo()?.registerTs ?: return@FunctionObserver
            // For example, a user who registered three days ago returns here, and so does a false
            // loading value.
            if (!DateTimeUtil.isWithinTwoDays(registerTs) || it == false) {
                return@FunctionObserver
            }
            handleBuyNewUserReward()
        })
        medalViewModel?.observeMedal()?.observe(viewLifecycleOwner, FunctionObserver {
            // Only one medal dialog at a time: a new medal event is dropped while one is still
            // added. The tag checked here is the same plain tag that show() registers.
            if(childFragmentManager.findFragmentByTag("Medal_Achieve_Dialog")?.isAdded == true){
                return@FunctionObserver
            }
            // A null route result shows nothing. The route instance is cast as a
            // BaseDialogFragment.
            val dialog = RouterManager.createRouteInstance("/medal_achieve") as BaseDialogFragment?
            if (dialog != null) {
                // The medal fields travel as fragment arguments, so the dialog gets them from its
                // arguments Bundle, which also survives recreation.
                val bundle = Bundle()
                bundle.putLong("extra_medal_id", it.medalId)
                bundle.putString("extra_medal_url", it.url)
                bundle.putString("extra_medal_dynamic_Url", it.dynamicUrl)
                bundle.putString("extra_medal_name", it.name)
                dialog.arguments = bundle
                dialog.show(childFragmentManager,"Medal_Achieve_Dialog")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending start-up runnables are removed, so none of the three batches runs after the
        // fragment is destroyed.
        removeFromUiThread(importantLoad)
        removeFromUiThread(minorLoad)
        removeFromUiThread(otherLoad)
    }

    private fun logReportLocation(result: Result2<String>) {
        Logger2.i("tag_location_report", "report location in home,", result)
    }

    /**
     * position must be a tabManager index. It selects the HomeTab whose icon or skin fills the
     * tab's existing custom view.
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, position: Int) {
        tab?.customView?.let {
            val homeTab = getTab(position) ?: return@let
            val view = TabIconItemBinding.bind(it)
            val skin = homeTab.skin
            // Without a skin the built-in icon is used for both states, and isSelected does not
            // matter.
            if (skin == null) {
                view.iconView.setImageResource(homeTab.icon)
                return@let
            }
            // With a skin, selection picks the skin's selectedPath and otherwise its normalPath.
            if (isSelected) {
                view.iconView.setSkinFilePath(skin.selectedPath)
            } else {
                view.iconView.setSkinFilePath(skin.normalPath)
            }
        }
    }

    private fun initHomeTabs() {
        // Tabs are filled before the skins are set, and both happen before the adapter is
        // notified. The mediator rebuild that follows then draws each tab with its skin already in
        // place.
        initTabs(configTabs)
        initHomeTabSkin()
        homePagerAdapter.notifyDataSetChanged()
    }

    private fun initHomeTabSkin() {
        val skinTypeList = setOf(
            SkinResourceType.AppTabHomeIc,
            SkinResourceType.AppTabHomeSelectedIc,
            SkinResourceType.AppTabMeIc,
            SkinResourceType.AppTabMeSelectedIc,
            SkinResourceType.AppTabMomentIc,
            SkinResourceType.AppTabMomentSelectedIc,
            SkinResourceType.AppTabMessageIc,
            SkinResourceType.AppTabMessageSelectedIc,
            SkinResourceType.AppTabGameIc,
            SkinResourceType.AppTabGameSelectedIc
        )
        // All ten resources must come back. If the map is null or its size differs from the
        // request, no tab gets a skin and every tab keeps its built-in icon.
        val skinMaps = SkinModule.getResources(skinTypeList)
        if (skinMaps == null || skinMaps.size != skinTypeList.size) return
        // Each block sets the skin on a shared tab object. A missing path returns from the whole
        // method, so that tab and every block after it keep their previous skin.
        GAME_TAB.apply {
            val normalPath = skinMaps[SkinResourceType.AppTabHomeIc] ?: return
            val selectedPath = skinMaps[SkinResourceType.AppTabHomeSelectedIc] ?: return
            skin = TabSkin(normalPath, selectedPath)
        }

        ME_TAB.apply {
            val normalPath = skinMaps[SkinResourceType.AppTabMeIc] ?: return
            val selectedPath = skinMaps[SkinResourceType.AppTabMeSelectedIc] ?: return
            skin = TabSkin(normalPath, selectedPath)
        }

        MOMENT_TAB.apply {
            val normalPath = skinMaps[SkinResourceType.AppTabMomentIc] ?: return
            val selectedPath = skinMaps[SkinResourceType.AppTabMomentSelectedIc] ?: return
            skin = TabSkin(normalPath, selectedPath)
        }

        MSG_TAB.apply {
            val normalPath = skinMaps[SkinResourceType.AppTabMessageIc] ?: return
            val selectedPath = skinMaps[SkinResourceType.AppTabMessageSelectedIc] ?: return
            skin = TabSkin(normalPath, selectedPath)
        }
        ROOM_LIST_TAB.apply {
            val normalPath = skinMaps[SkinResourceType.AppTabGameIc] ?: return
            val selectedPath = skinMaps[SkinResourceType.AppTabGameSelectedIc] ?: return
            skin = TabSkin(normalPath, selectedPath)
        }
    }

    /**
     * A null map is ignored. The background is applied whenever its key has a path.
     */
    private fun updateHomeSkin(skinMaps: EnumMap<SkinResourceType, String?>?) {
        if (skinMaps == null) return
        skinMaps[SkinResourceType.AppTabBg]?.let {
            binding.ivTabBg.setSkinFilePath(it)
        }
        // Tab skins are rebuilt only when the map carries AppTabHomeIc or AppTabMeIc. For example,
        // the loadData stream's map of background and create-room icon only changes the
        // background.
        if (skinMaps.containsKey(SkinResourceType.AppTabHomeIc) || skinMaps.containsKey(SkinResourceType.AppTabMeIc)) {
            // As in initHomeTabSkin, a missing path returns from the method. The tabs after it and
            // the redraw below are then skipped.
            GAME_TAB.apply {
                val normalPath = skinMaps[SkinResourceType.AppTabHomeIc] ?: return
                val selectedPath = skinMaps[SkinResourceType.AppTabHomeSelectedIc] ?: return
                skin = TabSkin(normalPath, selectedPath)
            }

            ME_TAB.apply {
                val normalPath = skinMaps[SkinResourceType.AppTabMeIc] ?: return
                val selectedPath = skinMaps[SkinResourceType.AppTabMeSelectedIc] ?: return
                skin = TabSkin(normalPath, selectedPath)
            }

            MOMENT_TAB.apply {
                val normalPath = skinMaps[SkinResourceType.AppTabMomentIc] ?: return
                val selectedPath = skinMaps[SkinResourceType.AppTabMomentSelectedIc] ?: return
                skin = TabSkin(normalPath, selectedPath)
            }

            MSG_TAB.apply {
                val normalPath = skinMaps[SkinResourceType.AppTabMessageIc] ?: return
                val selectedPath = skinMaps[SkinResourceType.AppTabMessageSelectedIc] ?: return
                skin = TabSkin(normalPath, selectedPath)
            }
            ROOM_LIST_TAB.apply {
                val normalPath = skinMaps[SkinResourceType.AppTabGameIc] ?: return
                val selectedPath = skinMaps[SkinResourceType.AppTabGameSelectedIc] ?: return
                skin = TabSkin(normalPath, selectedPath)
            }
            // Redraws every configured tab so the new skin shows without reselecting. The selected
            // state is taken from the pager's current page.
            configTabs.forEach { tab ->
                val index = getTabIndex(tab)
                updateTabView(binding.tabLayout.getTabAt(index), binding.contentPager.currentItem == index, index)
            }
        }
    }

    /**
     * Template messages take priority. Only messages with no template type, or the Non template
     * type, are routed by messageType.
     */
    private fun handleAnchorMessage(h: AnchorMessage) {
        Logger2.f("tag_anchor","handleAnchorMessage:${h.messageId}, messageType:${h.messageType}, templateMessage:${h.templateMessage}")
        val t = AnchorMessageTemplateType.fromType(h.templateMessage)
        // Any recognised template other than Non is handled as a reply message by AnchorModule.
        if (t != null && t != AnchorMessageTemplateType.Non) {
            AnchorModule.handleReplyMessage(h)
        } else {
            val type = AnchorMessageType.fromType(h.messageType)
            when (type) {
                AnchorMessageType.ANCHOR_INVITE -> {
                    AnchorModule.handleInviteMessage(h)
                }
                AnchorMessageType.ANCHOR_COST_REMOVED -> {
                    handleAnchorRemovedMessage(h)
                }
                AnchorMessageType.ANCHOR_BE_REPORTED -> {
                    handleAnchorReReportedMessage(h)
                }
                AnchorMessageType.ANCHOR_APPLY_EXIT_AGENCY -> {
                    handleAnchorApplyExitAgencyMessage(h)
                }
                AnchorMessageType.ANCHOR_REVOKE_EXIT_AGENCY -> {
                    handleAnchorRevokeExitAgencyMessage(h)
                }
                AnchorMessageType.ANCHOR_SUCCESS_EXIT_AGENCY,
                AnchorMessageType.ANCHOR_FAILED_EXIT_AGENCY_V2 -> {
                    AnchorModule.handleSvipMessage(h)
                }
                AnchorMessageType.SVIP_DAILY_REWARD -> {
                    AnchorModule.handleCostRemovedMessage(h)
                }
                AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER -> {
                    OperationModule.handlePushMessage(h)
                }
                AnchorMessageType.BigRMysteryPackage -> {
                    OperationModule.handleMessage(h)
                }
                AnchorMessageType.SUPER_GIFT_ENERGY_BOX -> {
                    handleSuperGiftEnergyBoxMessage(h)
                }
                // This type is answered as read at once, with isHandleAction false, because no
                // dialog or user action is involved.
                AnchorMessageType.SUPPORTER_WHATSAPP_NOTIFY -> {
                    OperationModule.handleRoomMessage(h)
                    replyAnchorMessage(h, AnchorMessageReplyCode.REPLY_READ, false)
                }
                AnchorMessageType.WEALTHY_LEVEL_CHANGE_NOTIFY -> {
                    AnchorModule.handleWealthyLevelChangeMessage(h)
                }
                AnchorMessageType.SVIP_LEVEL_CHANGE_NOTIFY -> {
                    AnchorModule.handleSvipLevelChangeMessage(h)
                }
                else -> {
                    // Every message type not listed above, including unknown ones, goes to this
                    // handler.
                    AnchorModule.handleSalaryAckMessage(h)
                }
            }
        }
    }

    private fun handleAnchorRemovedMessage(h: AnchorMessage) {
        // Without anchorInfo no dialog is shown and no reply is sent.
        val n = h.anchorInfo ?: return
        val averageCost = n.anchorCompensate
        // For example, a compensation of 500 fills the cost tip with 500. Zero or a negative value
        // shows the free-removal tip.
        val bodyText = if (averageCost > 0L) {
            ResourceUtil.getString(R.string.anchor_self_cost_removed_tip, averageCost)
        } else {
            ResourceUtil.getString(R.string.anchor_self_free_removed_tip)
        }
        val dialogBinding =
            UserInfoDialogBinding.inflate(LayoutInflater.from(context))
        // The dialog cannot be cancelled and has no default cancel button. Only the positive
        // button closes it, and that sends the read reply with isHandleAction true.
        CommonDialog.Builder()
            .setCustomMessageView(dialogBinding.root)
            .setMessage(bodyText)
            .setOnPositive {
                replyAnchorMessage(h, AnchorMessageReplyCode.REPLY_READ, true)
            }
            .setShowDefaultCancel(false)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .build()
            .show(childFragmentManager)
        // The lookup starts after the dialog is shown. Its observer is built from the dialog's
        // custom view binding and this fragment.
        profileViewModel?.getUserInfoByAccount(n.anchorLamaId.toString())
            ?.observe(viewLifecycleOwner, FunctionObserver(HomeFragmentHandleAnchorRemovedMessageClosure2(dialogBinding, this)))
    }

    private fun handleAnchorRevokeExitAgencyMessage(h: AnchorMessage) {
        // The same flow as handleAnchorRemovedMessage, with a fixed revoke tip as the message.
        val n = h.anchorInfo ?: return
        val dialogBinding =
            UserInfoDialogBinding.inflate(LayoutInflater.from(context))
        CommonDialog.Builder()
            .setCustomMessageView(dialogBinding.root)
            .setMessage(ResourceUtil.getString(R.string.anchor_revoke_exit_agence_apply_tip))
            .setOnPositive {
                replyAnchorMessage(h, AnchorMessageReplyCode.REPLY_READ, true)
            }
            .setShowDefaultCancel(false)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .build()
            .show(childFragmentManager)
        profileViewModel?.getUserInfoByAccount(n.anchorLamaId.toString())
            ?.observe(viewLifecycleOwner, FunctionObserver(HomeFragmentHandleAnchorRevokeExitAgencyMessageClosure2(dialogBinding, this)))
    }

    private fun handleAnchorApplyExitAgencyMessage(h: AnchorMessage) {
        val n = h.anchorInfo ?: return
        // No dialog is built here. The observer gets the message, its anchor info and this
        // fragment when the user lookup emits.
        profileViewModel?.getUserInfoByAccount(n.anchorLamaId.toString())
            ?.observe(viewLifecycleOwner, FunctionObserver(HomeFragmentHandleAnchorApplyExitAgencyMessageClosure(h, n, this)))
    }

    private fun handleAnchorReReportedMessage(h: AnchorMessage) {
        // Without beReportedInfo nothing is shown and no reply is sent.
        val d = h.beReportedInfo ?: return
        val messageType = AnchorBeReportedMessageType.fromType(d.messageType)
        // This decides both the wording and the actions. Trade-union managers can contact the
        // reported user, while anchors get anchor-directed text.
        val isTradeUnionManager = d.anchorType == AnchorType.TradeUnionManager.type
        val title: String
        val messageBody: String
        val positiveButtonText: String
        val negativeButtonText: String
        // Each branch assigns all four texts, as the definite-assignment vals require. For a WARN
        // to an anchor, only an OK button text is set.
        when (messageType) {
            AnchorBeReportedMessageType.WARN -> {
                title = ResourceUtil.getString(R.string.common_warn)
                messageBody = when {
                    isTradeUnionManager -> {
                        ResourceUtil.getString(R.string.anchor_ask_for_gift_be_reported_warn_to_agent)
                    }
                    else -> {
                        ResourceUtil.getString(R.string.anchor_ask_for_gift_be_reported_warn_to_anchor)
                    }
                }
                positiveButtonText =
                    if (isTradeUnionManager) ResourceUtil.getString(R.string.common_contact) else ResourceUtil.getString(
                        R.string.common_ok
                    )
                negativeButtonText =
                    if (isTradeUnionManager) ResourceUtil.getString(R.string.common_ok) else ""
            }
            AnchorBeReportedMessageType.REMOVE_IDENTITY -> {
                title = ResourceUtil.getString(R.string.anchor_delete_anchor_identity)
                messageBody = when {
                    isTradeUnionManager -> {
                        ResourceUtil.getString(R.string.anchor_ask_for_gift_be_reported_removed_to_agent)
                    }
                    else -> {
                        ResourceUtil.getString(R.string.anchor_ask_for_gift_be_reported_removed_to_anchor)
                    }
                }
                positiveButtonText = ResourceUtil.getString(R.string.common_contact)
                negativeButtonText = ResourceUtil.getString(R.string.common_ok)
            }
            else -> {
                title = ""
                messageBody = ""
                positiveButtonText = ""
                negativeButtonText = ""
            }
        }
        // Shared between the lookup observer and the positive click. If it still holds null when
        // tapped, the reply is sent but no chat opens.
        val contactUserInfo = AtomicReference<UserInfo?>()
        val builder = CommonDialog.Builder()
        // Only managers get the user-info custom view, and only for them is the reported account's
        // uid looked up.
        if (isTradeUnionManager) {
            val dialogBinding =
                UserInfoDialogBinding.inflate(LayoutInflater.from(context))
            builder
                .setCustomMessageView(dialogBinding.root)
            profileViewModel?.getUserInfoByAccount(d.uid.toString())?.observe(
                viewLifecycleOwner,
                FunctionObserver(HomeFragmentHandleAnchorReReportedMessageClosure(contactUserInfo, dialogBinding, this))
            )
        }
        builder
            .setTitle(title)
            .setMessage(messageBody)
            .setPositiveText(positiveButtonText)
            .setOnPositive {
                // The read reply is sent before any navigation, so it goes out even when the
                // activity is gone.
                replyAnchorMessage(h, AnchorMessageReplyCode.REPLY_READ, true)
                // Managers open a chat with the looked-up user. Anchors whose identity was removed
                // open a chat with a fixed recipient id. A WARN to an anchor only replies.
                when {
                    isTradeUnionManager -> {
                        activity?.let { activity ->
                            contactUserInfo.get()?.let { u ->
                                RouterManager.createRequest(activity, "/session_list")
                                    .withLong("extra_to_uid", u.uid)
                                    .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                                    .start()
                            }
                        }
                    }
                    messageType == AnchorBeReportedMessageType.REMOVE_IDENTITY -> {
                        activity?.let { activity ->
                            RouterManager.createRequest(activity, "/session_list")
                                .withInt("extra_to_uid", 100159)
                                .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                                .start()
                        }
                    }
                }
            }
            .setNegativeText(negativeButtonText)
            .setOnNegative {
                // The negative button only sends the read reply.
                replyAnchorMessage(h, AnchorMessageReplyCode.REPLY_READ, true)
            }
            .setShowDefaultCancel(false)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .build()
            .show(childFragmentManager)
    }

    /**
     * Sends the message's id and type with the reply code. isHandleAction is passed on to the
     * observer of the reply's result.
     */
    internal fun replyAnchorMessage(h: AnchorMessage, code: AnchorMessageReplyCode, isHandleAction: Boolean) {
        // Skipped when anchorViewModel is null, and the observer lives only as long as the view.
        anchorViewModel?.replyAnchorMessage(h.messageId, h.messageType, code)
            ?.observe(viewLifecycleOwner, FunctionObserver(HomeFragmentReplyAnchorMessageClosure(isHandleAction)))
    }

    private fun showSalaryIssueTip() {
        // Every anchor state emission shows a cancellable dialog with its message. The positive
        // action is built from this fragment and the emitted state.
        anchorViewModel?.observeAnchorState()?.observe(viewLifecycleOwner, FunctionObserver {
            CommonDialog.Builder()
                .setMessage(it.message)
                .setPositiveText(ResourceUtil.getString(R.string.common_check))
                .setOnPositive(HomeFragmentShowSalaryIssueTipClosure1x1(this@HomeFragment, it))
                .setShowDefaultCancel(false)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .build()
                .show(childFragmentManager)
        })
    }

    /**
     * Created once by fastLazy, so the same Runnable is posted by loadData and removed by
     * onDestroy.
     */
    private val importantLoad by fastLazy {
        Runnable {
            OperationModule.init()
            AccountModule.clearAccount()
            RoomModule.init()
            roomAttrViewModel?.observeMicList(true)
            homeActionViewModel?.refresh()
            // Starts observing anchor state. showSalaryIssueTip adds its observer once per run of
            // this batch.
            showSalaryIssueTip()
            BackpackModule.syncPackage()
            EffectManager.fetchEffectEnable()
        }
    }
    private val minorLoad: Runnable by fastLazy(HomeFragmentMinorLoadClosure2)
    private val otherLoad by fastLazy {
        Runnable {
            // Skin, gift and emotion modules are enabled only in this last batch, three seconds
            // after loadData.
            skinViewModel?.setSkinEnabled(true)
            GiftModule.setEnabled(true)
            EmotionModule.setEnabled(true)
            MedalModule.init()
            GameModule.clearGameCache()
            LevelModule.checkLevelUp()
            PKModule.showPkResultDialog()
            LudoModule.init()
            getLogManager().clearTCMediaXLog()
        }
    }

    private fun handleBuyNewUserReward() {
        // Enqueued at HIGH priority in the activity's dialog queue, and only when the activity is
        // a BaseActivity. Otherwise nothing is shown.
        val dialog = RouterManager.createRouteInstance("/operation/buy_new_user_reward_dialog") as BaseDialogFragment?
        dialog?.setDismissCallback(HomeFragmentHandleBuyNewUserRewardClosure)
        (activity as? BaseActivity)?.enqueueDialog("BuyNewUserRewardDialog"
            , Priority.HIGH
            , childFragmentManager
            , dialog)
    }

    /***
     * 超级礼物能量盒子
     */
    private fun handleSuperGiftEnergyBoxMessage(h: AnchorMessage) {
        // The first callback opens the super gift web page full screen, then replies. The second
        // callback only replies. Both send the read reply with isHandleAction true.
        SuperGiftEnergyBoxDialog.newInstance({
            // The page opens only while an activity is attached. The reply below is sent either
            // way.
            activity?.let { context ->
                RouterManager.createRequest(context, "/web/full_screen")
                    .withString("extra_url", WebUrls.superGiftUrl)
                    .start()
            }
            replyAnchorMessage(h, AnchorMessageReplyCode.REPLY_READ, true)
        }, {
            replyAnchorMessage(h, AnchorMessageReplyCode.REPLY_READ, true)
        }).show(childFragmentManager)
    }

    companion object {
        fun create() = HomeFragment()

        /**
         * A constant tag for this fragment.
         */
        const val TAG = "HomeFragment"
    }
}
