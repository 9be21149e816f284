/*
 * Builds and refreshes the signed-in user's own profile tab. The header shows avatar, name, ID,
 * and fan and follow counts, and below it sits a QMUI grouped list whose rows each route through
 * Router to a screen or a full-screen web page. initViews creates every row once and hides the
 * role-dependent ones; loadData fills the header from cached ProfileManager data and the current
 * skin; observeViewModel and onResume attach LiveData observers whose results show or hide rows
 * and update their accessory views. The anchor-status observers write myAnchorType,
 * agencyActivated and checkAgencyActivated, and onAnchorCenterClick later reads them, so where
 * that row leads depends on which results have arrived. The lateinit row fields must be assigned
 * in initViews before any observer or click touches them.
 */
package com.lanlatix.alrivio.profile.me

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.frame.ext.FragmentExt
import com.lanlatix.frame.locale.language.LanguageCodes
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.dot.getFansDot
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.data.UserRole
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.datasource.local.ProfileLocalService
import com.lanlatix.alrivio.profile.me.component.FamilyEntryComp
import com.lanlatix.alrivio.profile.stat.MeTabStatEvent
import com.lanlatix.alrivio.profile.view.OnlineStatus
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.share.ShareChannelHelper
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.frame.util.setDebouncedClickListener
import common.LazyFactory
import app.settings.Result2 as Resource
import h5.H5UrlConfig
import app.message2.CustomerInfo
import databinding.CustomerServiceOnlineStatusBinding
import databinding.LevelItemBinding
import databinding.SvipItemBinding
import databinding.UserInviteIconBinding
import databinding.VipLevelItemBinding
import app.profile.svga.applyCustomIdEffect
import com.lanlatix.alrivio.module.skin.SkinModule
import toast.ToastUtil
import viewutil.ViewVisibilityUtils
import vip.SVipLevelRenderer
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal
import java.util.EnumMap

/**
 * Fragment inflated from fragment_me; it overrides the BaseFragment hooks initComponents,
 * initViews, loadData and observeViewModel, plus onResume, to set up and refresh the tab.
 */
class MeFragment : BaseFragment(R.layout.fragment_me) {

    /**
     * Binding for fragment_me obtained through a delegate tied to this fragment; every header view
     * and the group list used below are read from it.
     */
    private val binding by ViewBindingDelegates.viewBinding(this, MeFragmentBindingClosure2)
    /**
     * ProfileViewModel scoped to this fragment, built by the given factory producer; it supplies
     * the event-entry switch and freshly fetched user info.
     */
    private val profileViewModel by viewModels<ProfileViewModel>(factoryProducer = MeFragmentProfileViewModelClosure2)
    /**
     * Follow, share and anchor view models are resolved from this fragment on first access; every
     * use goes through ?., so a null result silently skips that feature.
     */
    private val followViewModel by LazyFactory.lazy { FollowModule.getFollowViewModel(this) }
    private val shareViewModel by LazyFactory.lazy { ShareChannelHelper.getShareViewModel(this) }
    private val anchorViewModel by LazyFactory.lazy { AnchorModule.getAnchorViewModel(this) }
    /**
     * Skin, message, level and EldeVia view models are resolved from the host activity via
     * requireActivity, so they must first be read while the fragment is attached; state in them
     * can be shared with other fragments of that activity.
     */
    private val skinViewModel by LazyFactory.lazy { SkinModule.getSkinViewModel(requireActivity()) }
    private val messageViewModel by LazyFactory.lazy { MessageModule.getMessageViewModel(requireActivity()) }
    private val levelViewModel by LazyFactory.lazy { LevelModule.getLevelViewModel(requireActivity()) }
    private val eldeViaViewModel by LazyFactory.lazy { EldeViaModule.getViewModel(requireActivity()) }
    /**
     * Accessory layout for the level row, inflated with no parent and attachToRoot false because
     * initViews hands its root to addAccessoryCustomView; updateWithUserInfo and the upgrade
     * observer write the level into it.
     */
    private val levelItemBinding by LazyFactory.lazy {
        LevelItemBinding.inflate(
            LayoutInflater.from(
                activity
            ), null, false
        )
    }
    /**
     * Accessory layout for the SVIP row; SVipLevelRenderer draws the user's sVipLevel into it from
     * updateWithUserInfo.
     */
    private val svipItemBinding by LazyFactory.lazy {
        SvipItemBinding.inflate(
            LayoutInflater.from(
                activity
            ), null, false
        )
    }
    /**
     * Accessory layout for the invitation row holding the language-specific invite image that
     * updateUserInviteIcon sets or hides.
     */
    private val userInviteIconBinding by LazyFactory.lazy {
        UserInviteIconBinding.inflate(
            LayoutInflater.from(
                activity
            ), null, false
        )
    }
    /**
     * Accessory layout for the VIP row; bindVipMedal puts the vipLevel medal into its image view.
     */
    private val vipLevelItemBinding by LazyFactory.lazy {
        VipLevelItemBinding.inflate(
            LayoutInflater.from(
                activity
            ), null, false
        )
    }
    /**
     * Accessory layout for the customer-service row whose online indicator getCustomerStatus sets.
     */
    private val customerServiceOnlineStatusBinding by LazyFactory.lazy {
        CustomerServiceOnlineStatusBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
    }

    /**
     * agencyActivated is true only when the agency status result equals
     * AgencyActiveStatus.Activated; checkAgencyActivated records whether that status counts as
     * known, and both feed the branch in onAnchorCenterClick.
     */
    private var agencyActivated = false
    private var checkAgencyActivated = false

    /**
     * Rows that observers show, hide or relabel after setup; they are assigned only in initViews,
     * and reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var invitationRewardItem: QMUICommonListItemView
    private lateinit var contributionsItem: QMUICommonListItemView
    private lateinit var customerServiceItem: QMUICommonListItemView
    private lateinit var anchorCenterItem: QMUICommonListItemView
    private lateinit var bdCenterItem: QMUICommonListItemView
    private lateinit var unionAssistantItem: QMUICommonListItemView
    private lateinit var superAdminItem: QMUICommonListItemView
    private lateinit var vipItem: QMUICommonListItemView

    /**
     * Latest anchor type from checkAnchorType; it stays null until a Success arrives, which makes
     * onAnchorCenterClick fall back to the anchor-center page.
     */
    private var myAnchorType: AnchorType? = null
    /**
     * Customer-service contact stored by getCustomerStatus; until it is set, tapping the
     * customer-service row does nothing.
     */
    private var customerInfo: CustomerInfo? = null

    /**
     * Current skin theme, Light until updateMeTopTheme stores another; updateShortId reads it to
     * colour the plain short ID.
     */
    private var skinTheme = SkinTheme.Light


    override fun initComponents() {
        super.initComponents()
        // Attaches the family entry component, giving it the three family-entry views from the
        // binding.
        FamilyEntryComp(this, binding.lFamilyEntry, binding.lStaticFamilyEntry, binding.dynamicFamilyEntry).attach()
    }

    override fun initViews() {
        // Nothing is built when the fragment has no activity; ctx is captured by every click
        // lambda below.
        val ctx = activity ?: return
        // Me顶部高度
        binding.vStatusBar.apply {
            // Sets the spacer height to the status bar height so the header content starts below
            // the system bar.
            layoutParams = layoutParams.apply {
                height = DisplayUtils.getStatusBarHeight(ctx)
            }
        }
        // 点击头像
        binding.vUserInfo.setOnClickListener {
            // Reports the avatar click, then opens the user profile screen with the user's own
            // uid.
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(MeTabStatEvent.Btn.AVATAR)
            }.report()
            Router.build(ctx, "/userProfile")
                .withLong("extra_uid", ProfileManager.getMyUid())
                .start()
        }
        // 粉丝小红点
        binding.dotFans.apply {
            // Binds the fan red dot to the shared fans dot for the view's lifetime;
            // updateFansRedDot pushes new states into that same dot.
            observeDot(viewLifecycleOwner, getFansDot())
        }
        binding.vEventEntry.setOnClickListener {
            // Opens the event page full screen; whether this entry is visible is decided by the
            // event-entry switch observer.
            Router.build(ctx, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.getEventEntryUrl())
                .start()
        }
        // One row height, 52dp converted to pixels, is used for every row in the list.
        val height = DisplayUtils.dp2px(52f)
        // 充值与收益
        val rechargeAndIncomeItem = getCommonListItemView(
            R.drawable.profile_recharge_ic,
            R.string.profile_recharge_and_income,
            height,
            null
        )
        // 主播中心
        anchorCenterItem = getCommonListItemView(
            R.drawable.profile_anchor_center_ic,
            R.string.profile_anchor_center,
            height,
            null
        ).apply { visibility = View.GONE }
        // BD中心
        bdCenterItem = getCommonListItemView(
            R.drawable.profile_bd_center_ic,
            R.string.profile_BD_center,
            height,
            null
        ).apply { visibility = View.GONE }
        // 公会助理
        unionAssistantItem = getCommonListItemView(
            R.drawable.profile_union_assistant_ic,
            R.string.profile_union_assistant,
            height,
            null
        ).apply {
            // The new-tip badge follows a flag held in ProfileLocalService, which the row's click
            // handler clears.
            showNewTip(ProfileLocalService.showUnionAssistantNew)
            visibility = View.GONE
        }
        // 超级管理员
        superAdminItem = getCommonListItemView(
            R.drawable.profile_super_admin_ic,
            R.string.profile_super_admin,
            height,
            null
        ).apply {
            visibility = View.GONE
        }
        // 超级推荐官
        invitationRewardItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_earn_coin_ic),
            getInvitationRewardItemName(),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            height
        ).apply {
            addAccessoryCustomView(userInviteIconBinding.root)
            // Keeps the label to one line, since it can switch between the invite-code prompt and
            // the supporter title.
            textView.maxLines = 1
            visibility = View.GONE
        }
        // 商城
        val storeItem = getCommonListItemView(
            R.drawable.profile_store_ic,
            R.string.profile_store,
            height,
            null
        )
        // 背包
        val backpackItem = getCommonListItemView(
            R.drawable.profile_backpack_ic,
            R.string.profile_backpack,
            height,
            null
        )
        // 勋章
        val medalItem = getCommonListItemView(
            R.drawable.profile_medal_ic,
            R.string.profile_medal,
            height,
            null
        ).apply {
            showNewTip(ProfileLocalService.showMedalNew)
        }
        // 等级
        val levelItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_level_ic),
            ResourceUtils.getString(R.string.profile_level),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            height
        ).apply { addAccessoryCustomView(levelItemBinding.root) }
        // 超贵
        val svipItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_svip_ic),
            ResourceUtils.getString(R.string.profile_svip),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            height
        ).apply { addAccessoryCustomView(svipItemBinding.root) }
        // 贵族
        vipItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_vip_ic),
            ResourceUtils.getString(R.string.profile_vip),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            height
        ).apply {
            addAccessoryCustomView(vipLevelItemBinding.root)
            showNewTip(ProfileLocalService.showVipNew)
        }
        // CP
        val cpInfoItem = getCommonListItemView(
            R.drawable.profile_love_house_ic,
            R.string.profile_love_house,
            height,
            null
        )
        // CP等级
        val cpLevelItem = getCommonListItemView(
            R.drawable.profile_love_couple_ic,
            R.string.profile_cp_level,
            height,
            null
        )

        // 贡献
        contributionsItem = getCommonListItemView(
            R.drawable.profile_contributions_ic,
            R.string.profile_contributions,
            height,
            null
        ).apply {
            showNewTip(ProfileLocalService.showContributionsNew)
            visibility = View.GONE
        }
        // 在线客服
        customerServiceItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_customer_service_ic),
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_customer_service),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            height
        ).apply {
            addAccessoryCustomView(customerServiceOnlineStatusBinding.root)
            visibility = View.GONE
        }
        // 语言
        val languageItem = getCommonListItemView(
            R.drawable.profile_language_ic,
            R.string.profile_language,
            height,
            null
        )
        // 反馈
        val feedbackItem = getCommonListItemView(
            R.drawable.profile_feedback_ic,
            R.string.profile_feedback,
            height,
            null
        )
        // 设置
        val settingItem = getCommonListItemView(
            R.drawable.profile_setting_ic,
            R.string.profile_settings,
            height,
            null
        )

        // Left icons in the section are drawn at 24dp by 24dp.
        val inset = DisplayUtils.dp2px(24f)
        // Rows appear in the order they are added here, and each lambda is that row's click
        // handler.
        QMUIGroupListView.newSection(ctx)
            .setLeftIconSize(inset, inset)
            .addItemView(rechargeAndIncomeItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.setValue(MeTabStatEvent.Btn.RECHARGE_AND_INCOME)
                }.report()
                Router.build(ctx, "/wallet").start()
            }
            .addItemView(anchorCenterItem) {
                onAnchorCenterClick()
            }
            .addItemView(bdCenterItem) {
                onBDCenterClick()
            }
            .addItemView(unionAssistantItem) {
                // The flag is cleared before the tip is redrawn, so the badge disappears at once
                // and initViews creates the row without it next time.
                ProfileLocalService.showUnionAssistantNew = false
                unionAssistantItem.showNewTip(ProfileLocalService.showUnionAssistantNew)
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getUnionAssistantUrl())
                    .start()
            }
            .addItemView(superAdminItem) {
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getSuperAdminUrl())
                    .start()
            }
            .addItemView(invitationRewardItem) {
                // Marking the invite as clicked makes the next updateUserInviteIcon hide the
                // invite image and switch the row to a chevron.
                AppPref.instance.clickedUserInvite = true
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getInviteRebateUrl())
                    .start()
            }
            .addItemView(storeItem) {
                Router.build(ctx, "/store").start()
            }
            .addItemView(backpackItem) {
                Router.build(ctx, "/backpack").start()
            }
            .addItemView(medalItem) {
                ProfileLocalService.showMedalNew = false
                medalItem.showNewTip(ProfileLocalService.showMedalNew)
                Router.build(ctx, "/medal").start()
            }
            .addItemView(levelItem) {
                // Reports the level click, then opens level details for the user's own uid.
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.setValue(MeTabStatEvent.Btn.LEVEL)
                }.report()
                Router
                    .build(ctx, "/levelDetail")
                    .withLong("extra_uid", ProfileManager.getMyUid())
                    .start()
            }
            .addItemView(svipItem) {
                // Unlike the other rows, this one starts navigation before reporting the SVIP
                // stat.
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getSvipUrl())
                    .start()
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.setValue(MeTabStatEvent.Btn.SVIP)
                }.report()
            }
            .addItemView(vipItem) {
                // Clears the VIP new flag and hides the tip directly with false instead of
                // re-reading the flag.
                ProfileLocalService.showVipNew = false
                vipItem.showNewTip(false)
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getVipUrl())
                    .start()
            }
            .addItemView(cpInfoItem) {
                // Opens the love house screen with the user's own uid as the CP uid.
                Router.build(ctx, "/love_house")
                    .withLong("extra_cp_uid", ProfileManager.getMyUid())
                    .start()
            }
            .addItemView(cpLevelItem) {
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.getCpLevelUrl())
                    .start()
            }
            .addItemView(contributionsItem) {
                // Same pattern as the other new-tip rows: clear the flag, redraw, then open the
                // contributions screen.
                ProfileLocalService.showContributionsNew = false
                contributionsItem.showNewTip(ProfileLocalService.showContributionsNew)
                Router.build(ctx, "/eldevia/contributions").start()
            }
            .addItemView(customerServiceItem) {
                // Opens a chat with the stored customer-service uid under the COMMON_IM scene;
                // while customerInfo is null the tap has no effect.
                customerInfo?.let { customerInfo ->
                    Router.build(ctx, "/session_list")
                        .withLong("extra_to_uid", customerInfo.uid)
                        .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                        .start()
                }
            }
            .addItemView(languageItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.setValue(MeTabStatEvent.Btn.LANGUAGE)
                }.report()
                Router.build(ctx, "/language")
                    .start()
            }
            .addItemView(feedbackItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.setValue(MeTabStatEvent.Btn.FEEDBACK)
                }.report()
                Router.build(ctx, "/feedback")
                    .start()
            }
            .addItemView(settingItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.setValue(MeTabStatEvent.Btn.SETTINGS)
                }.report()
                Router.build(ctx, "/setting")
                    .start()
            }
            .setUseDefaultTitleIfNone(false)
            .setUseTitleViewForSectionSpace(false)
            .addTo(binding.groupListView)

        // The fans and follow entries open the same relationship screen and differ only by
        // key_index, 0 from the fans entry and 1 from the follow entry.
        binding.llFans.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(MeTabStatEvent.Btn.FAN)
            }.report()
            Router.build(ctx, "/relationship")
                .withInt("key_index", 0)
                .start()
        }

        binding.llFollow.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(MeTabStatEvent.Btn.FOLLOW)
            }.report()
            Router.build(ctx, "/relationship")
                .withInt("key_index", 1)
                .start()
        }
    }

    override fun loadData() {
        super.loadData()
        // Draws the header right away from the cached user info; a null cache leaves the header
        // untouched until onResume fetches data.
        updateWithUserInfo(ProfileManager.getMyUserInfo())
        // Starts the fetch whose result the event-entry observer in observeViewModel applies.
        profileViewModel.fetchEventEntrySwitch()
        // Applies the current theme first, then observes only the AppMeTopBg skin resource to set
        // the header background.
        skinViewModel?.getCurrentTheme()?.let {
            updateMeTopTheme(it)
        }
        skinViewModel?.observeResourcesForTypes(setOf(SkinResourceType.AppMeTopBg))?.observe(viewLifecycleOwner) {
            updateMeTopSkin(it)
        }
    }

    override fun observeViewModel() {
        // Counts are applied only when the result's uid, the pair's first value, is the user's own
        // uid, so results for other profiles on the same LiveData are ignored.
        followViewModel?.getFansCountData()?.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success && result.data.first == ProfileManager.getMyUid()) {
                binding.tvFansNum.text = "${result.data.second.fans}"
                binding.tvFollowNum.text = "${result.data.second.follows}"
            }
        }
        // Only a Success updates the red dot; failures leave the dot as it was.
        followViewModel?.getNewFansLiveData()?.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                updateFansRedDot(result.data)
            }
        }
        val masterSwitchLiveData = profileViewModel.getEventEntrySwitch()
        // The event entry shows only for Success with true; a Success with false or any other
        // result hides it.
        masterSwitchLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                binding.vEventEntry.visibility = if (result.data) View.VISIBLE else View.GONE
            } else {
                binding.vEventEntry.visibility = View.GONE
            }
        }
        // Theme changes recolour the name and short ID; path changes reapply the header
        // background.
        skinViewModel?.observeTheme()?.observe(viewLifecycleOwner) { skinTheme ->
            updateMeTopTheme(skinTheme)
        }
        skinViewModel?.observeResourcePaths()?.observe(viewLifecycleOwner) { map ->
            updateMeTopSkin(map)
        }
        // Only the user's own upgrade notices count; when a cached user exists its level is used,
        // and otherwise the level carried by the notice.
        levelViewModel?.upgradeNotifyLiveData?.observe(viewLifecycleOwner) { notify ->
            // 只处理自己的升级通知
            if (notify == null || notify.uid != ProfileManager.getMyUid()) {
                return@observe
            }

            val userInfo = ProfileManager.getMyUserInfo()
            if (userInfo != null) {
                levelItemBinding.vLevel.updateLevel(userInfo.level)
            } else {
                levelItemBinding.vLevel.updateLevel(notify.curLevel)
            }
        }
    }

    /**
     * Runs on every resume: reports the tab show event, then re-queries the profile, fan data and
     * each role-dependent entry so the rows reflect the latest server state.
     */
    override fun onResume() {
        super.onResume()
        MeTabStatEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(MeTabStatEvent.Page.ME_TAB)
        }.report()
        // Fetches the user's own info and redraws the header on Success; other results keep the
        // header drawn from cache.
        profileViewModel.getUidUserInfo(ProfileManager.getMyUid(), false, null, GetProfileScene.UNDEFINED).observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                updateWithUserInfo(result.data)
            }
        }
        followViewModel?.loadMyFansCount()
        followViewModel?.fetchNewFans()
        updateInviteRewardEntry()
        checkAnchorType()
        getCustomerStatus()
        checkIsSignSinger()
        checkUnionAssistant()
        getBDCenter()
    }

    /**
     * A null userInfo leaves the header as it is; otherwise every header field and accessory is
     * redrawn, and the super-admin row shows only when the role equals UserRole.SUPER_ADMIN.role.
     */
    private fun updateWithUserInfo(userInfo: UserInfo?) {
        userInfo?.let {
            binding.ivAvatar.setImageUrl(userInfo.url)
            binding.tvName.text = userInfo.name
            updateShortId(userInfo)
            levelItemBinding.vLevel.updateLevel(it.level)
            bindVipMedal(it.vipLevel, vipLevelItemBinding.ivVipLevel)
            SVipLevelRenderer.render(it.sVipLevel, svipItemBinding.vSVipLevel)
            superAdminItem.visibility = if (userInfo.role == UserRole.SUPER_ADMIN.role) View.VISIBLE else View.GONE
        }
    }

    /**
     * The invitation row shows only for Success with true; the icon and label are refreshed then,
     * because the click flag or the one-day registration window may have changed.
     */
    private fun updateInviteRewardEntry() {
        shareViewModel?.isShowInviteRebate()?.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                invitationRewardItem.visibility = if (result.data) View.VISIBLE else View.GONE
                if (invitationRewardItem.visibility == View.VISIBLE) {
                    updateUserInviteIcon()
                    invitationRewardItem.text = getInvitationRewardItemName()
                }
            } else {
                invitationRewardItem.visibility = View.GONE
            }
        }
    }

    /**
     * After the invite has been clicked, the image is hidden and a chevron replaces it; otherwise
     * the image is chosen by language code, with the Arabic and Chinese codes getting their own
     * drawable and every other code the English one.
     */
    private fun updateUserInviteIcon() {
        if (AppPref.instance.clickedUserInvite) {
            userInviteIconBinding.ivInviteIcon.visibility = View.GONE
            invitationRewardItem.accessoryType =
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        } else {
            userInviteIconBinding.ivInviteIcon.setImageResource(
                when (getLanguageManager().languageCode) {
                    LanguageCodes.getArabicLocale().language -> {
                        R.drawable.profile_user_invite_ar
                    }

                    LanguageCodes.getChineseLocale().language -> {
                        R.drawable.profile_user_invite_cn
                    }

                    else -> {
                        R.drawable.profile_user_invite_en
                    }
                }
            )
        }
    }

    // 注册不满一天时提示填写邀请码
    private fun getInvitationRewardItemName(): String {
        // isNew is true only when registerTs exists and is less than 86,400,000 ms (24 hours) old.
        // For example, registering 23 hours ago gives 82,800,000, below the limit, so the
        // invite-code prompt is shown; a null registerTs always gives the supporter title.
        val createTimeMillis = ProfileManager.getMyUserInfo()?.registerTs
        val isNew = if (createTimeMillis == null) {
            false
        } else {
            System.currentTimeMillis() - createTimeMillis < 86400000L
        }
        return if (isNew) {
            ResourceUtils.getString(R.string.profile_enter_invite_code)
        } else {
            ResourceUtils.getString(R.string.profile_super_supporter)
        }
    }

    /**
     * Only the AppMeTopBg entry is used; a null map or a missing or null path leaves the current
     * background unchanged.
     */
    private fun updateMeTopSkin(skinResourceTypeFileMap: EnumMap<SkinResourceType, String?>?) {
        skinResourceTypeFileMap?.let {
            val bgFile = it[SkinResourceType.AppMeTopBg]
            bgFile?.let { path ->
                binding.ivTopBg.setSkinFilePath(path)
            }
        }
    }

    private fun updateMeTopTheme(skinTheme: SkinTheme) {
        // The theme is stored before updateShortId runs because that method reads this.skinTheme
        // for the plain ID colour.
        this.skinTheme = skinTheme
        binding.tvName.setTextColor(
            when (this.skinTheme) {
                SkinTheme.Light -> {
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF333333)
                }
                SkinTheme.DARK -> {
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white)
                }
            }
        )
        // Re-renders the ID from the cached user so its colour follows the new theme; with no
        // cached user only the name colour changes.
        val userInfo = ProfileManager.getMyUserInfo()
        userInfo?.let {
            updateShortId(it)
        }
    }

    /**
     * There are three outcomes. A good ID with level 40 or above gets the animated effect; a good
     * ID below that shows the static badge and orange text; no good ID shows the formatted short
     * ID in grey on Light or white on DARK.
     */
    private fun updateShortId(userInfo: UserInfo) {
        if (userInfo.goodIdInfo != null) {
            val id = userInfo.goodIdInfo!!.goodId.toString()
            binding.tvShortId.text = id
            binding.tvShortId.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF4B00))
            if (userInfo.level >= 40) {
                // Passes the ID text, three colour resources, a liveness check on this fragment,
                // and a lambda that, when run, shows the copy icon and hides the static badge and
                // ID text.
                applyCustomIdEffect(
                    binding.svgaEffectId,
                    id,
                    com.lanlatix.alrivio.R.color.color_FFFFFF,
                    com.lanlatix.alrivio.R.color.color_FFFFE34E,
                    com.lanlatix.alrivio.R.color.color_7D000000,
                    { FragmentExt.isAlive(this) },
                    {
                        ViewVisibilityUtils.show(binding.ivCopy)
                        ViewVisibilityUtils.hide(binding.ivGoodId)
                        ViewVisibilityUtils.hide(binding.tvShortId)
                    }
                )
                // Tapping the animated ID copies it to the clipboard.
                binding.svgaEffectId.setDebouncedClickListener {
                    copyId(id)
                }
            } else {
                // Below level 40 the static badge and text are shown and the effect view is
                // removed from layout.
                ViewVisibilityUtils.show(binding.ivGoodId)
                ViewVisibilityUtils.show(binding.tvShortId)
                ViewVisibilityUtils.gone(binding.svgaEffectId)
            }
        } else {
            ViewVisibilityUtils.show(binding.tvShortId)
            // With no good ID the badge is hidden and the short ID is formatted into the
            // profile_short_id string.
            binding.ivGoodId.visibility = View.GONE
            binding.tvShortId.setTextColor(
                when (this.skinTheme) {
                    SkinTheme.Light -> {
                        ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF999999)
                    }
                    SkinTheme.DARK -> {
                        ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white)
                    }
                }
            )
            binding.tvShortId.text =
                ResourceUtils.getString(
                    com.lanlatix.alrivio.R.string.profile_short_id,
                    userInfo.shortId
                )
        }
    }

    /**
     * A null id does nothing; the copied toast appears only when ClipboardUtil.copyText reports
     * success.
     */
    private fun copyId(id: String?) {
        id?.let {
            val result = ClipboardUtil.copyText(id, id)
            if (result) {
                ToastUtil.show(com.lanlatix.alrivio.R.string.profile_id_copied, 0)
            }
        }
    }

    private fun getCustomerStatus() {
        // Success shows the row, stores the contact for the click handler and sets the online or
        // offline indicator from isOnline; Failure hides the row; any other result leaves it
        // unchanged.
        messageViewModel?.observeMessages()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                customerServiceItem.visibility = View.VISIBLE
                customerInfo = it.data
                customerServiceOnlineStatusBinding.vOnlineStatus.setOnlineStatus(
                    if (it.data.isOnline) {
                        OnlineStatus.ONLINE
                    } else {
                        OnlineStatus.OFFLINE
                    }
                )
            } else if (it is Resource.Failure) {
                customerServiceItem.visibility = View.GONE
            }
        }
    }

    /**
     * Wraps the new-fans boolean in a NormalDot and shows it on the shared fans dot.
     */
    private fun updateFansRedDot(newFollowerData: Boolean) {
        getFansDot().show(NormalDot(newFollowerData))
    }

    private fun checkAnchorType() {
        // An anchor gets the anchor-center label, resetting any union label set earlier; a
        // trade-union manager is passed on to the agency status check; anyone else, and any
        // non-Success, has the row hidden.
        anchorViewModel?.observeAnchorType(false)?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                myAnchorType = it.data
                if (it.data.isAnchor()) {
                    anchorCenterItem.visibility = View.VISIBLE
                    anchorCenterItem.text =
                        ResourceUtils.getString(R.string.profile_anchor_center)
                } else if (it.data.isTradeUnionManager()) {
                    checkAgencyActiveStatus()
                } else {
                    anchorCenterItem.visibility = View.GONE
                }
            } else {
                anchorCenterItem.visibility = View.GONE
            }
        }
    }

    private fun checkAgencyActiveStatus() {
        // Success marks the status as known and records whether it is Activated. Failure with
        // CommonFunctionNoOpenError still shows the union-manage row but marks the status unknown;
        // any other Failure hides the row; other results are ignored.
        anchorViewModel?.observeAgencyActiveStatus()?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    checkAgencyActivated = true
                    agencyActivated = it.data == AgencyActiveStatus.Activated
                    anchorCenterItem.visibility = View.VISIBLE
                    anchorCenterItem.text = ResourceUtils.getString(R.string.profile_union_manage)
                }

                is Resource.Failure -> {
                    if (it.error is CommonFunctionNoOpenError) {
                        checkAgencyActivated = false
                        anchorCenterItem.visibility = View.VISIBLE
                        anchorCenterItem.text =
                            ResourceUtils.getString(R.string.profile_union_manage)
                    } else {
                        checkAgencyActivated = true
                        anchorCenterItem.visibility = View.GONE
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The union-assistant row shows on any Success, whatever its data, and hides otherwise.
     */
    private fun checkUnionAssistant() {
        anchorViewModel?.observeProfile()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                unionAssistantItem.visibility = View.VISIBLE
            } else {
                unionAssistantItem.visibility = View.GONE
            }
        }
    }

    /**
     * The boolean from isSignSinger drives the contributions row directly.
     */
    private fun checkIsSignSinger() {
        eldeViaViewModel?.isSignSinger()?.observe(viewLifecycleOwner) {
            contributionsItem.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Opens the agency activation page only when the status is known, the anchor type is a
     * trade-union manager and the agency is not activated; every other case opens the anchor
     * center. For example, after a CommonFunctionNoOpenError checkAgencyActivated is false, so a
     * tap opens the anchor center.
     */
    private fun onAnchorCenterClick() {
        val ctx = activity ?: return
        if (checkAgencyActivated && myAnchorType != null && myAnchorType!!.isTradeUnionManager() && !agencyActivated) {
            Router.build(ctx, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.getAgencyActivateUrl())
                .start()
            return
        }

        Router.build(ctx, "/web/full_screen")
            .withString("extra_url", H5UrlConfig.getAnchorCenterUrl())
            .start()
    }

    private fun getBDCenter() {
        // The BD center row shows only for Success with true; a false value or any other result
        // hides it.
        anchorViewModel?.getBDCenterStatus()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success && it.data) {
                bdCenterItem.visibility = View.VISIBLE
            } else {
                bdCenterItem.visibility = View.GONE
            }
        }
    }

    private fun onBDCenterClick() {
        // Does nothing without an activity; otherwise opens the BD center page full screen.
        val ctx = activity ?: return
        Router.build(ctx, "/web/full_screen")
            .withString("extra_url", H5UrlConfig.getBdCenterUrl())
            .start()
    }
    
    /**
     * Creates a horizontal row with a chevron accessory in the group list; detail defaults to
     * null, and every caller here passes null.
     */
    private fun getCommonListItemView(@DrawableRes iconRes: Int, @StringRes titleRes: Int, height: Int, detail: String? = null): QMUICommonListItemView {
        return binding.groupListView.createItemView(ResourceUtils.getDrawable(iconRes), ResourceUtils.getString(titleRes), detail, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, height)
    }
}
